/*
 * Builds ViewModelProvider.Factory instances for a fragment or an activity. It fetches a
 * FactoryBuilder through an entry point looked up with CoroutineUtilsKt.getComponent and hands it
 * the owner and its default arguments. The builder picks a delegate factory, falling back to a
 * SavedStateViewModelFactory when none is given, and wraps it in a HiltViewModelFactory with its
 * key set and component builder. A fragment's arguments or an activity's intent extras become the
 * default Bundle for saved-state handles.
 */
package app.hilt.factory;

import app.compress.ui.CoroutineUtilsKt;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import androidx.savedstate.SavedStateRegistryOwner;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;
import java.util.Set;

public final class HiltViewModelFactories {

    public static ViewModelProvider.Factory createFactory(Fragment fragment,
            ViewModelProvider.Factory defaultFactory) {
      ViewModelFactoryEntryPoint entryPoint =
          CoroutineUtilsKt.getComponent(fragment, ViewModelFactoryEntryPoint.class);
      FactoryBuilder builder = entryPoint.getFactoryBuilder();
      // Fails fast with a NullPointerException if the entry point yields no builder, before any
      // factory is built.
      Objects.requireNonNull(builder);
      return builder.createFactory(fragment, fragment.getArguments(), defaultFactory);
    }

    public static ViewModelProvider.Factory createFactory(ComponentActivity activity,
            ViewModelProvider.Factory defaultFactory) {
      SavedStateFactoryEntryPoint entryPoint =
          CoroutineUtilsKt.getComponent(activity, SavedStateFactoryEntryPoint.class);
      FactoryBuilder builder = entryPoint.getFactoryBuilder();
      Objects.requireNonNull(builder);
      // An activity with no intent passes null default arguments instead of failing on getExtras.
      return builder.createFactory(activity,
          activity.getIntent() != null ? activity.getIntent().getExtras() : null, defaultFactory);
    }

    public static final class FactoryBuilder {
        public final Application application;
        public final Set<String> hiltViewModelKeys;
        public final ViewModelComponentBuilder componentBuilder;

        public FactoryBuilder(Application application,
                Set<String> hiltViewModelKeys,
                ViewModelComponentBuilder componentBuilder) {
            this.application = application;
            this.hiltViewModelKeys = hiltViewModelKeys;
            this.componentBuilder = componentBuilder;
        }

        public final ViewModelProvider.Factory createFactory(
                SavedStateRegistryOwner owner,
                Bundle defaultArgs,
                ViewModelProvider.Factory delegateFactory) {
            // A null delegate means no default factory was supplied, so a
            // SavedStateViewModelFactory over the same owner and arguments handles classes outside
            // the key set.
            ViewModelProvider.Factory factoryToUse = delegateFactory == null
                    ? new SavedStateViewModelFactory(application, owner, defaultArgs)
                    : delegateFactory;
            return new HiltViewModelFactory(owner, defaultArgs, hiltViewModelKeys, factoryToUse, componentBuilder);
        }
    }


    public interface SavedStateFactoryEntryPoint {
       FactoryBuilder getFactoryBuilder();
    }

    public interface ViewModelFactoryEntryPoint {
       FactoryBuilder getFactoryBuilder();
    }


}
