/*
 * Component interface through which BaseTimePickerSheet injects TimeDurationPickerDialog
 * instances.
 */
package app.timepicker;

public interface TimePickerInjector {
  void inject(TimeDurationPickerDialog dialog);
}
