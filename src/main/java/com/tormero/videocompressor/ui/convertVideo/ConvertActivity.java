/*
 * Lets the user pick conversion settings for a set of chosen videos and start the conversion. The
 * constructor only stores producers and listener objects: the view model and both adapters are
 * created lazily on first use. Each option-sheet listener writes its choice straight into a
 * ConvertViewModel field and then rewrites the matching value label through findCachedView,
 * because nothing else refreshes those labels. Frame rate, bit rate, resolution and quick-compress
 * choices change state only for premium users. onCreate must run first, since it inflates the
 * layout, wires every click handler and starts loading the chosen videos.
 */
package com.tormero.videocompressor.ui.convertVideo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.FrameRateOption;
import com.tormero.videocompressor.models.QuickCompressOption;
import com.tormero.videocompressor.models.ResolutionOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.models.VideoFile;

import app.bitrate.BitRateFragment;
import app.velrazo.CodecOptionSheet;
import app.common.DialogHelper;
import app.common.Navigator;
import app.compress.ui.CoroutineUtilsKt;
import app.compress.ui.OptionListAdapter;
import app.convert.ConvertResultHandler;
import app.convert.ConvertBaseActivity;
import app.convert.ConvertClickListener;
import app.convert.ConvertViews;
import app.convert.FetchChosenVideosTask;
import app.convert.CompressVideoTask;
import app.dialogs.UpgradeDialog;
import zennetor.FormatOptionSheet;
import ui.framerate.FrameRateOptionFragment;
import app.resolution.ResolutionOptionFragment;
import app.selectedvideo.SelectedVideoAdapter;
import ui.speed.SpeedOptionBottomSheet;
import compress.CoroutineHelpersKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both adapter listener interfaces so that the adapters built by the constructor's
 * factories can report remove clicks and quick-option clicks back to this activity.
 */
