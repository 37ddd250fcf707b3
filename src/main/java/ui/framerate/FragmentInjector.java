/*
 * Declares the call that supplies a FrameRateOptionFragment's dependencies, used by its base
 * class's inject.
 */
package ui.framerate;

public interface FragmentInjector {
    void injectFrameRateOptionFragment(FrameRateOptionFragment frameRateOptionFragment);
}
