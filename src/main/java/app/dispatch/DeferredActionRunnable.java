/*
 * Packs one deferred action into a Runnable whose run() performs it later. Each constructor stores
 * a distinct kind code together with a target and an argument. run() switches on that code, casts
 * both objects back to the types that constructor accepted, and performs that single action. The
 * cases share no state inside this class; any state they read or change lives on the target or the
 * argument.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.billing.BillingHelper;
import app.dialogs.BottomSheetClickListener;
import app.dialogs.PurchaseProgressSheet;
import app.dialogs.UpgradeDialog;
import app.ui.binding.PurchaseFailedBinding;
import app.ui.binding.PurchaseSuccessBinding;
import app.ui.processing.ProcessingAdapter;

import app.dispatch.g_2;

import b4.x_2;

import com.android.billingclient.api.Purchase;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.appbar.MaterialToolbar;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import compress.CoroutineHelpersKt;

import g8.p_2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import n5.r_2;

import o5.q_2;

import w3.c0_2;
import w3.k1_2;
import w3.t0_2;
import w3.w_2;
import w3.x0_2;
import w3.y0_2;
import w3.z_2;

import x4.v_2;

public final class DeferredActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Only the constructors write it, and each writes a fixed code,
     * so the pairing of kind with the runtime types of target and argument is settled at
     * construction.
     */
    public final int kind;
    /**
     * Object the action works on. Its runtime type depends on kind and is cast back in run().
     */
    public final Object target;
    /**
     * Data handed to the action. For kind 18 it holds the dialog instead, and the counter array
     * sits in target.
     */
    public final Object argument;

    /**
     * Kind codes do not follow constructor order. Each constructor's code must match the case in
     * run() that casts to its parameter types, or run() would throw ClassCastException.
     */
    public DeferredActionRunnable(JobInfoSchedulerService target, JobParameters argument) {
        kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(Map.Entry target, a9.a_2 argument) {
        kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(p_2 target, c9.b_2 argument) {
        kind = 15;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(g8.r_2 target, c9.b_2 argument) {
        kind = 14;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(p5.j_2 target, SurfaceTexture argument) {
        kind = 13;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(q_2.a_2 target, Exception argument) {
        kind = 12;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(q_2.a_2 target, String argument) {
        kind = 11;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(q_2.a_2 target, o5.r_2 argument) {
        kind = 10;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(g_2.e_2 target, Typeface argument) {
        kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(y3.n_2.a_2 target, String argument) {
        kind = 6;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(x0.a_2.c_2 target, x0.c_2 argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(w_2 target, z_2.d_2 argument) {
        kind = 4;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(String target, x0.c_2 argument) {
        kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(z_2 target, x0_2 argument) {
        kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(a4.b_2.e_2 target, c0_2 argument) {
        kind = 7;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The int array is a one-element mutable counter. Each run of kind 18 adds one to element 0,
     * so the countdown only advances across runs that see the same array.
     */
    public DeferredActionRunnable(int[] target, UpgradeDialog argument) {
        kind = 18;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(BillingHelper target, Purchase argument) {
        kind = 17;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(v_2 target, x_2 argument) {
        kind = 8;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(n5.v_2 target, n5.v_2.b_2 argument) {
        kind = 9;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(PremiumAppActivity target, String argument) {
        kind = 19;
        this.target = target;
        this.argument = argument;
    }

    public DeferredActionRunnable(VideoProcessingActivity target, List argument) {
        kind = 20;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each case casts target and argument to the types its constructor accepted and then acts.
        // Case 2 always ends by throwing, and case 5 throws when delivery fails.
        switch (kind) {
            case 0: {
                ((g_2.e_2) target).e((Typeface) argument);
                break;
            }
            case 1: {
                x0.a_2.c_2 policy = (x0.a_2.c_2) target;
                x0.c_2 violation = (x0.c_2) argument;
                // Hands the violation to the a() method of the target's b object.
                policy.b.a(violation);
                break;
            }
            case 2: {
                String fragmentName = (String) target;
                x0.c_2 violation = (x0.c_2) argument;
                // The violation is logged with the fragment name and then thrown, so run() never
                // returns normally for this kind.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                throw violation;
            }
            case 3: {
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) argument;
                // Passing false to jobFinished tells the platform the job does not need
                // rescheduling.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                break;
            }
            case 4: {
                w_2 player = (w_2) target;
                z_2.d_2 update = (z_2.d_2) argument;
                // H is reduced by the update's c, and the full block below runs only when the
                // result is zero. For example, H 3 and c 2 leave 1, so only the flags are stored;
                // a later update with c 1 brings H to 0 and applies everything.
                int pendingOperations = player.H - update.c;
                player.H = pendingOperations;
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }
                if (update.f) {
                    player.K = update.g;
                }
                // Once H is zero, the stored flags and the update's b info are applied in a single
                // C0 call.
                if (pendingOperations == 0) {
                    k1_2 timeline = update.b.a;
                    boolean discontinuity = true;
                    // When r() is false for the current k0.a and true for the new timeline, l0 is
                    // set to -1 and m0 to 0.
                    if (!player.k0.a.r() && timeline.r()) {
                        player.l0 = -1;
                        player.m0 = 0L;
                    }
                    if (!timeline.r()) {
                        // The new timeline's w array is expected to have one entry per element of
                        // o. Each entry is copied into the b field of the element at the same
                        // index.
                        List timelines = Arrays.asList(((y0_2) timeline).w);
                        n5.a_2.d(timelines.size() == player.o.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            player.o.get(index).b = (k1_2) timelines.get(index);
                        }
                    }
                    // positionUs keeps this initial value unless a discontinuity is reported below
                    // and a position is chosen.
                    long positionUs = -9223372036854775807L;
                    if (player.J) {
                        // A discontinuity is reported only when the period or position actually changed
                        if (update.b.b.equals(player.k0.b) && update.b.d == player.k0.r) {
                            discontinuity = false;
                        }
                        if (discontinuity) {
                            // If r() is true for the timeline, or a() for the update's period id,
                            // the update's d position is used as is. Otherwise p0 derives the
                            // position from the timeline, period id and position.
                            if (timeline.r() || update.b.b.a()) {
                                positionUs = update.b.d;
                            } else {
                                t0_2 playbackInfo = update.b;
                                positionUs = player.p0(timeline, playbackInfo.b, playbackInfo.d);
                            }
                        }
                    } else {
                        // Without a pending J flag no discontinuity is reported, and positionUs
                        // stays at its initial value.
                        discontinuity = false;
                    }
                    // J is cleared before C0 so the flag from this batch is not carried into the
                    // next one.
                    player.J = false;
                    player.C0(update.b, 1, player.K, false, discontinuity, player.I, positionUs, -1);
                    break;
                }
                break;
            }
            case 5: {
                z_2 playerInternal = (z_2) target;
                x0_2 message = (x0_2) argument;
                Objects.requireNonNull(playerInternal);
                try {
                    // c may throw the checked w3.n_2. run() cannot declare it, so the error is
                    // logged and rethrown wrapped in a RuntimeException.
                    playerInternal.c(message);
                    break;
                } catch (w3.n_2 e) {
                    r_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 6: {
                y3.n_2.a_2 dispatcher = (y3.n_2.a_2) target;
                String decoderName = (String) argument;
                y3.n_2 listener = dispatcher.b;
                // Forwards the decoder name to q() on the dispatcher's b object.
                listener.q(decoderName);
                break;
            }
            case 7: {
                a4.b_2.e_2 sessionReference = (a4.b_2.e_2) target;
                c0_2 format = (c0_2) argument;
                a4.b_2 sessionManager = sessionReference.this$0;
                // Nothing happens when p on the outer object is 0 or q is already true. Otherwise
                // t must be non-null, and requireNonNull throws NullPointerException if it is not.
                // The result of b is stored in p, and the reference is added to the outer object's
                // n.
                if (sessionManager.p != 0 && !sessionReference.q) {
                    Looper looper = sessionManager.t;
                    Objects.requireNonNull(looper);
                    sessionReference.p = sessionManager.b(looper, sessionReference.o, format, false);
                    sessionReference.this$0.n.add(sessionReference);
                    break;
                }
                break;
            }
            case 8: {
                v_2 mediaPeriod = (v_2) target;
                x_2 seekMap = (x_2) argument;
                // When F is null, M keeps the received seek map. Otherwise M gets a replacement
                // x_2.b_2 built from the sentinel and 0, yet N still comes from the received map's
                // i().
                mediaPeriod.M = mediaPeriod.F == null ? seekMap : new x_2.b_2(-9223372036854775807L, 0L);
                mediaPeriod.N = seekMap.i();
                boolean durationUnset = false;
                // O becomes true only when T is false and i() returns the sentinel, and P is then
                // 7, otherwise 1. For example, T false with i() equal to the sentinel gives O true
                // and P 7; T true always gives O false and P 1.
                if (!mediaPeriod.T && seekMap.i() == -9223372036854775807L) {
                    durationUnset = true;
                }
                mediaPeriod.O = durationUnset;
                mediaPeriod.P = durationUnset ? 7 : 1;
                ((x4.w_2) mediaPeriod.u).v(mediaPeriod.N, seekMap.f(), mediaPeriod.O);
                // x() runs only while J is false.
                if (!mediaPeriod.J) {
                    mediaPeriod.x();
                }
                break;
            }
            case 9: {
                n5.v_2 listenerSet = (n5.v_2) target;
                ((n5.v_2.b_2) argument).a(listenerSet.c());
                break;
            }
            // Cases 10 to 12 share one shape: the dispatcher's b object receives the argument
            // through y, c or o respectively.
            case 10: {
                q_2.a_2 dispatcher = (q_2.a_2) target;
                o5.r_2 videoSize = (o5.r_2) argument;
                q_2 listener = dispatcher.b;
                listener.y(videoSize);
                break;
            }
            case 11: {
                q_2.a_2 dispatcher = (q_2.a_2) target;
                String decoderName = (String) argument;
                q_2 listener = dispatcher.b;
                listener.c(decoderName);
                break;
            }
            case 12: {
                q_2.a_2 dispatcher = (q_2.a_2) target;
                Exception error = (Exception) argument;
                q_2 listener = dispatcher.b;
                listener.o(error);
                break;
            }
            case 13: {
                p5.j_2 surfaceView = (p5.j_2) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture oldSurfaceTexture = surfaceView.u;
                Surface oldSurface = surfaceView.v;
                // A new Surface wraps the incoming texture. Both fields are replaced before the
                // listeners in o are called, so the target already holds the new pair during each
                // z() call.
                Surface surface = new Surface(surfaceTexture);
                surfaceView.u = surfaceTexture;
                surfaceView.v = surface;
                for (p5.j_2.b_2 listener : surfaceView.o) {
                    listener.z(surface);
                }
                // The previous texture and surface are released only after every listener has
                // received the new surface. Either may be null, for example when no earlier pair
                // was stored.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    break;
                }
                break;
            }
            case 14: {
                g8.r_2 optionalProvider = (g8.r_2) target;
                c9.b_2 provider = (c9.b_2) argument;
                // b must still equal the static d marker. A second call finds the stored provider
                // there and throws IllegalStateException.
                if (optionalProvider.b != g8.r_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                c9.a_2.a_3 handler;
                // Under the target's lock the handler is taken out of a, a is cleared and b
                // receives the provider. The handler's l() call happens after the lock is
                // released.
                synchronized (optionalProvider) {
                    handler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                handler.l(provider);
                break;
            }
            case 15: {
                p_2 providerSet = (p_2) target;
                c9.b_2 provider = (c9.b_2) argument;
                synchronized (providerSet) {
                    Object value = provider;
                    // If b is non-null, the value from the provider's get() is added to b;
                    // otherwise the provider object itself is added to a. The choice and the add
                    // both happen under the target's lock.
                    Set set = providerSet.b != null ? providerSet.b : providerSet.a;
                    if (providerSet.b != null) {
                        value = provider.get();
                    }
                    set.add(value);
                }
                break;
            }
            case 16: {
                Map.Entry entry = (Map.Entry) target;
                a9.a_2 event = (a9.a_2) argument;
                ((a9.b_2) entry.getKey()).a(event);
                break;
            }
            case 17: {
                BillingHelper billingHelper = (BillingHelper) target;
                Purchase purchase = (Purchase) argument;
                BillingHelper.BillingListener billingListener = billingHelper.listener;
                // With no listener set, the purchase is dropped without any callback.
                if (billingListener != null) {
                    billingListener.onPurchaseCompleted(purchase);
                    break;
                }
                break;
            }
            case 18: {
                int[] tickCount = (int[]) target;
                UpgradeDialog this$0 = (UpgradeDialog) argument;
                // Each run adds one tick and subtracts 1000 per tick from autoDismissDelay. For
                // example, a delay of 3000 gives 2000, then 1000, then 0 on the third run.
                tickCount[0] = tickCount[0] + 1;
                long timeToColdStartAd = this$0.autoDismissDelay - (tickCount[0] * 1000L);
                // At zero or below, the listener, if set, gets onNoThanks and the dialog is
                // dismissed either way.
                if (timeToColdStartAd <= 0) {
                    UpgradeDialog.UpgradeListener upgradeListener = this$0.listener;
                    if (upgradeListener != null) {
                        upgradeListener.onNoThanks();
                    }
                    this$0.dismissDialog();
                    break;
                } else {
                    // The wait-time view is looked up in the views cache first. If it is absent
                    // there, it is searched for under S and cached when found; the remaining time
                    // is then shown as a clock string.
                    Map<Integer, View> map = this$0.views;
                    View view = map.get(R.id.waitTimeView);
                    if (view == null && (view = this$0.S) != null && (view = view.findViewById(R.id.waitTimeView)) != null) {
                        map.put(Integer.valueOf(R.id.waitTimeView), view);
                    }
                    ((TextView) view).setText(CoroutineHelpersKt.formatClock(timeToColdStartAd));
                    break;
                }
            }
            case 19: {
                PremiumAppActivity premiumAppActivity = (PremiumAppActivity) target;
                String sku = (String) argument;
                // The sheet is updated only while the activity is neither finishing nor destroyed,
                // but onPurchaseSuccess below runs in every case.
                if (!premiumAppActivity.isFinishing() && !premiumAppActivity.isDestroyed()) {
                    PurchaseProgressSheet sheet = premiumAppActivity.getPurchaseProgressSheet();
                    // requireNonNull throws NullPointerException if the activity has no sheet. The
                    // success layout is then made visible (0), and the failed layout and progress
                    // bar are set to gone (8).
                    Objects.requireNonNull(sheet);
                    ((PurchaseSuccessBinding) sheet.getViewBindings().successLayout).containerLayout.setVisibility(0);
                    ((PurchaseFailedBinding) sheet.getViewBindings().failedLayout).containerLayout.setVisibility(8);
                    ((ProgressBar) sheet.getViewBindings().progressBar).setVisibility(8);
                    TextView textView = ((PurchaseSuccessBinding) sheet.getViewBindings().successLayout).titleText;
                    Object[] formatArgs = new Object[1];
                    String planName = "";
                    // The hashCode switch only narrows the candidates, and equals() confirms each
                    // SKU. Any unmatched SKU, including one that shares a hash but differs in
                    // text, leaves planName empty, so the message is formatted with an empty name.
                    switch (sku.hashCode()) {
                        case -1220625754:
                            if (sku.equals("com.video_compressor_converter_subs_yearly")) {
                                planName = "Yearly Premium Plan";
                                break;
                            }
                            break;
                        case -1035789958:
                            if (sku.equals("com.video_compressor_converter_subs_half_yearly")) {
                                planName = "Half Yearly Premium Plan";
                                break;
                            }
                            break;
                        case -946449551:
                            if (sku.equals("com.video_compressor_converter_subs_monthly")) {
                                planName = "Monthly Premium Plan";
                                break;
                            }
                            break;
                        case 228086073:
                            if (sku.equals("com.video_compressor_converter_lifetime")) {
                                planName = "Life Time Premium Plan";
                                break;
                            }
                            break;
                    }
                    formatArgs[0] = planName;
                    // R() formats the purchase_success_msg resource with the plan name as its only
                    // argument. After that, the subtitle text gets a click listener created with
                    // code 4.
                    textView.setText(sheet.R(R.string.purchase_success_msg, formatArgs));
                    ((PurchaseSuccessBinding) sheet.getViewBindings().successLayout).subtitleText.setOnClickListener(new BottomSheetClickListener(sheet, 4));
                }
                premiumAppActivity.onPurchaseSuccess();
                break;
            }
            case 20: {
                VideoProcessingActivity videoProcessingActivity = (VideoProcessingActivity) target;
                List list = (List) argument;
                // The finished list replaces the adapter's items, the toolbar shows the done
                // string, and the status text is set to gone (8).
                videoProcessingActivity.getAdapter().setItems(list);
                ((MaterialToolbar) videoProcessingActivity.viewBinding.toolbar).setTitle(videoProcessingActivity.getString(R.string.done));
                ((AppCompatTextView) videoProcessingActivity.viewBinding.statusText).setVisibility(8);
                ProcessingAdapter adapter = videoProcessingActivity.getAdapter();
                // isCompletionShown is set before b() is called on the adapter's o.
                adapter.isCompletionShown = true;
                adapter.o.b();
                // The delayed runnable is posted, with a 1000 ms delay, only when the lifecycle
                // state r.b is at least RESUMED; in an earlier state it is skipped.
                if (videoProcessingActivity.r.b.compareTo(androidx.lifecycle.j_2.c_2.RESUMED) >= 0) {
                    videoProcessingActivity.mainHandler.postDelayed(new androidx.activity.d_2(videoProcessingActivity), 1000L);
                }
                VideoProcessingService videoProcessingService = videoProcessingActivity.processingService;
                // processingService may be null, so cancelProcessing is called only when it is
                // set.
                if (videoProcessingService != null) {
                    videoProcessingService.cancelProcessing();
                }
                break;
            }
            // Codes without a case do nothing.
            default:
                break;
        }
    }
}
