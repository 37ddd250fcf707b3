package app.splash;

/**
 * Listed among the ActivityC component's entry points; no screen of the app injects through it, so it
 * declares nothing.
 */
public interface SplashInjector {
}
