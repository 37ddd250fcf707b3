/*
 * Bottom-sheet dialog for entering an hour, minute, second and millisecond value and returning it
 * as a Time to a TimeSelectionListener. newInstance stores the starting time and a time-type code
 * in the arguments. onCreate sets the sheet theme and onCreateDialog builds the sheet with it.
 * onCreateView inflates the layout and binds every required child, and onViewCreated fills the
 * four fields, picks the title from the time type, and attaches text watchers and the two click
 * listeners. The listener lives only in a field, while the other displayed state is rebuilt from
 * the arguments each time the view is created.
 */
package app.timepicker;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.InputFormBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.Time;


import java.util.LinkedHashMap;
import java.util.Map;

import androidx.viewbinding.ViewBindings;

import compress.CoroutineHelpersKt;

public final class TimeDurationPickerDialog extends BaseTimePickerSheet {

  /**
   * Held only in memory, and onViewCreated closes the sheet when it is null.
   */
  public TimeSelectionListener listener;

  /**
   * Set by onCreateView and read through getBinding, which throws while it is unset.
   */
  public InputFormBinding binding;

  public Map<Integer,View> viewCache = new LinkedHashMap<>();

  /**
   * Text shown in the four fields, taken from the arguments in onViewCreated; all four stay empty
   * if there are no arguments.
   */
  public String hourText = "";
  public String minuteText = "";
  public String secondText = "";
  public String millisecondText = "";
  /**
   * Sentinel until onViewCreated reads the arguments.
   */
  public int timeType = -1;
  public static final int DEFAULT_TIME_TYPE = 0;

