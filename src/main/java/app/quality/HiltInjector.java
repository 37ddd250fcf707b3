/*
 * Injection entry point that BaseHiltFragment.inject casts its generated component to, filling a
 * QualityCompressFragment's injected fields.
 */
package app.quality;

public interface HiltInjector {

    void injectQualityCompressFragment(QualityCompressFragment fragment);

}
