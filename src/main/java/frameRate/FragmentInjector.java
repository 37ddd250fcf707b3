/*
 * Lets a component inject dependencies into a FrameRateOptionFragment.
 */
package frameRate;

public interface FragmentInjector {
  void injectFragment(FrameRateOptionFragment frameRateOptionFragment);
}
