/*
 * Routes ViewModel creation by class name. Names in the key set are built through a saved-state
 * factory that pulls the instance from a provider map; every other class goes to the delegate
 * factory. For keyed classes, each creation takes the SavedStateHandle from
 * AbstractSavedStateViewModelFactory, stores it on the shared component builder, builds a fresh
 * ViewModelCImpl with it and looks the class name up in that component's provider map.
 */
package app.hilt.factory;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base2.ViewModelCBuilder;
import app.base2.ViewModelCImpl;
import app.compress.ui.CoroutineUtilsKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

public  final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final Set<String> viewModelKeys;
    public final ViewModelProvider.Factory delegateFactory;
    public final AbstractSavedStateViewModelFactory savedStateFactory;

    public HiltViewModelFactory(
            SavedStateRegistryOwner owner,
            Bundle defaultArgs,
            Set<String> viewModelKeys,
            ViewModelProvider.Factory delegateFactory,
            ViewModelComponentBuilder componentBuilder) {
        this.viewModelKeys = viewModelKeys;
        this.delegateFactory = delegateFactory;
        this.savedStateFactory = new AbstractSavedStateViewModelFactory(owner, defaultArgs) {
            @Override
            public <T extends ViewModel> T create(String key, Class<T> modelClass,
                    SavedStateHandle handle) {
                // The cast requires the injected builder to be a ViewModelCBuilder, and
                // savedStateHandle is overwritten on that one shared builder for every creation.
                ViewModelCBuilder builder = (ViewModelCBuilder) componentBuilder;
                Objects.requireNonNull(builder);
                builder.savedStateHandle = handle;
                ViewModelCImpl impl = new ViewModelCImpl(builder.singletonCImpl, builder.activityRetainedCImpl, handle, null);
                Map<String, Provider<ViewModel>> providers = CoroutineUtilsKt.getComponent(impl, HiltViewModelMapEntryPoint.class).getProviders();
                // Keys are fully qualified names from getName, so a nested class is looked up as
                // Outer$Inner.
                Provider<ViewModel> provider = providers.get(modelClass.getName());
                if (provider == null) {
                    throw new IllegalStateException(
                            "Expected the @HiltViewModel-annotated class '"
                                    + modelClass.getName()
                                    + "' to be available in the multi-binding of "
                                    + "@HiltViewModelMap but none was found.");
                }
                // The cast is unchecked, so the provider registered under the class name must
                // return an instance of that class.
                return (T) provider.get();
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
            // Only exact name matches take the Hilt route; a subclass of a keyed class is sent to
            // the delegate.
            if (viewModelKeys.contains(modelClass.getName())) {
                return savedStateFactory.create(modelClass);
            } else {
                return delegateFactory.create(modelClass);
            }
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // The default interface method ignores the extras and calls create(Class), so the routing
        // above applies here too.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }


    public interface HiltViewModelMapEntryPoint {
       Map<String, Provider<ViewModel>>
            getProviders();
    }
}
