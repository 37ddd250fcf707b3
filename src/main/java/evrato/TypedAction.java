/*
 * Carries a target and an integer type; accept casts the visitor to ActionVisitor and calls the
 * visit method for type 1, 2 or 3, while any other type does nothing.
 */
package evrato;

public class TypedAction extends Acceptor {
  public int type;
  
  public TypedAction(final Object target, final int type) {
    super(target);
    this.type = type;
  }
  
  @Override
  public void accept(final Object acceptor) {
    if (type == 1) {
      ((ActionVisitor) acceptor).visitFirst(this);
    }
    else if (type == 2) {
      ((ActionVisitor) acceptor).visitSecond(this);
    }
    else if (type == 3) {
      ((ActionVisitor) acceptor).visitThird(this);
    }
  }
  
  public int getType() {
    return type;
  }
}
