/*
 * Shows the frame-rate choices in a bottom sheet and reports the tapped one. When its view is
 * created, it takes the activity-scoped CompressViewModel and works out which option matches that
 * model's customFrameRate through its frameRateCalculator repository. It then marks the matching
 * rows of the adapter's list as selected and attaches the adapter to the list. A tap comes back
 * through onOptionSelected, which forwards the choice to the optional listener and closes the
 * sheet. The adapter is created lazily and kept for the fragment's lifetime, so its selection
 * flags are reset on every view creation.
 */
package frameRate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.FrameRateOption;
import com.tormero.videocompressor.ui.fastCompress.quality.frameRateOption.FrameRateOptionViewModel;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import options.FrameRateOptionRepo;
import app.quality.ViewModelStores;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class FrameRateOptionFragment extends HiltBottomSheetFragment implements FrameRateOptionAdapter.OptionSelectListener {

    /**
     * Maps view ids to views of the current view hierarchy only; ids that are not found are never
     * stored, so they are looked up again on each call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks a view up in the fragment's root view once and caches it by id.
    public View findCachedView(int id) {
        View v = viewCache.get(id);
        if (v == null) {
            View root = getView();
            if (root != null) {
                v = root.findViewById(id);
                if (v != null) viewCache.put(id, v);
            }
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy, so a later view creation resolves ids
        // against the new root instead of returning stale views.
        viewCache.clear();
    }

    public final Lazy viewModel$delegate;
    public final Lazy adapter$delegate;
    public com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel compressViewModel;
    public FrameRateSelectListener listener;

    public FrameRateOptionFragment() {
        Function0<Object> ownerProducer = () -> this;
        // The owner is this fragment, resolved lazily on first use by the view model delegate.
        Lazy<ViewModelStoreOwner> owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        // Lazily builds the FrameRateOptionViewModel in this fragment's own store. The creation
        // extras and factory come from the owner when it offers defaults; otherwise it uses Empty
        // extras and this fragment's factory, which HiltBottomSheetFragment wraps for Hilt.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FrameRateOptionViewModel.class),
                () -> ViewModelStores.getViewModelStore(owner, "owner.viewModelStore"),
                () -> {
                    ViewModelStoreOwner storeOwner = owner.getValue();
                    CreationExtras extras = null;
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    if (factoryOwner != null) {
                        extras = factoryOwner.getDefaultViewModelCreationExtras();
                    }
                    return extras == null ? CreationExtras.Empty.INSTANCE : extras;
                },
                () -> {
                    ViewModelStoreOwner storeOwner = owner.getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                        factory = getDefaultViewModelProviderFactory();
                    }
                    Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
                    return factory;
                });
        // Built on the first getValue, which calls requireContext, so it must not be read before
        // the fragment is attached.
        adapter$delegate = LazyKt.lazy(() -> new FrameRateOptionAdapter(requireContext(), this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.frame_rate_option_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so this sheet gets the same CompressViewModel instance as any
        // other caller asking that activity's ViewModelProvider.
        this.compressViewModel = (com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel) new ViewModelProvider(activity).get(com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.frameRateOptionList);
        recyclerView.setLayoutManager(linearLayoutManager);
        FrameRateOptionAdapter adapter2 = (FrameRateOptionAdapter) this.adapter$delegate.getValue();
        com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel compressViewModel2 = this.compressViewModel;
        if (compressViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
            throw null;
        }
        FrameRateOptionRepo frameRateOptionRepo = compressViewModel2.frameRateCalculator;
        if (frameRateOptionRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("frameRateOptionRepo");
            throw null;
        }
        // -1.0 and -2.0 are the same markers the adapter uses for the custom entry and the
        // original rate.
        double customFrameRate = compressViewModel2.customFrameRate;
        // Pick the known option with the current frame rate, else the default or a custom one.
        Iterator<FrameRateOption> iterator = frameRateOptionRepo.options.iterator();
        FrameRateOption selectedOption;
        // Stops at the first repository option whose value equals customFrameRate exactly; for
        // example, 30.0 stops at a 30.0 entry if the repository holds one. If the list runs out,
        // -2.0 or -1.0 gives defaultOption(), and any other value, say 18.0, gives
        // customOption(18.0).
        do {
            if (!iterator.hasNext()) {
                selectedOption = (customFrameRate == -2.0d || customFrameRate == -1.0d) ? frameRateOptionRepo.defaultOption() : frameRateOptionRepo.customOption(customFrameRate);
                break;
            }
            selectedOption = iterator.next();
        } while (selectedOption.getValue() != customFrameRate);
        Objects.requireNonNull(adapter2);
        boolean found = false;
        // Every row is reset, not just the match, so a flag left from an earlier view creation is
        // cleared; matching uses exact double equality.
        for (FrameRateOption next : adapter2.options) {
            if (next.getValue() == selectedOption.getValue()) {
                found = true;
            }
            next.setSelected(next.getValue() == selectedOption.getValue());
        }
        // A positive rate with no row of its own, such as 18.0, selects the first row, the -1.0
        // set-custom-value entry the adapter builds first; a non-positive pick without a row
        // leaves nothing selected.
        if (!found && selectedOption.getValue() > 0.0d) {
            adapter2.options.get(0).setSelected(true);
        }
        ((RecyclerView) findCachedView(R.id.frameRateOptionList)).setAdapter((FrameRateOptionAdapter) this.adapter$delegate.getValue());
    }

    @Override
    public void onOptionSelected(FrameRateOption frameRateOption, int i11) {
        // The listener is optional; with none set, the choice is dropped but the sheet still
        // closes.
        FrameRateSelectListener frameRateSelectListener = this.listener;
        if (frameRateSelectListener != null) {
            frameRateSelectListener.onOptionSelected(frameRateOption, i11);
        }
        dismiss();
    }

    public interface FrameRateSelectListener {
        void onOptionSelected(FrameRateOption frameRateOption, int i11);
    }
}
