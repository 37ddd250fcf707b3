/*
 * Forwards to the wrapped supplier and returns its result unchanged, serving as the initializer of
 * a lazy owner value.
 */
package app.video.folder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreGetter extends Lambda implements Function0 {
    public final Function0 parentGetter;

    @Override
    public Object invoke() {
        return parentGetter.invoke();
    }

    public OwnerStoreGetter(Function0 parentGetter) {
        super(0);
        this.parentGetter = parentGetter;
    }
}
