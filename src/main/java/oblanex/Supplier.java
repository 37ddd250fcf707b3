/*
 * Produces a value on demand; DelegatingSupplier implements it by forwarding.
 */
package oblanex;

public interface Supplier {
  Object get();
}
