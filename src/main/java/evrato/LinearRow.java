/*
 * Holds one equation of a linear system as a key variable, a constant and a list of weighted
 * variables kept in a RowStorage. The add and init builders append coefficients for common
 * relation shapes, some also setting the constant, and return this so calls can be chained. pivot
 * makes a chosen variable the key, first putting any previous key back into the list with
 * coefficient -1. updateAndCheck lets the storage pick a candidate, pivots on it, and marks the
 * row solved once the list is empty.
 */
package evrato;

public class LinearRow implements LinearSystem.Row {
  /**
   * null means no variable is isolated; isEmpty, isFeasible and toRowString all treat it that way,
   * and toRowString prints "0" in its place.
   */
  public Variable key = null;
  public float constant = 0.0F;
  public boolean flagged;
  public final RowStorage variables;
  /**
   * Set by setKey and by updateAndCheck; reset2 clears it but clear leaves it as it is.
   */
  public boolean solved = false;
  
  public LinearRow(final SolverContext context) {
    variables = new RowStorage(this, context);
  }
  
  @Override
  public void addPrefixed(final Variable variable) {
    // weight the variable by its strength level
    float streng = 1.0f;
    switch(variable.strength) {
    
    case 2:
      streng = 1e3f;
      break;
      
    case 3:
      streng = 1e6f;
      break;
      
    case 4:
      streng = 1e9f;
      break;
      
    case 5:
      streng = 1e12f;
      break;
      
    }
    variables.add(variable, streng);
  }
  
  @Override
  public Variable findPivot(final LinearSystem system, final boolean[] freeVariables) {
    return variables.find(freeVariables, null);
  }
  
  @Override
  public void copyFrom(final LinearSystem.Row row) {
    if (row instanceof LinearRow) {
      final LinearRow lrow = (LinearRow) row;
      key = null;
      variables.clear();
      for (int i = 0; i < lrow.variables.size; i++) {
        final Variable v = lrow.variables.getVariable(i);
        final float amount = lrow.variables.getValue(i);
        variables.add(v, amount, true);
      }
    }
  }
  
  @Override
  public void clear() {
    variables.clear();
    key = null;
    constant = 0.0f;
  }
  
  /**
   * Both error variables are created with the same margin, tagged "ep" with +1 and "em" with -1.
   */
  public LinearRow addEquality(final LinearSystem system, final int margin) {
    final float streng = 1;
    variables.add(system.createErrorVariable(margin, "ep"), streng);
    variables.add(system.createErrorVariable(margin, "em"), -streng);
    return this;
  }
  
  public LinearRow addSingle(final Variable variable, final int value) {
    variables.add(variable, value);
    return this;
  }
  
  /**
   * Returns true when the storage offered no pivot candidate; the solved check runs either way, so
   * a row whose list is empty is marked solved even without a pivot.
   */
  public boolean updateAndCheck(final LinearSystem system) {
    final Variable pivotCandidate = variables.pick(system);
    final boolean empty = pivotCandidate == null;
    if (!empty) {
      pivot(pivotCandidate);
    }
    if (variables.size == 0) {
      solved = true;
    }
    return empty;
  }
  
  public LinearRow addBetween(final Variable a, final Variable aReverse, final int aeMargin,
      final float bias, final Variable b, final Variable bReverse, final int biMargin) {
    
    if (aReverse == b) {
      variables.add(a, 1.0f);
      variables.add(bReverse, 1.0f);
      variables.add(aReverse, -2.0f);
      return this;
    }
    
    float offset = 0;
    
    if (bias == 0.5f) {
      variables.add(a, 1);
      variables.add(aReverse, -1);
      variables.add(b, -1);
      variables.add(bReverse, 1);
      // without margins the constant stays untouched
      if (aeMargin <= 0 && biMargin <= 0) {
        return this;
      }
      offset = -aeMargin + biMargin;
    }
    else if (bias <= 0) {
      variables.add(a, -1);
      variables.add(aReverse, 1);
      offset = aeMargin;
    }
    else if (bias >= 1) {
      variables.add(b, -1);
      variables.add(bReverse, 1);
      offset = biMargin;
    }
    else {
      final float bi = 1 - bias;
      variables.add(a, 1 * bi);
      variables.add(aReverse, -1 * bi);
      variables.add(b, -1 * bias);
      variables.add(bReverse, 1 * bias);
      if (aeMargin <= 0 && biMargin <= 0) {
        return this;
      }
      offset = -aeMargin * bi + biMargin * bias;
    }
    constant = offset;
    return this;
  }
  
