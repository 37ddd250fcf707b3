/*
 * Component type that generatedComponent() is cast to for injecting BitRateFragment.
 */
package app.bitrate;

public interface FragmentInjector {
    void injectFragment(BitRateFragment fragment);
}
