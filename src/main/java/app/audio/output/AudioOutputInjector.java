/*
 * Injection entry point that BaseInjectableFragment casts its generated component to.
 */
package app.audio.output;

public interface AudioOutputInjector {
    void inject(AudioOutputFragment fragment);
}
