package app.base2;

/**
 * Has no body; a subclass picks up every interface listed below through it.
 */
public abstract class BaseHiltActivity implements
        ApplicationInjector,
        oc.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
        sc.a_2 {
}
