/*
 * Drives the quick-compress settings screen: it binds the layout, fills a vertical preset list and
 * a horizontal list of popular file sizes, and writes every choice into a CompressViewModel taken
 * from the host activity, so other users of that activity-scoped model see the same settings. A
 * second QuickCompressViewModel, scoped to this fragment, is only asked isPremiumUser, which gates
 * premium formats and volume changes behind an upgrade dialog. Presets set compressMode 1 with
 * resolution, frame rate and bitrate limits, while popular and custom sizes set compressMode 5
 * with a target size, and each path clears the other list's highlight. The calls must run in the
 * order onAttach, onCreateView, onViewCreated; handlers that run before viewBinding or
 * compressViewModel is set throw UninitializedPropertyAccessException.
 */
package app.compress.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velrazo.CodecOptionSheet;
import app.common.Navigator;
import app.quality.ViewModelStores;
import app.dialogs.UpgradeDialog;
import app.dialogs.VolumeOptionSheet;
import app.ui.binding.CodecInfoBinding;
import app.ui.binding.InputFormBinding;
import app.ui.binding.OptionRowBinding;

import zennetor.FormatOptionSheet;
import callback.ActivityResultHandler;
import options.MuteOptionBinding;
import popularsize.PopularFileSizeAdapter;
import ui.filesize.CustomFileSizeDialog;
import ui.speed.SpeedOptionBottomSheet;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.QuickCompressOption;
import com.tormero.videocompressor.models.SocialMediaOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.ui.fastCompress.quick.QuickCompressViewModel;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fragment with the quick compress settings: preset list, codec/format/speed
 * labels, volume, trim and target file size.
 */
