package ui.base;

/**
 * Listed among the FragmentC component's entry points; HiltBottomSheetFragment casts its component
 * to it to inject the Quality tab's bit-rate sheet.
 */
public interface BaseInjector {
    void inject(BitRateOptionFragment bitRateOptionFragment);
}