public final class ConvertActivity extends ConvertBaseActivity implements SelectedVideoAdapter.SelectedVideoListener, OptionListAdapter.OptionListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Assigned from outside the constructor; reading it through getDialogHelper before that
     * happens throws instead of returning null.
     */
    public DialogHelper dialogHelper;
    public Navigator activityNavigator;
    /**
     * Set in onCreate with a ConvertResultHandler of index 3, so it is null until onCreate has
     * run.
     */
    public ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * Maps a view id to the view already found for it, so repeated label updates skip
     * findViewById; filled only by findCachedView and never cleared.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Holds a ViewModelLazy; the ConvertViewModel itself is created or retrieved on the first
     * getViewModel call, not here.
     */
    public final Lazy viewModel;
    /**
     * Built on first getValue, which happens in onCreate when the video strip's adapter is set.
     */
    public final Lazy selectedVideoAdapter;
    /**
     * Built on first getValue; onCreate loads its options before attaching it to the list.
     */
    public final Lazy quickCompressAdapter;
    public final UpgradeDialog.UpgradeListener premiumDialogListener;
    public final Observer<List<VideoFile>> videoListObserver;
    public final CodecOptionSheet.CodecSelectionListener codecSelectListener;
    public final FormatOptionSheet.OnFormatSelectedListener formatSelectListener;
    public final SpeedOptionBottomSheet.SpeedSelectionListener speedSelectListener;
    public final FrameRateOptionFragment.OnFrameRateSelectedListener frameRateSelectListener;
    public final BitRateFragment.BitRateListener bitRateSelectListener;
    public final ResolutionOptionFragment.Listener resolutionSelectListener;
    public final Observer<Boolean> isLoadingObserver;
    public final Observer<Boolean> isEnabledObserver;

    public ConvertActivity() {
        super();
        ViewModelFactoryGetter factoryGetter = new ViewModelFactoryGetter(this);
        // Only the store, factory and extras producers are captured here, so the activity's
        // ViewModelStore and default factory are fetched when getViewModel first runs, not while
        // the constructor is executing.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ConvertViewModel.class), new ViewModelStoreGetter(this), factoryGetter,
                new CreationExtrasGetter(null, this));
        // Zero-argument Lambda used as the lazy initializer; super(0) records its arity of zero.
        final class SelectedVideoAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ConvertActivity convertActivity = ConvertActivity.this;
                // The activity is passed twice, as context and as the SelectedVideoListener that
                // receives item and remove clicks.
                return new SelectedVideoAdapter(convertActivity, convertActivity);
            }

            public SelectedVideoAdapterFactory() {
                super(0);
            }
        }
        selectedVideoAdapter = LazyKt.lazy(new SelectedVideoAdapterFactory());
        final class QuickCompressAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ConvertActivity convertActivity = ConvertActivity.this;
                // As above, the activity serves as both context and the OptionListener that
                // receives onQuickCompressOptionSelected.
                return new OptionListAdapter(convertActivity, convertActivity);
            }

            public QuickCompressAdapterFactory() {
                super(0);
            }
        }
        quickCompressAdapter = LazyKt.lazy(new QuickCompressAdapterFactory());
        // One instance is shared by every upgrade dialog that showUpgradeDialog opens; only the
        // upgrade button has an effect.
        premiumDialogListener = new UpgradeDialog.UpgradeListener() {
            @Override
            public void onUpgrade() {
                // activityNavigator is assigned outside the constructor; if it is still null,
                // throwUninitializedPropertyAccessException names the field and throws.
                Navigator navigator = ConvertActivity.this.activityNavigator;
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
        // The index tells apart the callbacks sharing ConvertResultHandler; 1 and 2 are the
        // loading and enabled observers, 3 the picker result.
        videoListObserver = new ConvertResultHandler(this, 0);
        // Codec, format and speed choices are applied for every user, with no premium check,
        // unlike the frame rate, bit rate and resolution listeners below.
        codecSelectListener = new CodecOptionSheet.CodecSelectionListener() {
            @Override
            public void onCodecSelected(CodecOption codecOption) {
                Log.e("ConvertActivity", "onCodecOptionSelected: option : " + codecOption);
                ConvertViewModel model = getViewModel();
                Log.e("ConvertViewModel", "updateSelectedCodecOption: codecOption : " + codecOption);
                // A plain field write with no LiveData behind it, so the label refresh on the next
                // line is what makes the choice visible.
                model.codecOption = codecOption;
                ConvertActivity.this.updateCompressionOptionTexts();
            }
        };
        // Same flow as the codec listener: store the format, then rewrite all three compression
        // labels.
        formatSelectListener = new FormatOptionSheet.OnFormatSelectedListener() {
            @Override
            public void onFormatSelected(FormatOption formatOption) {
                Log.e("ConvertActivity", "onFormatOptionSelected: option : " + formatOption);
                ConvertViewModel model = getViewModel();
                Log.e("ConvertViewModel", "updateSelectedFormatOption: formatOption : " + formatOption);
                model.formatOption = formatOption;
                ConvertActivity.this.updateCompressionOptionTexts();
            }
        };
        // Same flow again for the speed option.
        speedSelectListener = new SpeedOptionBottomSheet.SpeedSelectionListener() {
            @Override
            public void onSpeedSelected(SpeedOption speedOption) {
                Log.e("ConvertActivity", "onSpeedOptionSelected: option : " + speedOption);
                ConvertViewModel model = getViewModel();
                Log.e("ConvertViewModel", "updateSelectedSpeedOption: speedOption : " + speedOption);
                model.speedOption = speedOption;
                ConvertActivity.this.updateCompressionOptionTexts();
            }
        };
        // Frame rate uses two modes read by updateFrameRateText: 1 shows the chosen option's
        // title, 2 shows a percentage.
        frameRateSelectListener = new FrameRateOptionFragment.OnFrameRateSelectedListener() {
            @Override
            public void onOptionSelected(FrameRateOption frameRateOption, int position) {
                // A non-premium pick leaves the model untouched and opens the upgrade dialog
                // instead.
                if (!getViewModel().isPremiumUser()) {
                    ConvertActivity.this.showUpgradeDialog(3);
                } else {
                    ConvertViewModel model = getViewModel();
                    // The mode is set together with the option so that updateFrameRateText takes
                    // the title branch rather than the percent branch.
                    model.frameRateMode = 1;
                    model.frameRateOption = frameRateOption;
                    updateFrameRateText(ConvertActivity.this);
                }
            }

            // Slider commits from non-premium users are dropped silently; no dialog is shown here.
            @Override
            public void onProgressSelected(int percent) {
                if (getViewModel().isPremiumUser()) {
                    ConvertViewModel model = getViewModel();
                    // Mode 2 with percent 50 makes the frame rate label read "50%".
                    model.frameRateMode = 2;
                    model.framePercent = percent;
                    updateFrameRateText(ConvertActivity.this);
                }
            }
        };
        // Bit rate uses modes 3 (preset option title) and 4 (percentage), read by
        // updateBitRateText.
        bitRateSelectListener = new BitRateFragment.BitRateListener() {
            @Override
            public void onBitRateSelected(BitRateOption bitRateOption, int position) {
                if (!getViewModel().isPremiumUser()) {
                    ConvertActivity.this.showUpgradeDialog(3);
                } else {
                    ConvertViewModel model = getViewModel();
                    model.bitRateMode = 3;
                    model.bitRateOption = bitRateOption;
                    updateBitRateText(ConvertActivity.this);
                }
            }

            @Override
            public void onBitRateSeekStop(int percent) {
                if (getViewModel().isPremiumUser()) {
                    ConvertViewModel model = getViewModel();
                    // Mode 4 with percent 75 makes the bit rate label read "75%".
                    model.bitRateMode = 4;
                    model.bitRatePercent = percent;
                    updateBitRateText(ConvertActivity.this);
                }
            }
        };
        // Resolution uses modes 5 (preset option title) and 6 (scale percentage), read by
        // updateResolutionText.
        resolutionSelectListener = new ResolutionOptionFragment.Listener() {
            @Override
            public void onResolutionSelected(ResolutionOption resolutionOption, int position) {
                if (!getViewModel().isPremiumUser()) {
                    ConvertActivity.this.showUpgradeDialog(3);
                } else {
                    ConvertViewModel model = getViewModel();
                    model.resolutionMode = 5;
                    model.resolutionOption = resolutionOption;
                    updateResolutionText(ConvertActivity.this);
                }
            }

            @Override
            public void onProgressCommitted(int percent) {
                if (getViewModel().isPremiumUser()) {
                    ConvertViewModel model = getViewModel();
                    // Mode 6 with percent 40 makes the resolution label read "40%".
                    model.resolutionMode = 6;
                    model.scalePercent = percent;
                    updateResolutionText(ConvertActivity.this);
                }
            }
        };
        isLoadingObserver = new ConvertResultHandler(this, 1);
        isEnabledObserver = new ConvertResultHandler(this, 2);
    }

    /**
     * Each call goes through the same Lazy, so every listener and update method works on one
     * shared ConvertViewModel instance.
     */
    public final ConvertViewModel getViewModel() {
        return (ConvertViewModel) this.viewModel.getValue();
    }

    /**
     * Each call creates a new LiveData and launches another FetchChosenVideosTask in the model's
     * coroutine scope to fill it. Because the activity is the lifecycle owner, videoListObserver
     * receives the list only while the activity is at least started.
     */
    public final void observeVideoList() {
        ConvertViewModel model = getViewModel();
        MutableLiveData<List<VideoFile>> videoListData = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(model.coroutineScope, null, 0, new FetchChosenVideosTask(model, videoListData, null), 3, null);
        videoListData.observe(this, this.videoListObserver);
    }

    /**
     * Looks in viewCache first and otherwise asks the AppCompat delegate, caching only non-null
     * results; an id missing from the layout is searched for again on every call. Example: the
     * first lookup of R.id.codecValue stores the view, and later lookups return it from the map.
     */
    public View findCachedView(int i2) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i2));
        if (view == null) {
            View foundView = getDelegate().findViewById(i2);
            if (foundView != null) {
                map.put(Integer.valueOf(i2), foundView);
                return foundView;
            }
            return null;
        }
        return view;
    }

    /**
     * Throws an exception naming "dialogHelper" when the field has not yet been assigned.
     */
    public final DialogHelper getDialogHelper() {
        DialogHelper dialogHelper = this.dialogHelper;
        if (dialogHelper != null) {
            return dialogHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        throw null;
    }

    public final OptionListAdapter getQuickCompressAdapter() {
        return (OptionListAdapter) this.quickCompressAdapter.getValue();
    }

    /**
     * Builds a new dialog on every call with the shared premiumDialogListener and shows it under a
     * fixed fragment tag; every caller in this class passes 3.
     */
    public final void showUpgradeDialog(int i2) {
        UpgradeDialog.newInstance(this.premiumDialogListener, false, i2).show(getSupportFragmentManager(), "upgrade_to_premium_dialog");
    }

    /**
     * Chooses the label by bitRateMode: 3 uses the option's title, 4 shows bitRatePercent with a
     * percent sign, and any other value shows the original-size string.
     */
    public static final void updateBitRateText(ConvertActivity activity) {
        String title;
        TextView textView = (TextView) activity.findCachedView(R.id.bitRateValue);
        ConvertViewModel viewModel = activity.getViewModel();
        int i2 = viewModel.bitRateMode;
        if (i2 != 3) {
            if (i2 == 4) {
                title = new StringBuilder().append(viewModel.bitRatePercent).append('%').toString();
            } else {
                title = viewModel.app.getString(R.string.original);
            }
        } else {
            BitRateOption bitRateOption = viewModel.bitRateOption;
            // The empty branch is intended: title is already assigned inside the condition, and a
            // null option or null title falls through to the original-size string.
            if (bitRateOption != null && (title = bitRateOption.getTitle()) != null) {
            } else {
                title = viewModel.app.getString(R.string.original);
            }
        }
        textView.setText(title);
    }

    /**
     * Rewrites all three labels from the model's current codec, format and speed; it runs at the
     * end of onCreate and after each of those three sheet selections.
     */
    public final void updateCompressionOptionTexts() {
        CodecOption codecOption = getViewModel().codecOption;
        FormatOption currentFormatOption = getViewModel().formatOption;
        SpeedOption currentSpeedOption = getViewModel().speedOption;
        ((TextView) findCachedView(R.id.codecValue)).setText(codecOption.getTitleTrimmed());
        ((TextView) findCachedView(R.id.formatValue)).setText(currentFormatOption.getTitle());
        ((TextView) findCachedView(R.id.speedValue)).setText(currentSpeedOption.getTitle());
    }

    /**
     * Same pattern as updateBitRateText, with mode 1 for the option title, mode 2 for
     * framePercent, and the original-size string otherwise.
     */
    public static final void updateFrameRateText(ConvertActivity activity) {
        String title;
        TextView textView = (TextView) activity.findCachedView(R.id.frameRateValue);
        ConvertViewModel viewModel = activity.getViewModel();
        int i2 = viewModel.frameRateMode;
        if (i2 != 1) {
            if (i2 == 2) {
                title = new StringBuilder().append(viewModel.framePercent).append('%').toString();
            } else {
                title = viewModel.app.getString(R.string.original);
            }
        } else {
            FrameRateOption frameRateOption = viewModel.frameRateOption;
            // Empty branch on purpose; the title is assigned inside the condition.
            if (frameRateOption != null && (title = frameRateOption.getTitle()) != null) {
            } else {
                title = viewModel.app.getString(R.string.original);
            }
        }
        textView.setText(title);
    }

    /**
     * Same pattern again, with mode 5 for the resolution title, mode 6 for scalePercent, and the
     * original-size string otherwise.
     */
    public static final void updateResolutionText(ConvertActivity activity) {
        String title;
        TextView textView = (TextView) activity.findCachedView(R.id.resolutionValue);
        ConvertViewModel viewModel = activity.getViewModel();
        int i2 = viewModel.resolutionMode;
        if (i2 != 5) {
            if (i2 == 6) {
                title = new StringBuilder().append(viewModel.scalePercent).append('%').toString();
            } else {
                title = viewModel.app.getString(R.string.original);
            }
        } else {
            ResolutionOption resolutionOption = viewModel.resolutionOption;
            // Empty branch on purpose; the title is assigned inside the condition.
            if (resolutionOption != null && (title = resolutionOption.getTitle()) != null) {
            } else {
                title = viewModel.app.getString(R.string.original);
            }
        }
        textView.setText(title);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Activity result callers must be registered before the activity reaches STARTED, so
        // registration happens here rather than when the picker is opened.
        this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConvertResultHandler(this, 3));
        // Every findCachedView call below depends on this layout being set; before it, lookups
        // return null and the casts that follow fail.
        setContentView(R.layout.activity_convert);
        ((MaterialToolbar) findCachedView(R.id.convertToolbar)).setTitle(getString(R.string.convert_video));
        // The toolbar gets its back icon before it becomes the support action bar; the next
        // listener sends navigation clicks to ConvertClickListener index 0.
        MaterialToolbar materialToolbar = (MaterialToolbar) findCachedView(R.id.convertToolbar);
        materialToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        setSupportActionBar((MaterialToolbar) findCachedView(R.id.convertToolbar));
        ((MaterialToolbar) findCachedView(R.id.convertToolbar)).setNavigationOnClickListener(new ConvertClickListener(this, 0));
        // The chosen videos scroll in a single horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) findCachedView(R.id.selectedVideoListView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedView(R.id.selectedVideoListView)).setAdapter((SelectedVideoAdapter) this.selectedVideoAdapter.getValue());
        // Quick-compress options are listed vertically.
        LinearLayoutManager quickOptionLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findCachedView(R.id.quickCompressOptionList)).setLayoutManager(quickOptionLayoutManager);
        // Options are loaded into the adapter before it is attached, so the list has its items on
        // the first layout pass.
        getQuickCompressAdapter().loadOptions();
        ((RecyclerView) findCachedView(R.id.quickCompressOptionList)).setAdapter(getQuickCompressAdapter());
        ((ExtendedFloatingActionButton) findCachedView(R.id.startConversionButton)).setOnClickListener(new ConvertClickListener(this, 1));
        ((CheckBox) ConvertViews.bindClick(this, 5,
                (TextView) ConvertViews.bindClick(this, 4,
                (TextView) ConvertViews.bindClick(this, 3, (TextView) findCachedView(R.id.formatValue),
                R.id.codecValue), R.id.speedValue),
                R.id.quickOptionCheckBox)).setOnClickListener(new ConvertClickListener(this, 6));
        ((CheckBox) findCachedView(R.id.customizedOptionCheckBox)).setOnClickListener(new ConvertClickListener(this, 7));
        ((AppCompatCheckBox) ConvertViews.bindClick(this, 10,
                (TextView) ConvertViews.bindClick(this, 9,
                (TextView) ConvertViews.bindClick(this, 8, (TextView) findCachedView(R.id.frameRateValue),
                R.id.bitRateValue), R.id.resolutionValue),
                R.id.muteVideoCheckBox)).setOnClickListener(new ConvertClickListener(this, 11));
        // The trim button uses ConvertClickListener index 2; indices 3 to 11 are bound above to
        // the option labels and check boxes.
        findCachedView(R.id.trimVideoButton).setOnClickListener(new ConvertClickListener(this, 2));
        // Fills the codec, format and speed labels from the model's current values before any
        // sheet has been opened.
        updateCompressionOptionTexts();
        // Starts the video fetch last, after both lists already have their adapters.
        observeVideoList();
    }

    @Override
    public void onItemClick(VideoFile videoFile, int i2) {
    }

    /**
     * Removal needs at least two selected videos: with a size of 3, a confirmation dialog runs
     * CompressVideoTask for this file, while with a size of 1 only a warning toast is shown.
     */
    @Override
    public void onRemoveClick(VideoFile videoFile, int i2) {
        if (getViewModel().selectedVideos.size() > 1) {
            getDialogHelper().showConfirmDialog("Are you sure to remove this video?", new CompressVideoTask(this, videoFile));
            return;
        }
        String string = getString(R.string.minimum_video_file_require_warning);
        CoroutineUtilsKt.showToast(this, string);
    }

    /**
     * Non-premium users get the upgrade dialog and the highlighted row stays unchanged; otherwise
     * the row is highlighted and optionMode 1 records that the quick option is the one in use.
     */
    @Override
    public void onQuickCompressOptionSelected(QuickCompressOption quickCompressOption, int i2) {
        if (!getViewModel().isPremiumUser()) {
            showUpgradeDialog(3);
        } else {
            getQuickCompressAdapter().selectPosition(i2);
            getViewModel().optionMode = 1;
            getViewModel().quickCompressOption = quickCompressOption;
        }
    }
}
