package app.ui.resolution;

/** Sets ResolutionCompressFragment's injected fields; BaseInjectFragment calls it once, on attach. */
public interface ResolutionInjector {
  void inject(ResolutionCompressFragment fragment);
}
