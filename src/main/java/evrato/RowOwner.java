/*
 * Declares an owner that exposes a RowCache and can be reset.
 */
package evrato;

public interface RowOwner {
  public RowCache getRowCache();
  
  public void reset();
}
