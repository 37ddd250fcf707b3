/*
 * Screen for choosing a resolution preset and related compression settings, writing each choice
 * into a CompressViewModel shared through the host activity. onCreateView builds the view binding.
 * onViewCreated fetches the shared view model, attaches the option list and click handlers, and
 * fills the codec, format and speed labels. After that, selections arrive through the adapter and
 * option-sheet callbacks, and each one writes to the view model and then refreshes labels. A
 * second view model, scoped to this fragment, answers whether the user is premium, and
 * premium-only choices open an upgrade dialog instead of being applied. Callbacks that read
 * compressViewModel need onViewCreated to have run first, otherwise Kotlin's
 * uninitialized-property exception is thrown.
 */
package app.ui.resolution;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velrazo.CodecOptionSheet;
import app.common.Navigator;
import app.contracts.PassThroughIntentContract;
import app.quality.ViewModelStores;
import app.resolution2.CustomResolutionInputDialog;
import app.ui.binding.CodecInfoBinding;
import app.ui.binding.OptionRowBinding;
import app.ui.binding.ResolutionCompressFragmentBinding;
import options.MuteOptionBinding;
import app.dialogs.UpgradeDialog;
import app.dialogs.VolumeOptionSheet;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.Dimension;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.ResolutionCompressOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.ui.fastCompress.resolution.ResolutionCompressViewModel;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import zennetor.FormatOptionSheet;


import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import androidx.viewbinding.ViewBindings;

import callback.ActivityResultHandler;

import ui.speed.SpeedOptionBottomSheet;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Implements the four listener interfaces itself, so the adapter and the codec, format and speed
 * sheets report selections directly to the methods below.
 */
