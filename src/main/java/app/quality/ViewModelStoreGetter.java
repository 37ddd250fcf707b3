package app.quality;

/**
 * Reads the view model store from the lazily resolved owner.
 */
public final class ViewModelStoreGetter extends ed.h_2 implements dd.a_2 {
    public final vc.c_2 ownerLazy;

    @Override
    public Object e() {
        return ViewModelStoreHelper.getStore(ownerLazy, "owner.viewModelStore");
    }

    public ViewModelStoreGetter(vc.c_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
