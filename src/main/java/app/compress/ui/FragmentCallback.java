package app.compress.ui;

/**
 * Callback that receives a {@link QuickCompressFragment}.
 */
public interface FragmentCallback {
  void onFragmentReady(QuickCompressFragment fragment);
}
