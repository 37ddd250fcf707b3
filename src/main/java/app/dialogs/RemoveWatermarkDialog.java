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
import app.databinding.BindingUtils;
import app.databinding.RemoveWatermarkPopupDialogBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.PremiumPackItem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import m5.c0_2;

import n5.d0_2;

import w3.i0_2;

/**
 * Full-screen promo dialog that loops a bundled clip and shows an upgrade price. The "no thanks"
 * and upgrade choices reach the caller through RemoveWatermarkListener.
 */
public final class RemoveWatermarkDialog extends BaseDialogFragment {
    public static final int DEFAULT_STYLE = 0;
    public RemoveWatermarkListener listener;
    public boolean showDiscount;
    public RemoveWatermarkPopupDialogBinding viewBindings;
    public AppPrefs cacheHelper;
    public EventLogger firebaseEventHelper;
    public w3.o_2 exoPlayer;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public RemoveWatermarkDialog() {
    }

    /**
     * listener and showDiscount are kept only in fields, not in the arguments Bundle. An instance
     * made with the no-argument constructor has a null listener and showDiscount false.
     */
    public static final RemoveWatermarkDialog newInstance(final RemoveWatermarkListener listener, final boolean showDiscount) {
        final RemoveWatermarkDialog removeWatermarkDialog = new RemoveWatermarkDialog();
        removeWatermarkDialog.listener = listener;
        removeWatermarkDialog.showDiscount = showDiscount;
        return removeWatermarkDialog;
    }

