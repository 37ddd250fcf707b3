/*
 * Shows a full-screen prompt to upgrade that explains why the user is being asked and shows a
 * price. newInstance stores the listener, countdown flag and purpose in fields. onCreateView then
 * builds the view binding, and onViewCreated reads it to wire both buttons, choose the message and
 * format the price. When showCountdown is set, a Timer runs CountdownTask every second and shares
 * a one-element counter array with it. cancelTimers stops that timer, and it runs on every
 * dismissDialog call, so onPause also stops it.
 */
package app.dialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.billing.AppPrefs;
import app.billing.EventLogger;
import app.ui.binding.SummaryBinding;

import com.tormero.videocompressor.models.PremiumPackItem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public final class UpgradeDialog extends AbstractHiltFragmentAlt {

    public static final int DEFAULT_STYLE = 0;

    public UpgradeDialog.UpgradeListener listener;

    public SummaryBinding viewBindings;

    public AppPrefs cacheHelper;

    public EventLogger firebaseEventHelper;

    public Timer countdownTimer;

    public TimerTask countdownTask;

    public boolean showCountdown;

    /**
     * Stays -1 unless newInstance sets it. getUpgradeMessage maps 1 through 6 to feature-specific
     * texts and any other value, including -1, to the generic text.
     */
    public int purpose = -1;

    /**
     * Contains the references to the views on the screen
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    public final int autoDismissDelay = 45000;

    /**
     * The values go into fields, not into the arguments Bundle. An instance that the framework
     * recreates through the no-argument constructor therefore has a null listener, showCountdown
     * false and purpose -1.
     */
    public static final UpgradeDialog newInstance(UpgradeDialog.UpgradeListener listener, boolean showCountdown, int purpose) {
        UpgradeDialog
                fragment = new UpgradeDialog();
        fragment.listener = listener;
        fragment.showCountdown = showCountdown;
        fragment.purpose = purpose;
        return fragment;
    }

    /**
     * Holds null until onCreateView has built the binding, so every view access in onViewCreated
     * depends on onCreateView having run first.
     */
    public final SummaryBinding getViewBindings() {
        // Holds null until onCreateView has built the binding, so every view access in
        // onViewCreated depends on onCreateView having run first.
        return this.viewBindings;
    }

    /**
     * Cancels the timers before dismissing, so no further CountdownTask run can call
     * requireActivity on a detached fragment.
     */
    public final void dismissDialog() {
        this.cancelTimers();
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 with a light, title-less, full-screen theme makes the dialog cover the whole
        // screen.
        this.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Looks up each required child in turn and nests each lookup inside the success of the one
        // before, so the binding is built only when all twelve views exist.
        View view = inflater.inflate(com.tormero.videocompressor.R.layout.upgrade_to_pro_popup_dialog, container, false);
        // Id of the view that is looked up next, reported if it is missing
        int missingId = com.tormero.videocompressor.R.id.divider4;
        // missingId is updated just before each lookup, so on failure it names the first view not
        // found. For example, if divider4 and hi_there exist but imageView2 does not, the
        // exception names imageView2.
        View divider = ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.divider4);
        if (divider != null) {
            missingId = com.tormero.videocompressor.R.id.hi_there;
            TextView hiThere = (TextView) ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.hi_there);
            if (hiThere != null) {
                missingId = com.tormero.videocompressor.R.id.imageView2;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.imageView2);
                if (imageView2 != null) {
                    missingId = com.tormero.videocompressor.R.id.imageView3;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.imageView3);
                    if (imageView3 != null) {
                        missingId = com.tormero.videocompressor.R.id.noThanksButton;
                        TextView noThanksButton = (TextView) ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.noThanksButton);
                        if (noThanksButton != null) {
                            missingId = com.tormero.videocompressor.R.id.pro_features;
                            LinearLayout proFeatures = (LinearLayout) ViewBindings.findChildViewById(view,
                                    com.tormero.videocompressor.R.id.pro_features);
                            if (proFeatures != null) {
                                missingId = com.tormero.videocompressor.R.id.upgradeButton;
                                TextView upgradeButton = (TextView) ViewBindings.findChildViewById(view,
                                        com.tormero.videocompressor.R.id.upgradeButton);
                                if (upgradeButton != null) {
                                    missingId = com.tormero.videocompressor.R.id.upgrade_header;
                                    ConstraintLayout upgradeHeader = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                            com.tormero.videocompressor.R.id.upgrade_header);
                                    if (upgradeHeader != null) {
                                        missingId = com.tormero.videocompressor.R.id.upgradeMsg;
                                        TextView upgradeMsg = (TextView) ViewBindings.findChildViewById(view,
                                                com.tormero.videocompressor.R.id.upgradeMsg);
                                        if (upgradeMsg != null) {
                                            missingId = com.tormero.videocompressor.R.id.waitTimeView;
                                            TextView waitTimeView = (TextView) ViewBindings.findChildViewById(view,
                                                    com.tormero.videocompressor.R.id.waitTimeView);
                                            if (waitTimeView != null) {
                                                missingId = com.tormero.videocompressor.R.id.why_message;
                                                TextView whyMessage = (TextView) ViewBindings.findChildViewById(view,
                                                        com.tormero.videocompressor.R.id.why_message);
                                                if (whyMessage != null) {
                                                    missingId = com.tormero.videocompressor.R.id.why_text;
                                                    TextView whyText = (TextView) ViewBindings.findChildViewById(view,
                                                            com.tormero.videocompressor.R.id.why_text);
                                                    if (whyText != null) {
                                                        // Arguments follow the binding constructor's
                                                        // parameter order, with the inflated root, which
                                                        // must be a ConstraintLayout, first.
                                                        SummaryBinding binding = new SummaryBinding((ConstraintLayout) view,
                                                                divider, hiThere, imageView2, imageView3, noThanksButton,
                                                                proFeatures, upgradeButton, upgradeHeader, upgradeMsg,
                                                                waitTimeView, whyMessage, whyText);
                                                        this.viewBindings = binding;
                                                        ConstraintLayout root = this.getViewBindings().rootView;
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
        // getResourceName gives the full package:type/entry name of the first missing id, so the
        // exception message shows which layout entry is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((Map) this.views).clear();
    }

    @Override
    public void onPause() {
        // Leaving the screen always closes the dialog and stops the countdown, so it does not come
        // back still counting after a resume.
        this.dismissDialog();
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both buttons share one listener class, and action code 0 for No thanks or 1 for Upgrade
        // tells the two apart.
        this.getViewBindings().noThanksButton.setOnClickListener(new UpgradeButtonListener(this, 0));
        this.getViewBindings().upgradeButton.setOnClickListener(new UpgradeButtonListener(this, 1));
        if (this.showCountdown) {
            // A cancelled Timer or TimerTask cannot be scheduled again, so any earlier pair is
            // stopped and a new pair is created on each view creation.
            this.cancelTimers();
            this.countdownTimer = new Timer();
            // The one-element array lets CountdownTask and the ticks it posts share a counter that
            // changes across runs, starting at 0.
            final int[] counter = new int[]{0};
            this.countdownTask = new CountdownTask(this, counter);
            Timer timer = this.countdownTimer;
            // With delay 0, the first tick runs at once. At a fixed rate, a late tick is followed
            // by quicker ones so that the average stays one per second.
            if (timer != null) {
                // Ticks once per second
                timer.scheduleAtFixedRate(this.countdownTask, 0L, 1000L);
            }

            this.getViewBindings().upgradeMessage.setText(this.getUpgradeMessage(this.purpose));
            // The wait-time view is shown only in countdown mode and is removed from the layout
            // otherwise.
            this.getViewBindings().waitTimeView.setVisibility(View.VISIBLE);
        } else {
            this.getViewBindings().upgradeMessage.setText(this.getUpgradeMessage(this.purpose));
            this.cancelTimers();
            this.getViewBindings().waitTimeView.setVisibility(View.GONE);
        }

        TextView upgradeButton = this.getViewBindings().upgradeButton;
        // cacheHelper must be non-null by now, because it is dereferenced without a check. The
        // same pack list serves both branches below.
        Iterator iterator = this.cacheHelper.loadPremiumPacks().iterator();
        String appPrice;
        // Countdown mode prices the first pack marked as a special offer. If none is found, or its
        // price is null, a fixed discount string is used instead.
        if (this.showCountdown) {
            PremiumPackItem specialOffer = null;
            while (iterator.hasNext()) {
                PremiumPackItem item = (PremiumPackItem) iterator.next();
                if (item.isSpecialOffer()) {
                    specialOffer = item;
                    break;
                }
            }

            String offerPrice;
            if (specialOffer != null) {
                offerPrice = specialOffer.getPrice();
            } else {
                offerPrice = null;
            }

            if (offerPrice != null) {
                appPrice = this.getString(com.tormero.videocompressor.R.string.discounted_life_time_price, offerPrice);
            } else {
                appPrice = this.getString(com.tormero.videocompressor.R.string.upgrade_discount_price);
            }
        } else {
            // Without a countdown, the price comes from the monthly subscription pack, matched by
            // its product id. Putting the literal first in equals keeps a null id from throwing.
            PremiumPackItem monthlyPack = null;
            while (iterator.hasNext()) {
                PremiumPackItem item = (PremiumPackItem) iterator.next();
                if ("com.video_compressor_converter_subs_monthly".equals(item.getId())) {
                    monthlyPack = item;
                    break;
                }
            }

            String startingPrice;
            if (monthlyPack != null) {
                startingPrice = monthlyPack.getPrice();
            } else {
                startingPrice = null;
            }

            // When the monthly pack is missing or has no price, the text falls back to "$0.99", so
            // the button always shows a starting price.
            if (startingPrice == null) {
                startingPrice = "$0.99";
            }

            appPrice = this.getString(com.tormero.videocompressor.R.string.upgrade_starting_price, startingPrice);
        }

        Object[] formatArgs = new Object[]{appPrice};
        // The chosen price phrase is placed inside upgrade_with_price, and the result is parsed as
        // HTML so the resource's markup is shown as styling.
        String plainText = this.getString(com.tormero.videocompressor.R.string.upgrade_with_price, formatArgs);
        Spanned priceText;
        // From API 24 on, fromHtml takes a flags argument, here 63. Earlier versions only have the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            priceText = Html.fromHtml(plainText, 63);
        } else {
            priceText = Html.fromHtml(plainText);
        }

        upgradeButton.setText(priceText);
        EventLogger eventLogger = this.firebaseEventHelper;
        new Bundle().putBoolean("showUpgradeDialog", true);
        Context context = eventLogger.context;
    }

    /**
     * Can be called any number of times and with null fields. Any exception is printed and
     * swallowed, so dismissDialog still goes on to dismiss.
     */
    public final void cancelTimers() {
        try {
            Timer timer = this.countdownTimer;
            if (timer != null) {
                // cancel stops the timer thread after any task already running, and purge then
                // removes cancelled tasks from its queue.
                timer.cancel();
            }

            timer = this.countdownTimer;
            if (timer != null) {
                timer.purge();
            }

            TimerTask task = this.countdownTask;
            if (task != null) {
                // The task is also cancelled directly, so that it stays cancelled even if it is
                // still referenced elsewhere.
                task.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The switch matches by value, so placing default before case 1 does not change the result.
     * For example, purpose 1 gives the batch-compression text, 4 the trim text, and 0 or -1 the
     * generic upgrade_msg.
     */
    public final Spanned getUpgradeMessage(int purpose) {
        int message;
        switch (purpose) {
            case 2:
                message = com.tormero.videocompressor.R.string.upgrade_msg_for_file_format;
                break;
            case 3:
                message = com.tormero.videocompressor.R.string.upgrade_msg_for_compression;
                break;
            case 4:
                message = com.tormero.videocompressor.R.string.upgrade_msg_for_trim_while_compressing;
                break;
            case 5:
                message = com.tormero.videocompressor.R.string.upgrade_msg_for_video_volume;
                break;
            case 6:
                message = com.tormero.videocompressor.R.string.upgrade_msg_for_file_size;
                break;
            default:
                message = com.tormero.videocompressor.R.string.upgrade_msg;
                break;
            case 1:
                message = com.tormero.videocompressor.R.string.upgrade_msg_for_batch_compression;
        }

        // The chosen resource is parsed as HTML in the same way as the price text, so markup in
        // the string shows as styling.
        String stringSource = this.getString(message);
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(stringSource, 63);
        } else {
            spanned = Html.fromHtml(stringSource);
        }

        return spanned;
    }

    /**
     * The caller supplies the implementation through newInstance, and it is kept in the listener
     * field.
     */
    public interface UpgradeListener {
        void onUpgrade();

        void onNoThanks();
    }
}
