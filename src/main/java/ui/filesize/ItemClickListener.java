/*
 * Serves as the row click handler for three adapters. It stores the adapter as target and the
 * row's item as payload, and each constructor fixes the kind that picks the action. For common
 * file sizes it refreshes the adapter and forwards the size. For premium packs it makes the tapped
 * item the only selected one, refreshes and forwards it. For after-done options it only forwards.
 * target and payload are cast back according to kind, so the pairing each constructor sets must be
 * kept.
 */
package ui.filesize;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.ui.processing.OptionsAfterDoneAdapter;

import com.tormero.videocompressor.models.CommonFileSize;
import com.tormero.videocompressor.models.OptionAfterDone;
import com.tormero.videocompressor.models.PremiumPackItem;

import premium.PremiumPackAdapter;

public final class ItemClickListener implements View.OnClickListener {

    public final Object target;
    public final Object payload;
    public final int kind;

    // PremiumPackAdapter
    public ItemClickListener(PremiumPackAdapter adapter, PremiumPackItem premiumPackItem) {
        this.kind = 1;
        this.target = adapter;
        this.payload = premiumPackItem;
    }

    // CommonFileSizeAdapter
    public ItemClickListener(CommonFileSizeAdapter adapter, CommonFileSize commonFileSize) {
        this.kind = 0;
        this.target = adapter;
        this.payload = commonFileSize;
    }

    public ItemClickListener(OptionsAfterDoneAdapter adapter, OptionAfterDone option) {
        this.kind = 2;
        this.target = adapter;
        this.payload = option;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // CommonFileSizeAdapter
                CommonFileSizeAdapter adapter = (CommonFileSizeAdapter) target;
                CommonFileSize size = (CommonFileSize) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(size, "$premiumPackItem");
                adapter.notifyDataSetChanged();
                adapter.listener.onFileSizeSelected(size);
                break;
            }

            case 1: {
                // PremiumPackAdapter
                PremiumPackAdapter adapter = (PremiumPackAdapter) target;
                PremiumPackItem item = (PremiumPackItem) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$premiumPackItem");

                // Clearing every flag first keeps the selection single. After a tap on the second
                // of three packs, only that pack is selected, whatever was selected before.
                for (PremiumPackItem packItem : adapter.packItems) {
                    packItem.setSelected(false);
                }

                item.setSelected(true);
                // All rows are rebound because the flags changed on items other than the tapped
                // one.
                adapter.notifyDataSetChanged();
                adapter.listener.onPackSelected(item);
                break;
            }

            default: {
                // OptionsAfterDoneAdapter
                OptionsAfterDoneAdapter adapter = (OptionsAfterDoneAdapter) target;
                OptionAfterDone option = (OptionAfterDone) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(option, "$option");

                // There is no selection state or refresh here; the option goes straight to the
                // adapter's listener.
                adapter.listener.onOptionClick(option);
                break;
            }
        }
    }
}