  /**
   * Builds the sheet and stores each Time part under its own key for onViewCreated to read;
   * timeType selects the title, with 1 giving the start-time title and 2 the end-time title.
   */
  public static final TimeDurationPickerDialog newInstance(TimeSelectionListener listener,Time time,int timeType) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    Intrinsics.checkNotNullParameter(time, "time");
    TimeDurationPickerDialog dialog = new TimeDurationPickerDialog();
    dialog.listener = listener;
    Bundle args = new Bundle();
    args.putInt("hour", time.getHour());
    args.putInt("minute", time.getMinute());
    args.putInt("second", time.getSecond());
    args.putInt("second", time.getSecond());
    args.putInt("millisecond", time.getMilliSecond());
    args.putInt("time_type", timeType);
    dialog.setArguments(args);
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle bundle) {
    // getTheme() returns the style set in onCreate, which runs before this method.
    Dialog dialog = new BottomSheetDialog(getContext(), getTheme());
    dialog.setOnShowListener(BottomSheetExpander.INSTANCE);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.time_duration_picker_layout, container, false);
    // missingId always names the view being looked up, so when a lookup fails the exception below
    // reports that view. For example, if closeButton and divider exist but header does not, it
    // reports the header id.
    int missingId = R.id.closeButton;
    TextView closeButton = (TextView) ViewBindings.findChildViewById(view, R.id.closeButton);
    if (closeButton != null) {
      missingId = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, R.id.divider);
      if (divider != null) {
        missingId = R.id.header;
        TextView header = (TextView) ViewBindings.findChildViewById(view, R.id.header);
        if (header != null) {
          missingId = R.id.hourInputField;
          TextInputEditText hourInputField = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.hourInputField);
          if (hourInputField != null) {
            missingId = R.id.hourInputLayout;
            TextInputLayout hourInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.hourInputLayout);
            if (hourInputLayout != null) {
              missingId = R.id.inputFieldContainer;
              LinearLayout inputFieldContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.inputFieldContainer);
              if (inputFieldContainer != null) {
                missingId = R.id.inputFieldContainer2;
                LinearLayout inputFieldContainer2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.inputFieldContainer2);
                if (inputFieldContainer2 != null) {
                  missingId = R.id.millisecondInputField;
                  TextInputEditText millisecondInputField = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.millisecondInputField);
                  if (millisecondInputField != null) {
                    missingId = R.id.millisecondInputLayout;
                    TextInputLayout millisecondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.millisecondInputLayout);
                    if (millisecondInputLayout != null) {
                      missingId = R.id.minuteInputField;
                      TextInputEditText minuteInputField = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.minuteInputField);
                      if (minuteInputField != null) {
                        missingId = R.id.minuteInputLayout;
                        TextInputLayout minuteInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.minuteInputLayout);
                        if (minuteInputLayout != null) {
                          missingId = R.id.secondInputField;
                          TextInputEditText secondInputField = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.secondInputField);
                          if (secondInputField != null) {
                            missingId = R.id.secondInputLayout;
                            TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.secondInputLayout);
                            if (secondInputLayout != null) {
                              missingId = R.id.setTimeButton;
                              TextView setTimeButton = (TextView) ViewBindings.findChildViewById(view, R.id.setTimeButton);
                              if (setTimeButton != null) {
                                // Reached only when all fourteen children exist; the root is cast
                                // to ConstraintLayout, so the layout's root must be one.
                                binding = new InputFormBinding((ConstraintLayout) view, closeButton, divider,
                                    header, hourInputField, hourInputLayout, inputFieldContainer, inputFieldContainer2,
                                    millisecondInputField, millisecondInputLayout, minuteInputField, minuteInputLayout,
                                    secondInputField, secondInputLayout, setTimeButton);
                                InputFormBinding viewBindings = this.getBinding();

                                View root;
                                // Either variant yields the binding's root view, which becomes the
                                // fragment's view.
                                switch (viewBindings.variant) {
                                  case 0:
                                    root = viewBindings.rootView;
                                    break;
                                  default:
                                    root = viewBindings.rootView;
                                }
                                return root;
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Gives the full name, e.g. "com.tormero.videocompressor:id/divider".
    String resourceName = view.getResources().getResourceName(missingId);
    // Fails fast instead of returning a view with missing parts.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.viewCache.clear();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // A sheet the system recreates has no listener to report to, so it closes.
    if (listener == null) {
      dismiss();
    }
    // With no arguments, the fields keep empty text and timeType stays -1.
    Bundle args = getArguments();
    if (args != null) {
      hourText = CoroutineHelpersKt.formatTwoDigits(args.getInt("hour"));
      minuteText = CoroutineHelpersKt.formatTwoDigits(args.getInt("minute"));
      secondText = CoroutineHelpersKt.formatTwoDigits(args.getInt("second"));
      millisecondText = CoroutineHelpersKt.formatTwoDigits(args.getInt("millisecond"));
      timeType = args.getInt("time_type");
    }

    String title = "";
    // 1 gives the start-time title and 2 the end-time title; anything else, such as the -1
    // default, also gives the start-time title.
    switch (timeType){
      case 1:
        title = getString(R.string.set_start_time);
        break;
      case 2:
        title = getString(R.string.set_end_time);
        break;
      default:
        title = getString(R.string.set_start_time);
        break;
    }
    Intrinsics.checkNotNullExpressionValue(title, "when (timeType) {\n      …set_start_time)\n        }");
    this.getBinding().helperText.setText(title);

    ((TextInputEditText) this.getBinding().nameInput).setText(hourText);
    ((TextInputEditText) this.getBinding().emailInput).setText(minuteText);
    ((TextInputEditText) this.getBinding().passwordInput).setText(secondText);
    ((TextInputEditText) this.getBinding().numberInput).setText(millisecondText);
    TextInputEditText hourInput = (TextInputEditText)this.getBinding().nameInput;
    Intrinsics.checkNotNullExpressionValue(hourInput, "viewBindings.hourInputField");
    // Each field gets its own watcher built with this dialog; nameInput, emailInput, passwordInput
    // and numberInput carry the hour, minute, second and millisecond text.
    hourInput.addTextChangedListener(new HourInputWatcher(this));
    TextInputEditText minuteInput = (TextInputEditText)this.getBinding().emailInput;
    Intrinsics.checkNotNullExpressionValue(minuteInput, "viewBindings.minuteInputField");
    minuteInput.addTextChangedListener(new MinuteInputWatcher(this));
    TextInputEditText secondInput = (TextInputEditText)this.getBinding().passwordInput;
    Intrinsics.checkNotNullExpressionValue(secondInput, "viewBindings.secondInputField");
    secondInput.addTextChangedListener(new SecondInputWatcher(this));
    TextInputEditText millisecondInput = (TextInputEditText)this.getBinding().numberInput;
    Intrinsics.checkNotNullExpressionValue(millisecondInput, "viewBindings.millisecondInputField");
    millisecondInput.addTextChangedListener(new MillisecondInputWatcher(this));
    // Action 0 parses the fields and reports the time, while action 1 only dismisses (see
    // TimePickerClickListener).
    this.getBinding().errorText.setOnClickListener(new TimePickerClickListener(this, 0));
    this.getBinding().titleText.setOnClickListener(new TimePickerClickListener(this, 1));
  }


  /**
   * Throws UninitializedPropertyAccessException if called before onCreateView has set the binding;
   * the throw null after it is never reached.
   */
  public final InputFormBinding getBinding() {
    InputFormBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBindings");
      throw null;
    }
    return binding;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style 0 is DialogFragment.STYLE_NORMAL, and the theme set here is what getTheme() hands to
    // onCreateDialog.
    setStyle(0, R.style.bottomSheetOverKeyboard);
  }

  /**
   * Receives the parsed Time when action 0 succeeds, and the sheet closes right after.
   */
  public interface TimeSelectionListener {
    void onTimeSelected(Time time);
  }
}
