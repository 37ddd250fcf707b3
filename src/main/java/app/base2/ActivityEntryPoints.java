package app.base2;

import app.component.ComponentEntryPoint;
import app.entrypoint.ActivityEntryPointProvider;

/**
 * Same role at activity level, with one type implementing every activity entry point interface.
 */
public abstract class ActivityEntryPoints implements ActivityEntryPointProvider,
    dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3,
    ComponentEntryPoint {
}
