package app.resolution;

// Injects dependencies into a ResolutionOptionFragment.
public interface ResolutionFragmentInjector {

    /**
     * Called at most once per fragment by injectOnce, after the wrapped context exists.
     */
    void injectResolutionOptionFragment(ResolutionOptionFragment frag);
}
