/*
 * Feedback form with four option check boxes plus an other box that reveals a free-text field. On
 * submit it collects the checked options and the other text and hands them, with the rating, to
 * the listener's onSubmit before dismissing. If nothing was chosen it shows a toast and stays
 * open. The listener and rating must be assigned before the dialog is first shown, because
 * onCreate reads the listener's getOptions to relabel the boxes.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.nightcode.rating.OptionsModel;
import com.tormero.videocompressor.R;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends Dialog {

    public FeedbackListener listener;
    /**
     * Views id: check1-4
     */
    public CheckBox[] optionCheckBoxes = {
            null, null, null, null
    };
    public CheckBox otherCheck;
    public EditText messageBox;
    /**
     * Starts at -1 and is passed to onSubmit unchanged; RatingDialog sets it before showing the
     * dialog.
     */
    public int rating;

    /**
     * Default entries, index-aligned with optionCheckBoxes; onCreate may overwrite them in place
     * from the listener.
     */
    public OptionsModel[] options = {
            new OptionsModel("fb_process_failed", "Failed to detect text", "Failed to detect text"),
            new OptionsModel("fb_low_quality", "Output is poor", "Output is poor"),
            new OptionsModel("fb_slow_compress", "Taking too much time", "Taking too much time"),
            new OptionsModel("fb_poor_translation", "Poor translation", "Poor translation")
    };

    public FeedbackDialog(Context context) {
        super(context, R.style.rating_dialog);
        rating = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_dialog);

        optionCheckBoxes[0] = findViewById(R.id.check1);
        optionCheckBoxes[1] = findViewById(R.id.check2);
        optionCheckBoxes[2] = findViewById(R.id.check3);
        optionCheckBoxes[3] = findViewById(R.id.check4);
        otherCheck = findViewById(R.id.otherCheck);
        messageBox = findViewById(R.id.messageBox);

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                List<OptionsModel> checkedOptions = new ArrayList<>();
                // Box i maps to options[i], so the checked options keep the order of the boxes.
                for (int i = 0; i < 4; i++) {
                    if (optionCheckBoxes[i].isChecked()) {
                        checkedOptions.add(options[i]);
                    }
                }
                String otherMessage = "";
                if (otherCheck.isChecked()) {
                    otherMessage = messageBox.getText().toString();
                }

                // When other is unchecked the message is empty, so this blocks only when no box is
                // ticked at all; other ticked with an empty field still submits an empty message.
                if (checkedOptions.isEmpty() && !otherCheck.isChecked() && (otherMessage == null || otherMessage.isEmpty())) {
                    Toast.makeText(getContext(), "Please tell us something", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    listener.onSubmit(checkedOptions, otherMessage, rating);

                    dismiss();
                }
            }
        });

        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        otherCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                messageBox.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });

        if (listener != null && listener.getOptions() != null) {
            List<OptionsModel> customOptions = listener.getOptions();
            // Custom entries replace defaults from the front, up to four: a list of two replaces
            // options[0] and options[1] and keeps the last two defaults.
            for (int i = 0; i < Math.min(4, customOptions.size()); i++) {
                options[i] = customOptions.get(i);
            }
        }

        // Show each option's text on its check box
        if (options != null) {
            // This runs after the replacement above, so the boxes show the final labels, taken
            // from each option's value.
            for (int i = 0; i < Math.min(4, options.length); i++) {
                optionCheckBoxes[i].setText(options[i].value);
            }
        }
    }

}
