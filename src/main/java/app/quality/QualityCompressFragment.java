/*
 * Fragment for the compression-quality screen. It binds its layout by hand and wires click and
 * seek-bar listeners to the views. It writes the user's codec, format, speed, bit-rate,
 * frame-rate, resolution and volume choices into the CompressViewModel scoped to the host
 * activity. Picker callbacks arrive through listener fields built in the constructor; a value of
 * -1 opens a custom-input dialog, whose result is turned back into an option and applied like a
 * preset. Premium checks use a fragment-scoped QualityCompressViewModel, created lazily through
 * the getter lambdas in this package, and show an upgrade dialog when access is missing.
 * compressViewModel is set only in onViewCreated, and viewBinding only lives between onCreateView
 * and onDestroyView.
 */
package app.quality;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.Dimension;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.FrameRateOption;
import com.tormero.videocompressor.models.ResolutionOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.fastCompress.quality.QualityCompressViewModel;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import options.MuteOptionBinding;
import ui.base.BitRateOptionFragment;
import callback.ActivityResultHandler;
import app.velrazo.CodecOptionSheet;
import app.contracts.PassThroughIntentContract;
import app.resolution2.CustomResolutionInputDialog;
import app.ui.binding.CodecInfoBinding;
import app.ui.binding.OptionRowBinding;
import databinding.QualityCompressFragmentBinding;
import app.dialogs.UpgradeDialog;
import app.dialogs.VolumeOptionSheet;
import zennetor.FormatOptionSheet;
import frameRate.FrameRateOptionFragment;
import app.dialog.BitRateInputDialog;
import app.dialog.FrameRateInputDialog;
import app.common.Navigator;
import options.FrameRateOptionRepo;
import options.ResolutionOptionRepo;
import app.ui.resolution2.ResolutionOptionFragment;
import androidx.viewbinding.ViewBindings;
import ui.speed.SpeedOptionBottomSheet;

public final class QualityCompressFragment extends BaseHiltFragment implements CodecOptionSheet.CodecSelectionListener, FormatOptionSheet.OnFormatSelectedListener, SpeedOptionBottomSheet.SpeedSelectionListener {
    /**
     * Id 0 is the one passed to OptionClickListener for the percentage check box.
     */
    public static final int DEFAULT_ID = 0;
    /**
     * Shared with other screens of the same activity; assigned in onViewCreated. Any read before
     * that throws an uninitialized-property exception through the explicit checks.
     */
    public CompressViewModel compressViewModel;
    /**
     * Non-null only from onCreateView until onDestroyView. Each access checks it and throws
     * UninitializedPropertyAccessException rather than a plain NullPointerException.
     */
    public QualityCompressFragmentBinding viewBinding;
    /**
     * Read only when the user accepts an upgrade, so it must be set by then.
     */
    public Navigator activityNavigator;
    /**
     * Maps a frame rate typed into the custom dialog to a FrameRateOption.
     */
    public FrameRateOptionRepo frameRateOptionRepo;
    /**
     * Maps the threshold of a custom Dimension to a ResolutionOption.
     */
    public ResolutionOptionRepo resolutionOptionRepo;
    /**
     * Set in onAttach on each attach, before the fragment is created.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Views keyed by id; emptied by clearViewCache and onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Created in the constructor but resolved only on the first getQualityViewModel call. Its
     * store, extras and factory all come from one owner lazy.
     */
    public final Lazy qualityViewModelLazy;
    /**
     * These callback objects are built once in the constructor. The dialogs opened by this class
     * receive them as their listener, so results flow back into this fragment.
     */
    public final UpgradeDialog.UpgradeListener upgradeListener;
    public final BitRateOptionFragment.OnBitRateSelectedListener bitRateListener;
    public final FrameRateOptionFragment.FrameRateSelectListener frameRateListener;
    public final ResolutionOptionFragment.ResolutionClickListener resolutionListener;
    public final FrameRateInputDialog.OnFrameRateSetListener customFrameRateListener;
    public final BitRateInputDialog.OnBitRateSetListener customBitRateListener;
    public final CustomResolutionInputDialog.ResolutionListener customResolutionListener;
    public final VolumeOptionSheet.VolumeChangeListener volumeChangeListener;

