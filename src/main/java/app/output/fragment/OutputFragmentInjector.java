/*
 * Component interface whose inject populates an OutputFragment; HiltFragment calls it once.
 */
package app.output.fragment;

public interface OutputFragmentInjector {
    void inject(OutputFragment fragment);
}
