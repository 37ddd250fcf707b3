/*
 * Injection entry point that AbstractHiltBottomSheet casts its generated component to.
 */
package app.dialogs;

public interface BottomSheetInjector {

    void inject(VolumeOptionSheet sheet);
}
