package frameRate;

/**
 * Cast target for generatedComponent() in HiltBottomSheetFragment.inject, which calls it at most once per fragment.
 */
public interface FragmentInjector {
  void injectFragment(FrameRateOptionFragment frameRateOptionFragment);
}