    /**
     * Shows title and range joined by a space, then sets compressMode to 4 and stores the kbps
     * value. For example, title "High" with range "(2 Mbps)" shows "High (2 Mbps)".
     */
    public static final void applyBitRateOption(QualityCompressFragment fragment, BitRateOption bitRateOption) {
        QualityCompressFragmentBinding binding = fragment.viewBinding;
        // The throw helper always throws, so the throw null after it is never reached and only
        // ends the branch.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.fixedBitRateValue.setText(bitRateOption.getTitle() + " " + bitRateOption.getRange());
        CompressViewModel compressViewModel2 = fragment.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        // Every apply method sets compressMode to 4 with its value, so picking any fixed option
        // also switches the mode.
        compressViewModel2.compressMode = 4;
        // On the bitRateListener path this is never -1, because that value opens the input dialog
        // instead.
        compressViewModel2.customVideoBitRate = bitRateOption.getValueInKBPS();
    }

    /**
     * An original-rate option shows its bare title; any other gets " fps" appended, so title "30"
     * shows "30 fps". It then sets mode 4 and stores the rate as a double.
     */
    public static final void applyFrameRateOption(QualityCompressFragment fragment, FrameRateOption frameRateOption) {
        QualityCompressFragmentBinding binding = fragment.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.fixedFrameRateValue.setText(frameRateOption.isOriginal() ? frameRateOption.getTitle() : frameRateOption.getTitle() + " fps");
        CompressViewModel compressViewModel2 = fragment.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel2.compressMode = 4;
        compressViewModel2.customFrameRate = frameRateOption.getValue();
    }

    /**
     * Shows the option title and stores its value as the resolution threshold. On the custom path
     * the value comes from ResolutionOptionRepo, which uses the entered Dimension's threshold.
     */
    public static final void applyResolutionOption(QualityCompressFragment fragment, ResolutionOption resolutionOption) {
        QualityCompressFragmentBinding binding = fragment.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.fixedResolutionValue.setText(resolutionOption.getTitle());
        CompressViewModel compressViewModel2 = fragment.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel2.compressMode = 4;
        compressViewModel2.customResolutionThreshold = resolutionOption.getValue();
    }

    /**
     * Copies the codec, format and speed held by the view model into the three labels of the
     * compression-property row. It is called after each of those selections and once in
     * onViewCreated, so the labels follow the view model.
     */
    public final void refreshOptionLabels() {
        CompressViewModel compressViewModel2 = this.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        CodecOption codecOption = compressViewModel2.selectedCodecOption;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        FormatOption formatOption = compressViewModel2.selectedFormatOption;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        SpeedOption speedOption = compressViewModel2.selectedSpeedOption;
        QualityCompressFragmentBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The codec label uses the trimmed title, while format and speed use the plain title.
        binding.compressionProperty.codecLabel.setText(codecOption.getTitleTrimmed());
        QualityCompressFragmentBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding2.compressionProperty.formatLabel.setText(formatOption.getTitle());
        QualityCompressFragmentBinding binding3 = this.viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding3.compressionProperty.speedLabel.setText(speedOption.getTitle());
    }

    /**
     * Shows the upgrade dialog without a countdown, on the parent fragment manager under a fixed
     * tag. featureCode becomes the dialog's purpose: this class passes 2 for a premium format and
     * 5 for a volume change.
     */
    public final void showUpgradeDialog(int featureCode) {
        UpgradeDialog.UpgradeListener listener = upgradeListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        UpgradeDialog upgradeDialog = new UpgradeDialog();
        upgradeDialog.listener = listener;
        upgradeDialog.showCountdown = false;
        upgradeDialog.purpose = featureCode;
        upgradeDialog.show(getParentFragmentManager(), "upgrade_to_premium_dialog");
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Registering in onAttach happens before the fragment is created, as
        // registerForActivityResult requires. Results go to ActivityResultHandler, which is given
        // this fragment.
        activityResultLauncher = registerForActivityResult(new PassThroughIntentContract(), new ActivityResultHandler(this));
    }

