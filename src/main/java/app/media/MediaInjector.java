package app.media;

/**
 * Listed among the FragmentC component's entry points; no screen of the app injects through it, so it
 * declares nothing.
 */
public interface MediaInjector {
}
