package app.resolution;

// Injects dependencies into a ResolutionOptionFragment.
public interface ResolutionFragmentInjector {

    /**
     * Called at most once per fragment by injectOnce, after the wrapped context exists.
     */
    void inject5(ResolutionOptionFragment frag);
}
