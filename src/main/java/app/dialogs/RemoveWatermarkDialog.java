/*
 * Shows a full-screen upgrade prompt: a looping bundled promo video above an upgrade button that
 * carries a price, and a decline button. newInstance stores the listener and the discount flag,
 * and onCreateView binds the required views. onViewCreated then starts an ExoPlayer, hides the
 * content behind a progress bar until PlayerStateListener sees readiness, wires both buttons and
 * fills in the price from the stored premium packs. Pausing dismisses the dialog, and dismissal
 * stops and releases the player. Each showing therefore holds its player from view creation until
 * dismissal.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.billing.AppPrefs;
import app.billing.EventLogger;
import app.databinding.RemoveWatermarkPopupDialogBinding;
import views.ViewLookup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.PremiumPackItem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class RemoveWatermarkDialog extends AbstractHiltFragment {
    public static final int DEFAULT_STYLE = 0;
    public RemoveWatermarkListener listener;
    public boolean showDiscount;
    public RemoveWatermarkPopupDialogBinding viewBindings;
    public AppPrefs cacheHelper;
    public EventLogger firebaseEventHelper;
    public ExoPlayer exoPlayer;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public RemoveWatermarkDialog() {
    }

    /**
     * Both values go straight into fields, so they exist only on this instance.
     */
    public static final RemoveWatermarkDialog newInstance(final RemoveWatermarkListener listener, final boolean showDiscount) {
        final RemoveWatermarkDialog removeWatermarkDialog = new RemoveWatermarkDialog();
        removeWatermarkDialog.listener = listener;
        removeWatermarkDialog.showDiscount = showDiscount;
        return removeWatermarkDialog;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.remove_watermark_popup_dialog, viewGroup, false);
        // id always holds the most recently looked-up resource, so the exception at the end names
        // the first missing view. For example, if upgradeButton is absent, the lookup order stops
        // there and the message names R.id.upgradeButton.
        int id = R.id.divider4;
        final View divider = ViewLookup.findChildViewById(inflate, id);
        if (divider != null) {
            id = R.id.loadingView;
            final ProgressBar progressBar = (ProgressBar)ViewLookup.findChildViewById(inflate, id);
            if (progressBar != null) {
                id = R.id.nestedScrollView;
                final NestedScrollView nestedScrollView = (NestedScrollView) ViewLookup.findChildViewById(inflate, id);
                if (nestedScrollView != null) {
                    id = R.id.noThanksButton;
                    final TextView noThanksButton = (TextView)ViewLookup.findChildViewById(inflate, id);
                    if (noThanksButton != null) {
                        id = R.id.pro_features;
                        final LinearLayout proFeatures = (LinearLayout)ViewLookup.findChildViewById(inflate, id);
                        if (proFeatures != null) {
                            id = R.id.upgradeButton;
                            final TextView upgradeButton = (TextView)ViewLookup.findChildViewById(inflate, id);
                            if (upgradeButton != null) {
                                id = R.id.videoView;
                                final PlayerView videoView = (PlayerView)ViewLookup.findChildViewById(inflate, id);
                                if (videoView != null) {
                                    id = R.id.why_message;
                                    final TextView whyMessage = (TextView)ViewLookup.findChildViewById(inflate, id);
                                    if (whyMessage != null) {
                                        id = R.id.why_text;
                                        final TextView whyText = (TextView)ViewLookup.findChildViewById(inflate, id);
                                        if (whyText != null) {
                                            // The binding is stored before the root is returned,
                                            // because onViewCreated and PlayerStateListener read
                                            // views through it.
                                            this.viewBindings = new RemoveWatermarkPopupDialogBinding((ConstraintLayout)inflate, divider, progressBar, nestedScrollView, noThanksButton, proFeatures, upgradeButton, videoView, whyMessage, whyText);
                                            return (ConstraintLayout)this.getViewBindings().root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onPause() {
        // dismiss() runs before super.onPause(), so leaving the screen closes the dialog. That
        // goes through onDismiss, which stops and releases the player.
        this.dismiss();
        super.onPause();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        final RemoveWatermarkPopupDialogBinding viewBindings = this.getViewBindings();
        // A new player is built on every view creation and kept in exoPlayer so that onDismiss can
        // release it.
        final ExoPlayer player = new ExoPlayer.Builder(this.requireContext()).build();
        this.exoPlayer = player;
        // The listener is added before prepare(), so the later ready event reaches it and swaps
        // the progress bar for the video and scroll views.
        player.addListener(new PlayerStateListener(viewBindings));
        final Uri uri = RawResourceDataSource.buildRawResourceUri(R.raw.remove_watermark_promo);
        final Context context = this.requireContext();
        final DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context);
        final DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        final MediaItem mediaItem = MediaItem.fromUri(uri);
        final ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(mediaItem);
        player.setMediaSource(mediaSource);
        player.setPlayWhenReady(true);
        // REPEAT_MODE_ONE, together with play-when-ready, makes the promo start as soon as it is
        // prepared and loop without end.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.prepare();
        final PlayerView videoView = (PlayerView)viewBindings.videoView;
        videoView.setPlayer(this.exoPlayer);
        ((PlayerView)viewBindings.videoView).setResizeMode(4);
        // This is the starting look that PlayerStateListener later reverses: the progress bar is
        // visible and the video and scroll views are gone.
        final RemoveWatermarkPopupDialogBinding viewBindings2 = this.getViewBindings();
        ((ProgressBar)viewBindings2.loadingView).setVisibility(View.VISIBLE);
        ((PlayerView)viewBindings2.videoView).setVisibility(View.GONE);
        ((NestedScrollView)viewBindings2.nestedScrollView).setVisibility(View.GONE);
        ((TextView)viewBindings2.noThanksButton).setOnClickListener(new UpgradeClickListener(this, 0));
        ((TextView)viewBindings2.upgradeButton).setOnClickListener(new UpgradeClickListener(this, 1));
        final TextView textView = (TextView)viewBindings2.upgradeButton;
        final Object[] array = { null };
        final AppPrefs appPrefs = this.cacheHelper;
        // cacheHelper must be non-null by this point, because loadPremiumPacks is called on it
        // directly. The one iterator is consumed by only one of the two branches below.
        final Iterable premiumPacks = appPrefs.loadPremiumPacks();
        final boolean showDiscount = this.showDiscount;
        final Iterator iterator = premiumPacks.iterator();
        String string;
        // With the discount flag set, the first pack marked as a special offer supplies the price
        // for discounted_life_time_price. If no such pack exists, or it has no price,
        // upgrade_discount_price is used with no argument.
        if (showDiscount) {
            Object next;
            // The loop stops at the first special offer. If the packs run out first, next is set
            // to null so no price is taken.
            do {
                if (!iterator.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator.next();
            } while (!((PremiumPackItem)next).isSpecialOffer());
            final PremiumPackItem premiumPackItem = (PremiumPackItem)next;
            Object offerPrice;
            if (premiumPackItem == null) {
                offerPrice = null;
            }
            else {
                offerPrice = premiumPackItem.getPrice();
            }
            if (offerPrice != null) {
                string = this.getString(R.string.discounted_life_time_price, offerPrice);
            }
            else {
                string = this.getString(R.string.upgrade_discount_price);
            }
        }
        else {
            // Without the discount flag, the pack whose id equals the monthly subscription id is
            // looked up, and only the first match is used.
            Object monthlyPack = null;
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                if (Objects.equals(((PremiumPackItem)next).getId(), "com.video_compressor_converter_subs_monthly")) {
                    monthlyPack = next;
                    break;
                }
            }
            final PremiumPackItem premiumPackItem2 = (PremiumPackItem)monthlyPack;
            String price;
            if (premiumPackItem2 == null) {
                price = null;
            }
            else {
                price = premiumPackItem2.getPrice();
            }
            String startingPrice;
            // A missing monthly pack or a null price falls back to the fixed string. For example,
            // with no monthly pack, upgrade_starting_price is formatted with "$0.99".
            if (price == null) {
                startingPrice = "$0.99";
            }
            else {
                startingPrice = price;
            }
            string = this.getString(R.string.upgrade_starting_price, startingPrice);
        }
        // The chosen price sentence becomes the single format argument of upgrade_with_price. The
        // result is parsed as HTML so that the markup in the resource is rendered on the button.
        array[0] = string;
        final String text = this.getString(R.string.upgrade_with_price, array);
        Spanned fromHtml;
        if (Build.VERSION.SDK_INT >= 24) {
            // 63 is the compact HTML mode
            fromHtml = Html.fromHtml(text, 63);
        }
        else {
            fromHtml = Html.fromHtml(text);
        }
        textView.setText((CharSequence)fromHtml);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // stop() comes before release(), and both run before super.onDismiss so the player is
        // freed as the dialog goes away.
        final ExoPlayer exoPlayer = this.exoPlayer;
        exoPlayer.stop();
        final ExoPlayer exoPlayer2 = this.exoPlayer;
        exoPlayer2.release();
        super.onDismiss(dialog);
    }

    public final RemoveWatermarkPopupDialogBinding getViewBindings() {
        return this.viewBindings;
    }

    public interface RemoveWatermarkListener {
        void onUpgrade();

        void onNoThanks();
    }
}