public final class QuickCompressFragment extends BaseHiltFragment
    implements OptionListAdapter.OptionListener,
    CodecOptionSheet.CodecSelectionListener,
    FormatOptionSheet.OnFormatSelectedListener,
    SpeedOptionBottomSheet.SpeedSelectionListener {

  /** Launcher for activity results. */
  public ActivityResultLauncher<Intent> resultLauncher;

  /**
   * Only the upgrade listener reads this, to open the premium screen. It must be assigned before
   * onUpgrade fires, otherwise that callback throws UninitializedPropertyAccessException.
   */
  public Navigator activityNavigator;

  /**
   * Builds the option adapter on the first getOptionAdapter call rather than at construction,
   * because requireContext throws until the fragment is attached. The default Kotlin lazy mode is
   * synchronized, so one instance is shared.
   */
  public final Lazy optionAdapterLazy =
      LazyKt.lazy(new OptionAdapterProvider());

  /**
   * The adapter receives this fragment as its OptionListener, so preset taps come back to
   * onQuickCompressOptionSelected.
   */
  private final class OptionAdapterProvider
      extends Lambda implements Function0 {
    public OptionAdapterProvider() {
      super(0);
    }

    @Override
    public Object invoke() {
      return new OptionListAdapter(QuickCompressFragment.this.requireContext(), QuickCompressFragment.this);
    }
  }

  /**
   * Deferring construction also matters for socialMediaListener. That field is declared further
   * down, so by Java field initialisation order it would still be null at this point. By the first
   * getFileSizeAdapter call the constructor has finished and the field is set.
   */
  public final Lazy fileSizeAdapterLazy =
      LazyKt.lazy(new FileSizeAdapterProvider());

  private final class FileSizeAdapterProvider
      extends Lambda implements Function0 {
    public FileSizeAdapterProvider() {
      super(0);
    }

    @Override
    public Object invoke() {
      return new PopularFileSizeAdapter(QuickCompressFragment.this.requireContext(),
          QuickCompressFragment.this.socialMediaListener);
    }
  }
  public static final int DEFAULT_INDEX = 0;

  /**
   * Cleared in onDestroyView and by clearViewCache, so its entries do not outlive the view
   * hierarchy.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();
  /**
   * Assigned in onViewCreated from the activity's ViewModelProvider; every listener below writes
   * its choices here.
   */
  public CompressViewModel compressViewModel;
  /**
   * Assigned in onCreateView only after every required child view was found; handlers read it to
   * update labels, the divider and the lists.
   */
  public InputFormBinding viewBinding;

  /**
   * Each getter forces its lazy, so the first call has to happen while the fragment is attached.
   */
  public final OptionListAdapter getOptionAdapter() {
    return (OptionListAdapter) this.optionAdapterLazy.getValue();
  }

  public final PopularFileSizeAdapter getFileSizeAdapter() {
    return (PopularFileSizeAdapter) this.fileSizeAdapterLazy.getValue();
  }

  public final Lazy quickCompressViewModelLazy;

  /**
   * The owner lazy uses LazyThreadSafetyMode.NONE and resolves to this fragment through the two
   * producer classes. As a result the QuickCompressViewModel lives in the fragment's own store,
   * not the activity's. Nothing is created until getQuickCompressViewModel is first called.
   */
  public QuickCompressFragment() {
    Lazy ownerLazy =
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProducer(new OwnerProducer(this)));
    this.quickCompressViewModelLazy =
        FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(QuickCompressViewModel.class),
            new ViewModelStoreProducer(ownerLazy),
            new CreationExtrasProducer(null, ownerLazy),
            new FactoryProducer(this, ownerLazy));
  }

  /** Supplies the fragment that owns the view model. */
  private static final class OwnerProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public OwnerProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override
    public Object invoke() {
      return fragment;
    }
  }

  /** Supplies the view model store owner from the wrapped producer. */
  private static final class StoreOwnerProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public StoreOwnerProducer(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
    }

    @Override
    public Object invoke() {
      // A Fragment implements ViewModelStoreOwner, so this cast succeeds for the fragment that
      // OwnerProducer returns.
      return (ViewModelStoreOwner) ownerProducer.invoke();
    }
  }

  /** Supplies the view model store of the lazily resolved owner. */
  private static final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreProducer(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
      return ViewModelStores.getViewModelStore(ownerLazy, "owner.viewModelStore");
    }
  }

  /** Supplies the owner's creation extras, or the empty ones. */
  private static final class CreationExtrasProducer extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProducer(Function0 extrasProducer, Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
      // An owner that does not implement HasDefaultViewModelProviderFactory, or that returns null
      // extras, falls back to CreationExtras.Empty, so the view model lazy always gets a non-null
      // value.
      ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
      HasDefaultViewModelProviderFactory extrasOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
        extrasOwner = (HasDefaultViewModelProviderFactory) owner;
      } else {
        extrasOwner = null;
      }
      CreationExtras extras = null;
      if (extrasOwner != null) {
        extras = extrasOwner.getDefaultViewModelCreationExtras();
      }
      return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }
  }

  /** Supplies the owner's default factory, falling back to the fragment's. */
  private static final class FactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public FactoryProducer(Fragment fragment, Lazy ownerLazy) {
      super(0);
      this.fragment = fragment;
      this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
      // Prefers the owner's own default factory and uses the fragment's factory when the owner has
      // none or returns null. Here the owner is this fragment, so both paths reach the same
      // fragment.
      ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
      } else {
        factoryOwner = null;
      }
      ViewModelProvider.Factory factory;
      if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
        factory = fragment.getDefaultViewModelProviderFactory();
      }
      Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
      return factory;
    }
  }

  /**
   * The first access creates or fetches the view model through the producers above, so it must run
   * while the fragment is attached.
   */
  public final QuickCompressViewModel getQuickCompressViewModel() {
    return (QuickCompressViewModel) this.quickCompressViewModelLazy.getValue();
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // Registering in onAttach keeps the registration ahead of the STARTED state, which
    // registerForActivityResult requires. ActivityResultHandler receives the outcome of launches
    // made through resultLauncher.
    this.resultLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the cached views because the hierarchy they belonged to has been torn down.
    this.viewCache.clear();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
                           Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The container argument is not used here: the layout is inflated with no parent and not
    // attached, and the root is returned for the fragment manager to attach.
    View view = LayoutInflater.from(requireContext()).inflate(
        R.layout.quick_compress_fragment, null, false);
    // i always holds the ID currently being looked up. When a lookup returns null the nested ifs
    // fall through with i unchanged; for example, a missing popularFileSizeList leaves i equal to
    // R.id.popularFileSizeList for the exception below.
    int i = R.id.adjustVolume;
    View findChildViewById =
        ViewBindings.findChildViewById(view, R.id.adjustVolume);
    if (findChildViewById != null) {
      OptionRowBinding bindAdjustVolume =
          OptionRowBinding.bindAdjustVolume(findChildViewById);

      i = R.id.compressionProperty;
      View findChildViewById2 = ViewBindings.findChildViewById(
          view, R.id.compressionProperty);
      if (findChildViewById2 != null) {
        CodecInfoBinding bindCompressionProperty =
            CodecInfoBinding.bind(findChildViewById2);

        i = R.id.fitForText;
        TextView fitForText =
            (TextView) ViewBindings.findChildViewById(view, R.id.fitForText);
        if (fitForText != null) {
          i = R.id.fixedFileSizeCard;
          CardView fixedFileSizeCard =
              (CardView) ViewBindings.findChildViewById(view, R.id.fixedFileSizeCard);
          if (fixedFileSizeCard != null) {
            i = R.id.fixedFileSizeMessage;
            TextView fixedFileSizeMessage =
                (TextView) ViewBindings.findChildViewById(view, R.id.fixedFileSizeMessage);
            if (fixedFileSizeMessage != null) {
              i = R.id.fixedFileSizeSelectionOverlay;
              View fixedFileSizeSelectionOverlay =
                  ViewBindings.findChildViewById(view, R.id.fixedFileSizeSelectionOverlay);
              if (fixedFileSizeSelectionOverlay != null) {
                i = R.id.fixedFileSizeText;
                TextView fixedFileSizeText =
                    (TextView) ViewBindings.findChildViewById(view, R.id.fixedFileSizeText);
                if (fixedFileSizeText != null) {
                  i = R.id.moreOptionCard;
                  CardView moreOptionCard =
                      (CardView) ViewBindings.findChildViewById(view, R.id.moreOptionCard);
                  if (moreOptionCard != null) {
                    i = R.id.muteOption;
                    View findChildViewById3 =
                        ViewBindings.findChildViewById(view, R.id.muteOption);
                    if (findChildViewById3 != null) {
                      MuteOptionBinding bindMuteOption =
                          MuteOptionBinding.bind(findChildViewById3);

                      i = R.id.optionListCard;
                      CardView optionListCard =
                          (CardView) ViewBindings.findChildViewById(view, R.id.optionListCard);
                      if (optionListCard != null) {
                        i = R.id.popularFileSizeCard;
                        CardView popularFileSizeCard =
                            (CardView) ViewBindings.findChildViewById(view, R.id.popularFileSizeCard);
                        if (popularFileSizeCard != null) {
                          i = R.id.popularFileSizeList;
                          RecyclerView popularFileSizeList =
                              (RecyclerView) ViewBindings.findChildViewById(view, R.id.popularFileSizeList);
                          if (popularFileSizeList != null) {
                            i = R.id.quickCompressOptionList;
                            RecyclerView quickCompressOptionList =
                                (RecyclerView) ViewBindings.findChildViewById(view, R.id.quickCompressOptionList);
                            if (quickCompressOptionList != null) {
                              i = R.id.trimOption;
                              View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.trimOption);
                              if (findChildViewById4 != null) {
                                OptionRowBinding bindTrimVideo = OptionRowBinding.bindTrimVideo(findChildViewById4);
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                ConstraintLayout root = (ConstraintLayout) view;
                                // Reached only after all fourteen lookups succeeded, so
                                // viewBinding is never assigned a partly bound layout.
                                this.viewBinding = new InputFormBinding(root,
                                        bindAdjustVolume, bindCompressionProperty, fitForText,
                                        fixedFileSizeCard, fixedFileSizeMessage, fixedFileSizeSelectionOverlay,
                                        fixedFileSizeText, moreOptionCard, bindMuteOption,
                                        optionListCard, popularFileSizeCard, popularFileSizeList,
                                        quickCompressOptionList, bindTrimVideo);
                                Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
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
    // getResourceName turns the ID left in i into its resource name, so the NullPointerException
    // message identifies the missing view.
    String resourceName =
        view.getResources().getResourceName(i);
    throw new NullPointerException(
        "Missing required view with ID: "
            .concat(resourceName));
  }

  @Override
  public void clearViewCache() {
    viewCache.clear();
  }

  /**
   * A single listener is shared by every upgrade dialog this fragment shows, whatever its purpose.
   */
  public final UpgradeDialog.UpgradeListener premiumDialogListener = new UpgradeDialog.UpgradeListener() {
    @Override
    public void onUpgrade() {
      Navigator navigator = activityNavigator;
      if (navigator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
      }

      navigator.openPremiumApp();
    }

    // Declining leaves every setting as it was, because the choice that triggered the dialog was
    // never applied.
    @Override
    public void onNoThanks() {
      //ignored
    }
  };

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    FragmentActivity activity = this.requireActivity();
    // Using the activity as the ViewModelStoreOwner returns the same CompressViewModel instance
    // every time the view is created, so earlier choices survive a new view.
    this.compressViewModel = new ViewModelProvider(activity).get(CompressViewModel.class);
    InputFormBinding infoLayout = this.viewBinding;
    if (infoLayout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
    }

    // The binding field named passwordInput is used as the preset RecyclerView; it gets a vertical
    // layout and the option adapter.
    LinearLayoutManager optionRecyclerViewLayoutManager =
        new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
    ((RecyclerView)infoLayout.passwordInput).setLayoutManager(optionRecyclerViewLayoutManager);
    ((RecyclerView)infoLayout.passwordInput).setAdapter(this.getOptionAdapter());
    // The manager is built vertical and then switched to horizontal, so the popular file sizes
    // scroll sideways; only the final orientation takes effect.
    LinearLayoutManager popularRecyclerViewLayoutManager =
        new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
    popularRecyclerViewLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    ((RecyclerView)infoLayout.emailLayout)
        .setLayoutManager(popularRecyclerViewLayoutManager);
    ((RecyclerView)infoLayout.emailLayout)
        .setAdapter(this.getFileSizeAdapter());
    // The field named nameInput is read as the volume row, and its title shows the model's current
    // volume text.
    TextView volumeLabel = ((OptionRowBinding)infoLayout.nameInput).titleText;
    CompressViewModel compressViewModel = this.compressViewModel;
    if (compressViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    volumeLabel.setText(compressViewModel.volumeText());
    // Each clickable view below gets an OptionClickListener holding this fragment and its own
    // index from 0 to 6: the codec, format and speed labels take 0 to 2 and the remaining four
    // views take 3 to 6.
    InputFormBinding binding = this.viewBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
    }

    ((CodecInfoBinding)binding.nameLayout)
        .codecLabel.setOnClickListener(new OptionClickListener(this, 0));
    ((CodecInfoBinding)binding.nameLayout)
        .formatLabel.setOnClickListener(new OptionClickListener(this, 1));
    ((CodecInfoBinding)binding.nameLayout)
        .speedLabel.setOnClickListener(new OptionClickListener(this, 2));
    ((CardView)binding.extraRow)
        .setOnClickListener(new OptionClickListener(this, 3));
    ((AppCompatCheckBox)((MuteOptionBinding)binding.emailInput).muteCheckBox)
        .setOnClickListener(new OptionClickListener(this, 4));
    ((OptionRowBinding)binding.passwordLayout)
        .rootView.setOnClickListener(new OptionClickListener(this, 5));
    ((OptionRowBinding)binding.nameInput)
        .rootView.setOnClickListener(new OptionClickListener(this, 6));

    // Preselects the preset at position 1 through the same handler a tap uses, so the view model
    // starts with that preset's limits. The option list must hold at least two entries, or get
    // throws IndexOutOfBoundsException.
    this.onQuickCompressOptionSelected(this.getOptionAdapter().options.get(1), 1);
    // Fills the three labels from whatever the shared model already holds, which may be choices
    // kept from an earlier view.
    refreshOptionLabels();
  }

  /**
   * Reads the codec, format and speed choices from compressViewModel and shows them on the three
   * labels of the compression property row, using the trimmed title for the codec. Each selection
   * handler calls this after updating the model. It throws if called before onViewCreated has set
   * compressViewModel.
   */
  public final void refreshOptionLabels() {
    CompressViewModel compressViewModel = this.compressViewModel;
    if (compressViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    CodecOption selectedCodec = compressViewModel.selectedCodecOption;
    compressViewModel = this.compressViewModel;
    if (compressViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    FormatOption selectedFormat = compressViewModel.selectedFormatOption;
    compressViewModel = this.compressViewModel;
    if (compressViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    SpeedOption selectedSpeed = compressViewModel.selectedSpeedOption;
    InputFormBinding binding = this.viewBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
    }

    ((CodecInfoBinding)binding.nameLayout)
        .codecLabel.setText(selectedCodec.getTitleTrimmed());
    binding = this.viewBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
    }

    ((CodecInfoBinding)binding.nameLayout)
        .formatLabel.setText(selectedFormat.getTitle());
    binding = this.viewBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
    }

    ((CodecInfoBinding)binding.nameLayout)
        .speedLabel.setText(selectedSpeed.getTitle());
  }

  /**
   * purpose is passed to UpgradeDialog unchanged: 2 from the format handler and 5 from the volume
   * listener. The dialog is shown without a countdown on the parent fragment manager, and
   * premiumDialogListener handles its buttons.
   */
  public final void showPremiumDialog(int purpose) {
    UpgradeDialog.UpgradeListener listener = premiumDialogListener;
    Intrinsics.checkNotNullParameter(listener, "listener");
    UpgradeDialog dialog = new UpgradeDialog();
    dialog.listener = listener;
    dialog.showCountdown = false;
    dialog.purpose = purpose;
    dialog.show(this.getParentFragmentManager(), "upgrade_to_premium_dialog");
  }

  @Override
  public void onQuickCompressOptionSelected(QuickCompressOption option, int position) {
    Intrinsics.checkNotNullParameter(option, "option");
    Log.e("QuickCompressFragment", "onQuickCompressOptionSelected: option : "+option);
    this.getOptionAdapter().selectPosition(position);
    CompressViewModel viewModel = this.compressViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    viewModel.compressMode = 1;
    viewModel.scaleFactor = option.getResolutionScaleFactor();
    viewModel = this.compressViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    viewModel.maxFrameRate = option.getFrameRateThreshold();
    viewModel = this.compressViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    viewModel.maxVideoBitRate = option.getBitRateThreshold();
    InputFormBinding binding = this.viewBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
    }

    // Hides the divider and restores the plain fit-to-file-size text, undoing what a custom size
    // had shown.
    binding.dividerView.setVisibility(View.GONE);
    binding = this.viewBinding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
    }

    binding.errorText.setText(this.getString(R.string.fit_to_file_size));
    // Clears the popular-size highlight so that only the preset appears chosen.
    this.getFileSizeAdapter().clearSelection();
  }

  /**
   * Codec choices apply without a premium check, unlike formats, and then all three labels are
   * refreshed.
   */
  @Override
  public void onCodecSelected(CodecOption option) {
    Log.e("QuickCompressFragment", "onCodecOptionSelected: option : "+option);
    CompressViewModel viewModel = this.compressViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    viewModel.updateSelectedCodecOption(option);
    refreshOptionLabels();
  }

  @Override
  public void onFormatSelected(FormatOption option) {
    Log.e("QuickCompressFragment", "onFormatOptionSelected: option : "+option);
    // When a non-premium user picks a premium format, only the upgrade dialog opens; the model and
    // the labels keep the previous format.
    if (option.isPremium() && !this.getQuickCompressViewModel().isPremiumUser()) {
      this.showPremiumDialog(2);
    } else {
      CompressViewModel viewModel = this.compressViewModel;
      if (viewModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
      }

      viewModel.updateSelectedFormatOption(option);
      refreshOptionLabels();
    }
  }

  /**
   * Applies the speed the same way as a codec, with no premium check, and then refreshes all three
   * labels.
   */
  @Override
  public void onSpeedSelected(SpeedOption option) {
    Log.e("QuickCompressFragment", "onSpeedOptionSelected: option : "+option);
    CompressViewModel viewModel = this.compressViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
    }

    viewModel.updateSelectedSpeedOption(option);
    refreshOptionLabels();
  }

  /**
   * Handles a size typed into the custom dialog: compressMode becomes 5 with that size as the
   * target.
   */
  public final CustomFileSizeDialog.CustomSizeListener customSizeListener =
      new CustomFileSizeDialog.CustomSizeListener() {
        @Override
        public void onCustomSizeEntered(double sizeMb) {
          CompressViewModel
              viewModel = QuickCompressFragment.this.compressViewModel;
          if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
          }

          viewModel.compressMode = 5;
          viewModel.targetFileSizeMb = sizeMb;
          InputFormBinding binding =
              QuickCompressFragment.this.viewBinding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          }

          // Unlike a popular size, a custom value shows the divider and puts the size into the
          // label text.
          binding.dividerView.setVisibility(View.VISIBLE);
          binding = QuickCompressFragment.this.viewBinding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          }

          // The value is passed to the string as a format argument. For sizeMb 12.5 the argument
          // is "(12.5 MB)", and a whole number such as 20 appears as "(20.0 MB)" because sizeMb is
          // a double.
          binding.errorText.setText(
                                 QuickCompressFragment.this.getString(R.string.fit_to_file_size_with_value,
                                                              "(" + sizeMb + " MB)"));
          // Both lists are cleared, since a typed size matches neither a preset nor a popular
          // entry.
          QuickCompressFragment.this.getOptionAdapter().clearSelection();
          QuickCompressFragment.this.getFileSizeAdapter().clearSelection();
        }
      };

  public final PopularFileSizeAdapter.PopularFileSizeListener socialMediaListener =
      new PopularFileSizeAdapter.PopularFileSizeListener() {
        @Override
        public void onPopularSizeSelected(SocialMediaOption option, int index) {
          PopularFileSizeAdapter adapter = QuickCompressFragment.this.getFileSizeAdapter();
          for (SocialMediaOption item : adapter.options) {
            item.setSelected(item.getId() == option.getId());
          }
          // Notify the adapter's observers that the data changed
          adapter.notifyDataSetChanged();
          CompressViewModel
              viewModel = QuickCompressFragment.this.compressViewModel;
          if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
          }

          // Unlike the custom size, this hides the divider and puts the label back to the plain
          // text, so no earlier custom size stays on it.
          viewModel.compressMode = 5;
          // The target size is taken from the chosen option's own file size value.
          viewModel.targetFileSizeMb = option.getFileSizeValue();
          InputFormBinding binding = QuickCompressFragment.this.viewBinding;
          if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
          }

          binding.dividerView.setVisibility(View.GONE);
          binding.errorText.setText(QuickCompressFragment.this.getString(R.string.fit_to_file_size));
          // Clears the preset highlight so that only the popular size appears chosen.
          QuickCompressFragment.this.getOptionAdapter().clearSelection();
        }
      };

  public final VolumeOptionSheet.VolumeChangeListener volumeChangeListener =
      new VolumeOptionSheet.VolumeChangeListener() {
        // Volume changes are premium-only. Other users get the upgrade dialog with purpose 5, and
        // nothing in the model changes.
        @Override
        public void onVolumeChanged(int percentage) {
          if (QuickCompressFragment.this.getQuickCompressViewModel().isPremiumUser()) {
            CompressViewModel
                viewModel = QuickCompressFragment.this.compressViewModel;
            if (viewModel == null) {
              Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            }

            viewModel.volumePercentage = percentage;
            // Only a percentage of 0 mutes: 0 sets muteVideo to true, while 40 stores
            // volumePercentage 40 and sets muteVideo to false.
            viewModel.muteVideo = percentage == 0;
            InputFormBinding binding = QuickCompressFragment.this.viewBinding;
            if (binding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            }

            TextView volumeLabel = ((OptionRowBinding) binding.nameInput).titleText;
            // volumeText is read after the update, so the label matches the new percentage.
            volumeLabel.setText(viewModel.volumeText());
          } else {
            QuickCompressFragment.this.showPremiumDialog(5);
          }
        }
      };

}