  @Override
  public Variable getKey() {
    return key;
  }
  
  /**
   * The variable must be non-null; its index is overwritten with the same value that becomes the
   * constant.
   */
  public LinearRow setKey(final Variable variable, final int value) {
    key = variable;
    variable.index = value;
    constant = value;
    solved = true;
    return this;
  }
  
  public LinearRow addInterpolated(final Variable a, final Variable amount, final Variable b,
      final float bias) {
    variables.add(a, -1);
    variables.add(amount, 1 - bias);
    variables.add(b, bias);
    return this;
  }
  
  public LinearRow addWeighted(final Variable a, final Variable aex, final Variable b,
      final Variable bex, final float bias) {
    variables.add(a, -1);
    variables.add(aex, 1);
    variables.add(b, bias);
    variables.add(bex, -bias);
    return this;
  }
  
  public LinearRow addRatio(final float ae, final float aeMargin, final float bi,
      final Variable a, final Variable aex, final Variable b, final Variable bex) {
    constant = 0;
    if (aeMargin == 0 || ae == bi) {
      variables.add(a, 1);
      variables.add(aex, -1);
      variables.add(bex, 1);
      variables.add(b, -1);
    }
    else if (ae == 0) {
      variables.add(a, 1);
      variables.add(aex, -1);
    }
    else if (bi == 0) {
      variables.add(b, 1);
      variables.add(bex, -1);
    }
    else {
      final float ratio = ae / aeMargin / (bi / aeMargin);
      variables.add(a, 1);
      variables.add(aex, -1);
      variables.add(bex, ratio);
      variables.add(b, -ratio);
    }
    return this;
  }
  
  /**
   * The constant is stored as its absolute value and its sign picks the coefficient: -5 gives
   * constant 5 with symbol +1, while 7 gives constant 7 with symbol -1; 0 also takes -1.
   */
  public LinearRow initSingle(final Variable symbol, int constant) {
    if (constant < 0) {
      this.constant = constant * -1;
      variables.add(symbol, 1);
    }
    else {
      this.constant = constant;
      variables.add(symbol, -1);
    }
    return this;
  }
  
  /**
   * A zero constant leaves this.constant as it was. A negative one is negated and flips both
   * signs, so -3 stores 3 with a +1 and b -1.
   */
  public LinearRow initDifference(final Variable a, final Variable b, int constant) {
    boolean reverse = false;
    if (constant != 0) {
      if (constant < 0) {
        constant *= -1;
        reverse = true;
      }
      this.constant = constant;
    }
    if (reverse) {
      variables.add(a, 1);
      variables.add(b, -1);
    }
    else {
      variables.add(a, -1);
      variables.add(b, 1);
    }
    return this;
  }
  
  public LinearRow initSum(final Variable a, final Variable b, final Variable c, int constant) {
    // Sign handling matches initDifference; by default a is -1 while b and c are +1.
    boolean reverse = false;
    if (constant != 0) {
      if (constant < 0) {
        constant *= -1;
        reverse = true;
      }
      this.constant = constant;
    }
    if (reverse) {
      variables.add(a, 1);
      variables.add(b, -1);
      variables.add(c, -1);
    }
    else {
      variables.add(a, -1);
      variables.add(b, 1);
      variables.add(c, 1);
    }
    return this;
  }
  