    /** Binds the layout by hand and reports the resource name of the first missing view. */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The passed inflater is only null-checked; the context's inflater is used instead. It
        // inflates with no parent and attachToRoot false, and the fragment attaches the returned
        // root itself.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.quality_compress_fragment, null, false);
        // viewId always holds the id of the lookup in progress. If a lookup returns null, the
        // exception at the end names that view; for example, a missing fixedValueCheckBox leaves
        // viewId at R.id.fixedValueCheckBox.
        int viewId = R.id.adjustVolume;
        View adjustVolumeView = ViewBindings.findChildViewById(inflate, R.id.adjustVolume);
        if (adjustVolumeView != null) {
            // Included layouts are wrapped in their own binding classes as soon as they are found,
            // before the next lookup runs.
            OptionRowBinding bindAdjustVolume = OptionRowBinding.bindAdjustVolume(adjustVolumeView);
            viewId = R.id.bitRateLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitRateLabel);
            if (textView != null) {
                viewId = R.id.bitRateSeekbar;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.bitRateSeekbar);
                if (seekBar != null) {
                    viewId = R.id.bitRateValue;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bitRateValue);
                    if (textView2 != null) {
                        viewId = R.id.compressionProperty;
                        View compressionPropertyView = ViewBindings.findChildViewById(inflate, R.id.compressionProperty);
                        if (compressionPropertyView != null) {
                            CodecInfoBinding bind = CodecInfoBinding.bind(compressionPropertyView);
                            viewId = R.id.fixedBitRateLabel;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fixedBitRateLabel);
                            if (textView3 != null) {
                                viewId = R.id.fixedBitRateValue;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fixedBitRateValue);
                                if (textView4 != null) {
                                    viewId = R.id.fixedFrameRateLabel;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fixedFrameRateLabel);
                                    if (textView5 != null) {
                                        viewId = R.id.fixedFrameRateValue;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fixedFrameRateValue);
                                        if (textView6 != null) {
                                            viewId = R.id.fixedResolutionLabel;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fixedResolutionLabel);
                                            if (textView7 != null) {
                                                viewId = R.id.fixedResolutionValue;
                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fixedResolutionValue);
                                                if (textView8 != null) {
                                                    viewId = R.id.fixedValueCheckBox;
                                                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.fixedValueCheckBox);
                                                    if (checkBox != null) {
                                                        viewId = R.id.fixedValueContainer;
                                                        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.fixedValueContainer);
                                                        if (cardView != null) {
                                                            viewId = R.id.fixedValueOptionContainer;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.fixedValueOptionContainer);
                                                            if (constraintLayout != null) {
                                                                viewId = R.id.frameRateLabel;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.frameRateLabel);
                                                                if (textView9 != null) {
                                                                    viewId = R.id.frameRateSeekbar;
                                                                    SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.frameRateSeekbar);
                                                                    if (seekBar2 != null) {
                                                                        viewId = R.id.frameRateValue;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.frameRateValue);
                                                                        if (textView10 != null) {
                                                                            viewId = R.id.guideline;
                                                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline);
                                                                            if (guideline != null) {
                                                                                viewId = R.id.guideline2;
                                                                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guideline2);
                                                                                if (guideline2 != null) {
                                                                                    viewId = R.id.moreOptionCard;
                                                                                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, R.id.moreOptionCard);
                                                                                    if (cardView2 != null) {
                                                                                        viewId = R.id.muteOption;
                                                                                        View muteOptionView = ViewBindings.findChildViewById(inflate, R.id.muteOption);
                                                                                        if (muteOptionView != null) {
                                                                                            MuteOptionBinding muteOption = MuteOptionBinding.bind(muteOptionView);
                                                                                            viewId = R.id.percentageCheckBox;
                                                                                            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(inflate, R.id.percentageCheckBox);
                                                                                            if (checkBox2 != null) {
                                                                                                viewId = R.id.percentageContainer;
                                                                                                CardView cardView3 = (CardView) ViewBindings.findChildViewById(inflate, R.id.percentageContainer);
                                                                                                if (cardView3 != null) {
                                                                                                    viewId = R.id.percentageOptionContainer;
                                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.percentageOptionContainer);
                                                                                                    if (constraintLayout2 != null) {
                                                                                                        viewId = R.id.resolutionLabel;
                                                                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.resolutionLabel);
                                                                                                        if (textView11 != null) {
                                                                                                            viewId = R.id.resolutionSeekbar;
                                                                                                            SeekBar seekBar3 = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.resolutionSeekbar);
                                                                                                            if (seekBar3 != null) {
                                                                                                                viewId = R.id.resolutionValue;
                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, R.id.resolutionValue);
                                                                                                                if (textView12 != null) {
                                                                                                                    viewId = R.id.trimOption;
                                                                                                                    View trimOptionView = ViewBindings.findChildViewById(inflate, R.id.trimOption);
                                                                                                                    if (trimOptionView != null) {
                                                                                                                        OptionRowBinding bindTrimVideo = OptionRowBinding.bindTrimVideo(trimOptionView);
                                                                                                                        // Reached only when all lookups succeeded. The root
                                                                                                                        // must be a ConstraintLayout; it is both stored
                                                                                                                        // inside the binding and returned as the fragment's
                                                                                                                        // view.
                                                                                                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) inflate;
                                                                                                                        this.viewBinding = new QualityCompressFragmentBinding(constraintLayout3, bindAdjustVolume, textView, seekBar, textView2, bind, textView3, textView4, textView5, textView6, textView7, textView8, checkBox, cardView, constraintLayout, textView9, seekBar2, textView10, guideline, guideline2, cardView2, muteOption, checkBox2, cardView3, constraintLayout2, textView11, seekBar3, textView12, bindTrimVideo);
                                                                                                                        return constraintLayout3;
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
        // Any failed lookup falls through every nested if to this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding and cached views along with the view hierarchy, so nothing keeps a
        // destroyed view alive.
        this.viewCache.clear();
        this.viewBinding = null;
    }

    /**
     * This runs after onCreateView has set viewBinding. It takes the activity-scoped
     * CompressViewModel, attaches all view listeners, then fills the labels.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // requireActivity needs an attached fragment, so this cannot happen in the constructor.
        // Constructor-built listeners that read compressViewModel throw if they fire before this
        // line.
        this.compressViewModel = new ViewModelProvider(requireActivity()).get(CompressViewModel.class);
        QualityCompressFragmentBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // Each seek bar gets its own listener object holding this fragment.
        binding.frameRateSeekbar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
        QualityCompressFragmentBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding2.bitRateSeekbar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
        QualityCompressFragmentBinding binding3 = this.viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding3.resolutionSeekbar.setOnSeekBarChangeListener(new ThirdSeekBarListener(this));
        QualityCompressFragmentBinding binding4 = this.viewBinding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The numeric ids select the action inside OptionClickListener and ClickListeners: 0 and 2
        // for the two check boxes, 3 to 8 for the codec, format and speed labels and the three
        // fixed values, 9 for mute, 10 for trim, and 1 for volume.
        binding4.percentageCheckBox.setOnClickListener(new OptionClickListener(this, DEFAULT_ID));
        binding4.fixedValueCheckBox.setOnClickListener(new OptionClickListener(this, 2));
        ClickListeners.bindClickListener(this, 3, binding4.compressionProperty.codecLabel);
        ClickListeners.bindClickListener(this, 4, binding4.compressionProperty.formatLabel);
        ClickListeners.bindClickListener(this, 5, binding4.compressionProperty.speedLabel);
        ClickListeners.bindClickListener(this, 6, binding4.fixedFrameRateValue);
        ClickListeners.bindClickListener(this, 7, binding4.fixedBitRateValue);
        ClickListeners.bindClickListener(this, 8, binding4.fixedResolutionValue);
        ((AppCompatCheckBox) binding4.muteOption.muteCheckBox).setOnClickListener(new OptionClickListener(this, 9));
        binding4.trimOption.rootView.setOnClickListener(new OptionClickListener(this, 10));
        binding4.adjustVolume.rootView.setOnClickListener(new OptionClickListener(this, 1));
        // Runs after compressViewModel is set, because refreshOptionLabels reads the current
        // codec, format and speed from it.
        refreshOptionLabels();
        QualityCompressFragmentBinding binding5 = this.viewBinding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        TextView textView = binding5.adjustVolume.titleText;
        CompressViewModel compressViewModel2 = this.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        // The volume row title is filled from the view model, so it shows any volume set before
        // this view was created.
        textView.setText(compressViewModel2.volumeText());
    }

    /**
     * Only object creation happens here. Nothing reads views, the context, compressViewModel or
     * the repos until a listener fires later.
     */
    public QualityCompressFragment() {
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // With NONE, the owner is computed on first read without synchronization. The same
        // ownerLazy feeds the store, extras and factory getters, so all three resolve one owner:
        // this fragment.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerGetter(ownerProvider));
        // createViewModelLazy defers creating QualityCompressViewModel until getQualityViewModel
        // first reads it. Because the owner is this fragment, the instance lives in the fragment's
        // store.
        qualityViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(QualityCompressViewModel.class), new ViewModelStoreGetter(ownerLazy), new CreationExtrasGetter(null, ownerLazy),
                new ViewModelFactoryGetter(this, ownerLazy));
        // Accepting the upgrade opens the premium app through activityNavigator. Declining leaves
        // everything unchanged.
        upgradeListener = new UpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                Navigator navigator = QualityCompressFragment.this.activityNavigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
                navigator.openPremiumApp();
            }

            @Override
            public void onNoThanks() {}
        };
        // Preset bit rates are applied at once. The custom dialog reports through
        // customBitRateListener, which applies its option the same way.
        bitRateListener = new BitRateOptionFragment.OnBitRateSelectedListener() {
            @Override
            public void onBitRateSelected(BitRateOption bitRateOption, int position) {
                // A value of -1 opens the input dialog instead.
                if (bitRateOption.getValueInKBPS() == -1) {
                    QualityCompressFragment fragment = QualityCompressFragment.this;
                    BitRateInputDialog.OnBitRateSetListener listener = fragment.customBitRateListener;
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    BitRateInputDialog dialog = new BitRateInputDialog();
                    dialog.listener = listener;
                    dialog.show(fragment.getParentFragmentManager(), "custom_frame_rate");
                } else {
                    QualityCompressFragment.applyBitRateOption(QualityCompressFragment.this, bitRateOption);
                }
            }
        };
        // A value of -1.0 marks the custom entry. The dialog is seeded with the current
        // customFrameRate (for example, 24.0 if that was last applied), and its result returns
        // through customFrameRateListener.
        frameRateListener = new FrameRateOptionFragment.FrameRateSelectListener() {
            @Override
            public void onOptionSelected(FrameRateOption frameRateOption, int position) {
                if (frameRateOption.getValue() == -1.0) {
                    QualityCompressFragment fragment = QualityCompressFragment.this;
                    CompressViewModel compressViewModel2 = fragment.compressViewModel;
                    if (compressViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                        throw null;
                    }
                    double currentFrameRate = compressViewModel2.customFrameRate;
                    FrameRateInputDialog.OnFrameRateSetListener listener = fragment.customFrameRateListener;
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    FrameRateInputDialog dialog = new FrameRateInputDialog();
                    dialog.listener = listener;
                    dialog.frameRate = currentFrameRate;
                    dialog.show(fragment.getParentFragmentManager(), "custom_frame_rate");
                } else {
                    QualityCompressFragment.applyFrameRateOption(QualityCompressFragment.this, frameRateOption);
                }
            }
        };
        // For the custom entry, the dialog is seeded from the selected videos' original sizes.
        // Preset options are applied directly.
        resolutionListener = new ResolutionOptionFragment.ResolutionClickListener() {
            @Override
            public void onResolutionClick(ResolutionOption resolutionOption, int position) {
                if (resolutionOption.getValue() == -1) {
                    QualityCompressFragment fragment = QualityCompressFragment.this;
                    CompressViewModel compressViewModel2 = fragment.compressViewModel;
                    if (compressViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                        throw null;
                    }
                    // Largest original width and height among the selected videos.
                    int maxWidth = 0;
                    for (VideoFile videoFile : compressViewModel2.videoFiles) {
                        VideoInfo originalVideoInfo = videoFile.getOriginalVideoInfo();
                        // A video without original info contributes -1, which never beats the
                        // starting 0. With no videos, or none with info, both maxima stay 0.
                        maxWidth = Math.max(maxWidth, originalVideoInfo != null ? originalVideoInfo.getWidth() : -1);
                    }
                    CompressViewModel compressViewModel3 = fragment.compressViewModel;
                    if (compressViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                        throw null;
                    }
                    int maxHeight = 0;
                    for (VideoFile videoFile : compressViewModel3.videoFiles) {
                        VideoInfo originalVideoInfo = videoFile.getOriginalVideoInfo();
                        maxHeight = Math.max(maxHeight, originalVideoInfo != null ? originalVideoInfo.getHeight() : -1);
                    }
                    CustomResolutionInputDialog.ResolutionListener listener = fragment.customResolutionListener;
                    // The two maxima can come from different videos. The third argument is the
                    // smaller of them; for example, a widest of 1920 and a tallest of 1080 give
                    // 1080.
                    Dimension dimension = new Dimension(maxWidth, maxHeight, Math.min(maxWidth, maxHeight), true);
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    CustomResolutionInputDialog dialog = new CustomResolutionInputDialog();
                    dialog.listener = listener;
                    dialog.dimension = dimension;
                    dialog.show(fragment.getParentFragmentManager(), "CustomResolutionInputDi");
                } else {
                    QualityCompressFragment.applyResolutionOption(QualityCompressFragment.this, resolutionOption);
                }
            }
        };
        // The typed rate goes through FrameRateOptionRepo first, so the label and stored value
        // come from the returned option rather than the raw number.
        customFrameRateListener = new FrameRateInputDialog.OnFrameRateSetListener() {
            @Override
            public void onFrameRateSet(double frameRate) {
                FrameRateOptionRepo frameRateOptionRepository = QualityCompressFragment.this.frameRateOptionRepo;
                if (frameRateOptionRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frameRateOptionRepo");
                    throw null;
                }
                FrameRateOption frameRateOption = frameRateOptionRepository.optionFor(frameRate);
                QualityCompressFragment.applyFrameRateOption(QualityCompressFragment.this, frameRateOption);
            }
        };
        customBitRateListener = new BitRateInputDialog.OnBitRateSetListener() {
            @Override
            public void onBitRateSet(BitRateOption bitRateOption) {
                QualityCompressFragment.applyBitRateOption(QualityCompressFragment.this, bitRateOption);
            }
        };
        // Only the dimension's threshold picks the option. The entered width and height are not
        // stored by this listener.
        customResolutionListener = new CustomResolutionInputDialog.ResolutionListener() {
            @Override
            public void onDimensionSelected(Dimension dimension) {
                ResolutionOptionRepo resolutionOptionRepository = QualityCompressFragment.this.resolutionOptionRepo;
                if (resolutionOptionRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resolutionOptionRepo");
                    throw null;
                }
                ResolutionOption resolutionOption = resolutionOptionRepository.optionFor(dimension.getThreshold());
                QualityCompressFragment.applyResolutionOption(QualityCompressFragment.this, resolutionOption);
            }
        };
        // Non-premium users get the upgrade dialog with code 5, and no volume is stored. Premium
        // users have the percentage saved, mute set only when the volume is 0 (so 0 mutes and 50
        // unmutes), and the row title refreshed from volumeText.
        volumeChangeListener = new VolumeOptionSheet.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                QualityCompressFragment fragment = QualityCompressFragment.this;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                if (!fragment.getQualityViewModel().isPremiumUser()) {
                    QualityCompressFragment.this.showUpgradeDialog(5);
                } else {
                    QualityCompressFragment fragment2 = QualityCompressFragment.this;
                    CompressViewModel compressViewModel2 = fragment2.compressViewModel;
                    if (compressViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                        throw null;
                    }
                    compressViewModel2.volumePercentage = volume;
                    if (compressViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                        throw null;
                    }
                    compressViewModel2.muteVideo = volume == 0;
                    QualityCompressFragmentBinding binding = fragment2.viewBinding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    TextView textView = binding.adjustVolume.titleText;
                    if (compressViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                        throw null;
                    }
                    textView.setText(compressViewModel2.volumeText());
                }
            }
        };
    }

    /**
     * Empties the same map that onDestroyView clears.
     */
    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Sets both boxes, leaving percentage checked and fixed value unchecked, so neither keeps an
     * earlier state. It needs a live viewBinding.
     */
    public final void syncCheckBoxes() {
        QualityCompressFragmentBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.percentageCheckBox.setChecked(true);
        QualityCompressFragmentBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding2.fixedValueCheckBox.setChecked(false);
    }

    /**
     * The first call creates the view model through the getter lambdas; later calls return the
     * same instance.
     */
    public final QualityCompressViewModel getQualityViewModel() {
        return (QualityCompressViewModel) this.qualityViewModelLazy.getValue();
    }

    /**
     * A premium format chosen by a non-premium user opens the upgrade dialog with code 2 and
     * leaves the selection unchanged. Any other choice is stored in the view model, then the
     * labels are refreshed.
     */
    @Override
    public void onFormatSelected(FormatOption formatOption) {
        if (formatOption.isPremium() && !getQualityViewModel().isPremiumUser()) {
            showUpgradeDialog(2);
        } else {
            CompressViewModel compressViewModel2 = this.compressViewModel;
            if (compressViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                throw null;
            }
            compressViewModel2.updateSelectedFormatOption(formatOption);
            refreshOptionLabels();
        }
    }

    /**
     * Codec choices are stored with no premium check, then the labels are refreshed.
     */
    @Override
    public void onCodecSelected(CodecOption codecOption) {
        CompressViewModel compressViewModel2 = this.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel2.updateSelectedCodecOption(codecOption);
        refreshOptionLabels();
    }

    /**
     * Logs the chosen option at error level, then stores it and refreshes the labels, like the
     * codec path.
     */
    @Override
    public void onSpeedSelected(SpeedOption speedOption) {
        Log.e("QualityCompressFragment", "onSpeedOptionSelected: option : " + speedOption);
        CompressViewModel compressViewModel2 = this.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel2.updateSelectedSpeedOption(speedOption);
        refreshOptionLabels();
    }
}