    @Override
    public void c0(final Bundle bundle) {
        super.c0(bundle);
        this.D0(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Override
    public View d0(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The layout is inflated without attaching. Each required child is looked up in a fixed
        // order, and the first one that is missing stops the chain.
        final View inflate = layoutInflater.inflate(R.layout.remove_watermark_popup_dialog, viewGroup, false);
        int id = R.id.divider4;
        final View divider = BindingUtils.findChildViewById(inflate, id);
        if (divider != null) {
            id = R.id.loadingView;
            final ProgressBar progressBar = (ProgressBar)BindingUtils.findChildViewById(inflate, id);
            if (progressBar != null) {
                id = R.id.nestedScrollView;
                final NestedScrollView nestedScrollView = (NestedScrollView) BindingUtils.findChildViewById(inflate, id);
                if (nestedScrollView != null) {
                    id = R.id.noThanksButton;
                    final TextView noThanksButton = (TextView)BindingUtils.findChildViewById(inflate, id);
                    if (noThanksButton != null) {
                        id = R.id.pro_features;
                        final LinearLayout proFeatures = (LinearLayout)BindingUtils.findChildViewById(inflate, id);
                        if (proFeatures != null) {
                            id = R.id.upgradeButton;
                            final TextView upgradeButton = (TextView)BindingUtils.findChildViewById(inflate, id);
                            if (upgradeButton != null) {
                                id = R.id.videoView;
                                final PlayerView videoView = (PlayerView)BindingUtils.findChildViewById(inflate, id);
                                if (videoView != null) {
                                    id = R.id.why_message;
                                    final TextView whyMessage = (TextView)BindingUtils.findChildViewById(inflate, id);
                                    if (whyMessage != null) {
                                        id = R.id.why_text;
                                        final TextView whyText = (TextView)BindingUtils.findChildViewById(inflate, id);
                                        if (whyText != null) {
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
        // id still holds the last id looked up, which is the one that came back null, so the
        // message names the missing view.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
    }

    @Override
    public void f0() {
        super.f0();
        // Drops cached views so none outlive the destroyed view.
        this.viewCache.clear();
    }

    @Override
    public void j0() {
        this.A0(false, false, false);
        this.Q = true;
    }

    @Override
    public void o0(final View view, final Bundle bundle) {
        final RemoveWatermarkPopupDialogBinding viewBindings = this.getViewBindings();
        // A new player is built each time the view is created. onDismiss stops and releases it.
        final w3.o_2 player = new w3.o_2.b_2(this.u0()).a();
        this.exoPlayer = player;
        ((w3.w_2)player).n(new PlayerStateListener(viewBindings));
        final Uri uri = c0_2.buildRawResourceUri(R.raw.remove_watermark_promo);
        final Context context = this.u0();
        final m5.q_2.a_2 dataSourceFactory = new m5.q_2.a_2(context);
        final b4.g_2 extractorsFactory = new b4.g_2();
        final m0.b_2 extractorsProvider = new m0.b_2(extractorsFactory);
        final a4.c_2 drmProvider = new a4.c_2();
        final m5.t_2 loadErrorPolicy = new m5.t_2();
        final i0_2 mediaItem = i0_2.a(uri);
        // The media item built from the raw URI must carry a local configuration, or this throws
        // before any source is built.
        Objects.requireNonNull(mediaItem.p);
        final i0_2.h_2 localConfiguration = mediaItem.p;
        final Object tag = localConfiguration.g;
        final i0_2.f_2 drmConfiguration = localConfiguration.c;
        a4.k_2 drmSessionManager;
        // DRM setup only applies from API 18 on
        if (drmConfiguration != null && d0_2.a >= 18) {
            // Under the lock, the stored configuration and its manager are replaced together. A
            // reader never pairs one configuration with another's manager.
            synchronized (drmProvider.a) {
                if (!d0_2.a(drmConfiguration, drmProvider.b)) {
                    drmProvider.b = drmConfiguration;
                    drmProvider.c = drmProvider.a(drmConfiguration);
                }
                drmSessionManager = drmProvider.c;
                Objects.requireNonNull(drmSessionManager);
            }
        }
        else {
            // Used when there is no DRM configuration or the device is below API 18.
            drmSessionManager = a4.k_2.a;
        }
        // 1048576 is 1024 × 1024.
        final x4.w_2 mediaSource = new x4.w_2(mediaItem, dataSourceFactory, extractorsProvider, drmSessionManager, loadErrorPolicy, 1048576, null);
        ((w3.w_2)player).u0(mediaSource);
        ((w3.w_2)player).w0(true);
        ((w3.w_2)player).C(1);
        ((w3.w_2)player).e();
        final PlayerView videoView = (PlayerView)viewBindings.videoView;
        videoView.setPlayer(this.exoPlayer);
        ((PlayerView)viewBindings.videoView).setResizeMode(4);
        final RemoveWatermarkPopupDialogBinding viewBindings2 = this.getViewBindings();
        ((ProgressBar)viewBindings2.loadingView).setVisibility(0);
        ((PlayerView)viewBindings2.videoView).setVisibility(8);
        ((NestedScrollView)viewBindings2.nestedScrollView).setVisibility(8);
        ((TextView)viewBindings2.noThanksButton).setOnClickListener(new UpgradeClickListener(this, 0));
        ((TextView)viewBindings2.upgradeButton).setOnClickListener(new UpgradeClickListener(this, 1));
        final TextView textView = (TextView)viewBindings2.upgradeButton;
        // Its single slot receives the price text chosen below and fills
        // R.string.upgrade_with_price.
        final Object[] array = { null };
        final AppPrefs appPrefs = this.cacheHelper;
        final Iterable premiumPacks = appPrefs.loadPremiumPacks();
        final boolean showDiscount = this.showDiscount;
        final Iterator iterator = premiumPacks.iterator();
        String string;
        // The discount path takes the first pack flagged as a special offer. If there is none, or
        // it has no price, a fixed discount string is used instead.
        if (showDiscount) {
            Object next;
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
                string = this.R(R.string.discounted_life_time_price, offerPrice);
            }
            else {
                string = this.Q(R.string.upgrade_discount_price);
            }
        }
        else {
            // Otherwise the monthly subscription is looked up by its product id. "$0.99" is shown
            // when that pack is absent or has no price.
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
            if (price == null) {
                startingPrice = "$0.99";
            }
            else {
                startingPrice = price;
            }
            string = this.R(R.string.upgrade_starting_price, startingPrice);
        }
        array[0] = string;
        final String text = this.R(R.string.upgrade_with_price, array);
        Spanned fromHtml;
        // The two-argument fromHtml exists only from API 24, so older devices use the one-argument
        // form.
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
        // The player is stopped and released before dismissal continues, so it does not keep
        // playing or hold resources after the dialog closes.
        final w3.o_2 exoPlayer = this.exoPlayer;
        ((w3.w_2)exoPlayer).y0();
        final w3.o_2 exoPlayer2 = this.exoPlayer;
        ((w3.w_2)exoPlayer2).q0();
        super.onDismiss(dialog);
    }

    public final RemoveWatermarkPopupDialogBinding getViewBindings() {
        return this.viewBindings;
    }

    /**
     * Callbacks for the dialog's two choices.
     */
    public interface RemoveWatermarkListener {
        void onUpgrade();

        void onNoThanks();
    }
}
