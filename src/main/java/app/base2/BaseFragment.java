/*
 * Joins the compression service injector with Hilt's GeneratedComponent marker; declares nothing
 * itself.
 */
package app.base2;

public abstract class BaseFragment implements app.compression.ServiceInjector, dagger.hilt.internal.GeneratedComponent {
}