public final class ResolutionCompressFragment extends BaseInjectFragment
        implements ResolutionOptionAdapter.OptionListener,
        CodecOptionSheet.CodecSelectionListener,
        FormatOptionSheet.OnFormatSelectedListener,
        SpeedOptionBottomSheet.SpeedSelectionListener {

    /**
     * Built in the constructor; it resolves ResolutionCompressViewModel only on the first
     * getResolutionViewModel call, from this fragment's own view-model store.
     */
    public final Lazy viewModelLazy;
    /**
     * Cleared both in onDestroyView and in clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Assigned in onCreateView; every method that touches views reads it and throws if it is still
     * null.
     */
    public ResolutionCompressFragmentBinding viewBinding;
    /**
     * Not assigned in this class; it must be set before onUpgrade runs, which throws if it is
     * still null.
     */
    public Navigator activityNavigator;
    /**
     * Registered in onAttach with a pass-through intent contract; results are handed to an
     * ActivityResultHandler wrapping this fragment.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public static final int DEFAULT_POSITION = 0;

    /**
     * Lazily builds the list adapter; building calls requireContext, so the first access must come
     * after onAttach.
     */
    public final Lazy adapterLazy;
    /**
     * Activity-scoped settings object assigned in onViewCreated; every selection on this screen is
     * written here.
     */
    public CompressViewModel compressViewModel;
    /**
     * Listener objects are created once in the constructor and handed to each dialog or sheet this
     * fragment opens.
     */
    public final UpgradeDialog.UpgradeListener upgradeListener;
    public final CustomResolutionInputDialog.ResolutionListener customResolutionListener;
    public final VolumeOptionSheet.VolumeChangeListener volumeChangeListener;

    // ---- ResolutionOptionAdapter.OptionListener ----

    @Override
    public void onOptionSelected(ResolutionCompressOption option, int position) {
        Log.e("ResolutionCompressFragm", "onResolutionCompressOptionSelected: option : " + option);
        // Id -1 marks the Custom entry: it only opens the dimension dialog and leaves selection
        // flags and view-model limits untouched until the dialog reports back.
        if (option.getId() == -1) {
            // 自定义分辨率
            CustomResolutionInputDialog customResolutionInputDialog = new CustomResolutionInputDialog();
            // Starting dimension offered in the dialog; the third argument is the smaller of the
            // two sides, 480 here.
            Dimension dimension = new Dimension(480, 720, Math.min(480, 720), true);
            // The dialog reports through customResolutionListener, which retitles list entry 0 and
            // stores the threshold.
            customResolutionInputDialog.listener = this.customResolutionListener;
            customResolutionInputDialog.dimension = dimension;
            customResolutionInputDialog.show(getParentFragmentManager(), "CustomResolutionInputDi");

            return;
        }

        // Clears every flag first so that exactly one entry ends up selected, the one at the
        // tapped position.
        ResolutionOptionAdapter adapter = getOptionAdapter();
        for (ResolutionCompressOption resolutionCompressOption : adapter.options) {
            resolutionCompressOption.setSelected(false);
        }

        // Matches by index because the choice arrives as an adapter position; for example, tapping
        // the 720P row (position 4, since Custom occupies 0) marks only that entry.
        int i = 0;
        for (Iterator<ResolutionCompressOption> it = adapter.options.iterator(); it.hasNext(); i++) {
            ResolutionCompressOption resolutionCompressOption1 = it.next();
            if (i == position) {
                resolutionCompressOption1.setSelected(true);
            }
        }
        // A full refresh rebinds every row, so the old overlay hides and each row's click listener
        // captures its current position.
        adapter.notifyDataSetChanged();
        CompressViewModel compressViewModel = this.compressViewModel;
        if (compressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        // Mode 2 is the same value the custom-dimension listener writes; resolution, bitrate and
        // frame-rate limits are then copied from the tapped option's getters.
        compressViewModel.compressMode = 2;
        compressViewModel.resolutionThreshold = option.getResolutionThreshold();
        CompressViewModel compressViewModel2 = this.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel2.maxVideoBitRate = option.getBitRateThreshold();
        CompressViewModel compressViewModel3 = this.compressViewModel;
        if (compressViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel3.maxFrameRate = option.getFrameRateThreshold();
    }

    // ---- Upgrade / premium gating ----

    public final void showUpgradeDialog(int purpose) {
        // Shared by the premium gates: this class passes purpose 2 from premium format selection
        // and 5 from volume changes.
        UpgradeDialog dialog = new UpgradeDialog();
        dialog.listener = this.upgradeListener;
        dialog.showCountdown = false;
        dialog.purpose = purpose;
        dialog.show(getParentFragmentManager(), "upgrade_to_premium_dialog");
    }

    // ---- Option labels & selectors ----

    public final void updateOptionLabels() {
        // Reads the current codec, format and speed choices from the shared view model and copies
        // their titles into the three labels; it runs once in onViewCreated and again after each
        // sheet selection.
        CompressViewModel compressViewModel = this.compressViewModel;
        if (compressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        CodecOption codecOption = compressViewModel.selectedCodecOption;
        if (compressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        FormatOption formatOption = compressViewModel.selectedFormatOption;
        if (compressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        SpeedOption speedOption = compressViewModel.selectedSpeedOption;

        ResolutionCompressFragmentBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }

        // The codec label uses the trimmed title, while format and speed use the plain title.
        binding.compressionProperty.codecLabel.setText(codecOption.getTitleTrimmed());
        ResolutionCompressFragmentBinding binding2 = this.viewBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding2.compressionProperty.formatLabel.setText(formatOption.getTitle());
        ResolutionCompressFragmentBinding binding3 = this.viewBinding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding3.compressionProperty.speedLabel.setText(speedOption.getTitle());
    }

    // ---- AndroidX Fragment lifecycle ----

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // AndroidX requires registerForActivityResult before the fragment is created, and onAttach
        // meets that; registering later throws IllegalStateException.
        this.resultLauncher = registerForActivityResult(new PassThroughIntentContract(), new ActivityResultHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates with no parent and ignores viewGroup, so the root gets no layout params from a
        // container.
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.resolution_compress_fragment, null, false);
        // i always holds the id currently being looked up, so the exception below names whichever
        // required child is missing first.
        int i = R.id.adjustVolume;
        View adjustVolumeView = ViewBindings.findChildViewById(inflate, R.id.adjustVolume);
        if (adjustVolumeView != null) {
            OptionRowBinding bind = OptionRowBinding.bindAdjustVolume(adjustVolumeView);
            i = R.id.compressionProperty;
            View compressionPropertyView = ViewBindings.findChildViewById(inflate, R.id.compressionProperty);
            if (compressionPropertyView != null) {
                CodecInfoBinding bind2 = CodecInfoBinding.bind(compressionPropertyView);
                i = R.id.moreOptionCard;
                CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.moreOptionCard);
                if (cardView != null) {
                    i = R.id.muteOption;
                    View muteOptionView = ViewBindings.findChildViewById(inflate, R.id.muteOption);
                    if (muteOptionView != null) {
                        MuteOptionBinding bind3 = MuteOptionBinding.bind(muteOptionView);
                        i = R.id.optionListCard;
                        CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, R.id.optionListCard);
                        if (cardView2 != null) {
                            i = R.id.resolutionCompressOptionList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.resolutionCompressOptionList);
                            if (recyclerView != null) {
                                i = R.id.trimOption;
                                View trimOptionView = ViewBindings.findChildViewById(inflate, R.id.trimOption);
                                if (trimOptionView != null) {
                                    OptionRowBinding bind4 = OptionRowBinding.bindTrimVideo(trimOptionView);
                                    // Reached only when all seven children exist; the binding
                                    // wraps the root ConstraintLayout and the child bindings in
                                    // lookup order.
                                    this.viewBinding = new ResolutionCompressFragmentBinding((ConstraintLayout) inflate, bind, bind2, cardView, bind3, cardView2, recyclerView, bind4);
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "viewBinding.root");
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; for example, a layout without trimOption throws
        // with that id's resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Scoped to the activity, so other screens in the same activity read and write the same
        // settings object.
        this.compressViewModel = new ViewModelProvider(requireActivity()).get(CompressViewModel.class);
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        ResolutionCompressFragmentBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.resolutionCompressOptionList.setLayoutManager(layoutManager);
        binding.resolutionCompressOptionList.setAdapter(getOptionAdapter());

        TextView textView = binding.adjustVolume.titleText;
        CompressViewModel compressViewModel = this.compressViewModel;
        if (compressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        // The volume row title starts from the view model's current volume text, the same source
        // the volume listener uses later.
        textView.setText(compressViewModel.volumeText());

        // Each control gets an OptionClickListener distinguished by an integer code: 0 codec, 1
        // format, 2 speed, 3 mute, 4 trim, 5 volume.
        binding.compressionProperty.codecLabel.setOnClickListener(new OptionClickListener(this, 0));
        binding.compressionProperty.formatLabel.setOnClickListener(new OptionClickListener(this, 1));
        binding.compressionProperty.speedLabel.setOnClickListener(new OptionClickListener(this, 2));
        ((AppCompatCheckBox) binding.muteOption.muteCheckBox).setOnClickListener(new OptionClickListener(this, 3));
        binding.trimOption.rootView.setOnClickListener(new OptionClickListener(this, 4));
        binding.adjustVolume.rootView.setOnClickListener(new OptionClickListener(this, 5));
        // Runs last because it needs both viewBinding and compressViewModel to be set.
        updateOptionLabels();
    }

    public ResolutionCompressFragment() {
        // Default lazy mode synchronizes creation of the adapter.
        Lazy lazyAdapter = LazyKt.lazy(new AdapterSupplier());
        this.adapterLazy = lazyAdapter;
        // The supplier chain returns this fragment itself, so the resolution view model lives in
        // this fragment's own store; NONE mode skips locking.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerSupplier(new ParentFragmentSupplier(this)));
        // Store, creation extras and factory are all resolved from the same owner lazy, and only
        // when the view model is first requested.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResolutionCompressViewModel.class), new ViewModelStoreSupplier(ownerLazy), new CreationExtrasSupplier(null, ownerLazy), new ViewModelFactorySupplier(this, ownerLazy));

        this.upgradeListener = new UpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                // Accepting opens the premium screen through the navigator; declining does
                // nothing.
                Navigator navigator = ResolutionCompressFragment.this.activityNavigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
                navigator.openPremiumApp();
            }

            @Override
            public void onNoThanks() {
            }
        };

        // 自定义分辨率监听器：构建标题并刷新首项
        this.customResolutionListener = new CustomResolutionInputDialog.ResolutionListener() {
            @Override
            public void onDimensionSelected(Dimension dimension) {
                // Example: width 1280, height 720 and threshold 720 give the title Custom -
                // (1280x720) | 720P.
                String title = "Custom - (" + dimension.getWidth() + "x" + dimension.getHeight()
                        + ") | " + dimension.getThreshold() + "P";
                ResolutionOptionAdapter adapter = ResolutionCompressFragment.this.getOptionAdapter();
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(title, "title");
                // Depends on the Custom entry sitting at index 0 of the adapter list; only that
                // one row is redrawn.
                adapter.options.get(0).setTitle(title);
                adapter.notifyItemRangeChanged(0, 1);
                CompressViewModel compressViewModel = ResolutionCompressFragment.this.compressViewModel;
                if (compressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                // Sets only the mode and threshold; bitrate, frame rate and the selection flags
                // keep whatever values they had before.
                compressViewModel.compressMode = 2;
                compressViewModel.resolutionThreshold = dimension.getThreshold();
            }
        };

        // 音量选择监听：写入音量/静音并刷新音量标签
        this.volumeChangeListener = new VolumeOptionSheet.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {
                ResolutionCompressFragment fragment = ResolutionCompressFragment.this;
                // Non-premium users get the upgrade dialog, and the chosen volume is not stored.
                if (!fragment.getResolutionViewModel().isPremiumUser()) {
                    fragment.showUpgradeDialog(5);
                    return;
                }
                CompressViewModel compressViewModel = fragment.compressViewModel;
                if (compressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                compressViewModel.volumePercentage = volume;
                CompressViewModel compressViewModel3 = fragment.compressViewModel;
                if (compressViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                // Volume 0 also mutes: 0 sets muteVideo true, while 50 stores 50 and sets it
                // false.
                compressViewModel3.muteVideo = volume == 0;
                ResolutionCompressFragmentBinding binding = fragment.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // The label is refreshed from volumeText after both fields are written, so it
                // reflects the stored value.
                TextView textView = binding.adjustVolume.titleText;
                CompressViewModel compressViewModel4 = fragment.compressViewModel;
                if (compressViewModel4 != null) {
                    textView.setText(compressViewModel4.volumeText());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
            }
        };
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    public final ResolutionOptionAdapter getOptionAdapter() {
        // The first call creates the adapter with requireContext and this fragment as its
        // listener.
        return (ResolutionOptionAdapter) this.adapterLazy.getValue();
    }

    public final ResolutionCompressViewModel getResolutionViewModel() {
        // Resolves on the first call through the store, extras and factory suppliers below.
        return (ResolutionCompressViewModel) this.viewModelLazy.getValue();
    }

    // ---- Option sheet callbacks (select + label refresh) ----

    @Override
    public void onFormatSelected(FormatOption formatOption) {
        // Premium formats are refused for non-premium users; free formats, and any codec or speed,
        // are applied without a check.
        if (formatOption.isPremium() && !getResolutionViewModel().isPremiumUser()) {
            showUpgradeDialog(2);
            return;
        }
        CompressViewModel compressViewModel = this.compressViewModel;
        if (compressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel.updateSelectedFormatOption(formatOption);
        // Labels refresh after the view model update, so they show the stored choice.
        updateOptionLabels();
    }

    @Override
    public void onCodecSelected(CodecOption codecOption) {
        CompressViewModel compressViewModel = this.compressViewModel;
        if (compressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel.updateSelectedCodecOption(codecOption);
        updateOptionLabels();
    }

    @Override
    public void onSpeedSelected(SpeedOption speedOption) {
        Log.e("ResolutionCompressFragm", "onSpeedOptionSelected: option : " + speedOption);
        CompressViewModel compressViewModel = this.compressViewModel;
        if (compressViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        compressViewModel.updateSelectedSpeedOption(speedOption);
        updateOptionLabels();
    }

    // ---- Small supplier objects (Kotlin lazy delegate helpers) ----

    final class AdapterSupplier extends Lambda implements Function0 {
        /**
         * Zero-argument lambda that the adapter lazy invokes once.
         */
        AdapterSupplier() { super(0); }
        @Override public Object invoke() {
            return new ResolutionOptionAdapter(ResolutionCompressFragment.this.requireContext(), ResolutionCompressFragment.this);
        }
    }

    /**
     * Returns the fragment it was given; the constructor passes this fragment itself.
     */
    static final class ParentFragmentSupplier extends Lambda implements Function0 {
        private final Fragment fragment;
        public ParentFragmentSupplier(Fragment fragment) { super(0); this.fragment = fragment; }
        @Override public Object invoke() { return this.fragment; }
    }

    static final class StoreOwnerSupplier extends Lambda implements Function0 {
        private final Function0 supplier;
        public StoreOwnerSupplier(Function0 supplier) { super(0); this.supplier = supplier; }
        /**
         * Casts the supplied object to ViewModelStoreOwner, so a supplier returning anything else
         * fails here with a ClassCastException.
         */
        @Override public Object invoke() { return (ViewModelStoreOwner) this.supplier.invoke(); }
    }

    static final class ViewModelStoreSupplier extends Lambda implements Function0 {
        private final Lazy owner;
        public ViewModelStoreSupplier(Lazy owner) { super(0); this.owner = owner; }
        @Override public Object invoke() {
            // Gets the store from the owner held in the lazy, through the ViewModelStores helper,
            // passing the owner lazy and a descriptive string.
            return ViewModelStores.getViewModelStore(this.owner, "owner.viewModelStore");
        }
    }

    static final class CreationExtrasSupplier extends Lambda implements Function0 {
        private final Lazy owner;
        /**
         * The first argument is ignored; extras always come from the owner.
         */
        public CreationExtrasSupplier(Function0 ignored, Lazy owner) { super(0); this.owner = owner; }
        @Override public Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.getValue();
            HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            CreationExtras defaultExtras = extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : null;
            // Falls back to empty extras when the owner supplies no default extras.
            return defaultExtras != null ? defaultExtras : CreationExtras.Empty.INSTANCE;
        }
    }

    static final class ViewModelFactorySupplier extends Lambda implements Function0 {
        private final Fragment fragment;
        private final Lazy owner;
        public ViewModelFactorySupplier(Fragment fragment, Lazy owner) { super(0); this.fragment = fragment; this.owner = owner; }
        @Override public Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) this.owner.getValue();
            HasDefaultViewModelProviderFactory extrasOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            ViewModelProvider.Factory factory = extrasOwner != null ? extrasOwner.getDefaultViewModelProviderFactory() : null;
            // If the owner supplies no factory, the fragment's own default factory is used.
            if (factory == null) factory = this.fragment.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
            return factory;
        }
    }
}
