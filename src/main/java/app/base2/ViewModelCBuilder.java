package app.base2;

import androidx.lifecycle.SavedStateHandle;

import app.builders.ViewModelComponentBuilder;

/**
 * Keeps only the two parent components. savedStateHandle starts null, and the third constructor
 * argument is not stored.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  public  SavedStateHandle savedStateHandle;

  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
      ActivityRetainedComponentBuilder activityRetainedComponentBuilderParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }
}
