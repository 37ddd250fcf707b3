package ui.bitrate;

/**
 * Injects a BitRateOptionsSheet; HiltBottomSheetFragment casts its generated component to this
 * type and calls it once per instance.
 */
public interface BitRateSheetInjector {
    void inject(BitRateOptionsSheet bitRateOptionsSheet);
}
