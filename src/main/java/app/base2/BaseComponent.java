package app.base2;

/**
 * Has no body; it exists only to join the interfaces listed below.
 */
public abstract class BaseComponent implements
        app.hilt.factory.HiltViewModelFactory.HiltViewModelMapEntryPoint,
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.internal.GeneratedComponent {
}
