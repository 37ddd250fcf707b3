package alloutput;

/**
 * Injection entry for AllFragment. AllFragment casts its component to this and calls inject at
 * most once per instance.
 */
public interface AllFragmentInjector {
    void inject(AllFragment fragment);
}