  public LinearRow initDifferenceSum(final Variable a, final Variable b, final Variable c,
      int constant) {
    boolean reverse = false;
    if (constant != 0) {
      if (constant < 0) {
        constant *= -1;
        reverse = true;
      }
      this.constant = constant;
    }
    if (reverse) {
      variables.add(a, 1);
      variables.add(b, -1);
      variables.add(c, 1);
    }
    else {
      variables.add(a, -1);
      variables.add(b, 1);
      variables.add(c, -1);
    }
    return this;
  }
  
  public LinearRow initQuad(final Variable a, final Variable b, final Variable c, final Variable d,
      final float constant) {
    variables.add(c, 0.5f);
    variables.add(d, 0.5f);
    variables.add(a, -0.5f);
    variables.add(b, -0.5f);
    this.constant = -constant;
    return this;
  }
  
  /**
   * Multiplies the whole equation by -1 only when the constant is negative; a zero constant leaves
   * the variables as they are.
   */
  public void makePositiveConstant() {
    if (constant < 0) {
      constant *= -1;
      variables.invert();
    }
  }
  
  /**
   * A row without a key is never feasible; with a key it is feasible if the key is unrestricted or
   * the constant is not negative.
   */
  public boolean isFeasible() {
    final boolean isUnrestricted = key != null &&
        (key.restriction == Variable.Restriction.UNRESTRICTED || !(constant < 0));
    return isUnrestricted;
  }
  
  public boolean hasVariable(final Variable variable) {
    return variables.contains(variable);
  }
  
  public boolean isEmpty() {
    return key == null && constant == 0 && variables.size == 0;
  }
  
  @Override
  public String toString() {
    return toRowString();
  }
  
  /**
   * Mirrors findPivot but passes no free-variable mask and the given horizon instead.
   */
  public Variable findNegative(final Variable horizon) {
    return variables.find(null, horizon);
  }
  
  public void pivot(final Variable pivot) {
    // The old key is put back with -1 so the equation still includes it once the new key takes
    // over.
    if (key != null) {
      variables.add(key, -1);
      key = null;
    }
    final float of = variables.removeVariable(pivot, true);
    // Example: a pivot coefficient of 2 gives amount -2, so the constant is divided by -2 and -2
    // is passed to scale; a coefficient of -1 gives amount 1 and returns early without scaling.
    final float amount = -1 * of;
    key = pivot;
    if (amount == 1) {
      return;
    }
    constant /= amount;
    variables.scale(amount);
  }
  
  public void reset2() {
    key = null;
    variables.clear();
    constant = 0;
    solved = false;
  }
  
  /**
   * Example: key x, constant 0, terms y at -1 and z at 2 print as "x = - y + 2.0 z"; unit
   * coefficients drop their number, null or zero entries are skipped, and a row with no constant
   * and no terms ends in "0.0".
   */
  public String toRowString() {
    String str = "";
    if (key == null) {
      str += "0";
    }
    else {
      str += key;
    }
    str += " = ";
    boolean piece = false;
    if (constant != 0) {
      str += constant;
      piece = true;
    }
    
    for (int i = 0, size = variables.size; i < size; i++) {
      final Variable variable = variables.getVariable(i);
      if (variable == null) {
        continue;
      }
      float amount = variables.getValue(i);
      if (amount == 0) {
        continue;
      }
      final String name = variable.toString();
      if (!piece) {
        if (amount < 0) {
          str += "- ";
          amount *= -1;
        }
      }
      else if (amount > 0) {
        str += " + ";
      }
      else {
        str += " - ";
        amount *= -1;
      }
      str += amount == 1 ? "" : amount + " ";
      str += name;
      piece = true;
    }
    if (!piece) {
      str += "0.0";
    }
    return str;
  }
  
}
