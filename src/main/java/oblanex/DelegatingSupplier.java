/*
 * Forwards get() to a delegate that must be assigned first; otherwise it throws
 * IllegalStateException.
 */
package oblanex;

public final class DelegatingSupplier implements Supplier {

  public Supplier delegate;

  @Override
  public final Object get() {
    Supplier delegate = this.delegate;
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }
}
