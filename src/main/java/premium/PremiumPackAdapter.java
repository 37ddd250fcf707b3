/*
 * Lists premium packs in a RecyclerView with two row layouts. Special-offer packs get a full-width
 * special card that pulses. Other packs get the normal row with a selection highlight, price and a
 * subscribed or discount badge. getItemViewType maps each item's special flag to view type 2 or 1,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then lets the holder's
 * bind fill the row and attaches an ItemClickListener for that pack. packItems is the shared list
 * that all of these read by position, and findSelectedItem scans it for the current choice, which
 * PremiumAction uses to start a billing query.
 */
package premium;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import animation.ScaleUpdateListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.PremiumPackItem;
import kotlin.jvm.internal.Intrinsics;
import ui.filesize.ItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class PremiumPackAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Stored for pack selections; the adapter's own methods never call it.
     */
    public final OnPackSelectedListener listener;

    /**
     * Read by position in every adapter callback and starts empty, so getItemCount is 0 until the
     * list is filled or replaced. A RecyclerView only redraws after a notify call, so a change to
     * this list needs one.
     */
    public ArrayList<PremiumPackItem> packItems;

    public PremiumPackAdapter(Context context, OnPackSelectedListener onPackSelectedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onPackSelectedListener, "listener");
        this.context = context;
        this.listener = onPackSelectedListener;

        this.packItems = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PackViewHolder packViewHolder = (PackViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(packViewHolder, "holder");
        // The position comes from RecyclerView and must be inside packItems; an out-of-range index
        // throws.
        PremiumPackItem premiumPackItem = (PremiumPackItem) packItems.get(i);
        Intrinsics.checkNotNullExpressionValue(premiumPackItem, "premiumPackItems[position]");
        PremiumPackItem premiumPackItem2 = premiumPackItem;
        packViewHolder.bind(premiumPackItem2);
        if (premiumPackItem2.isSpecialOffer()) {
            View root = packViewHolder.getRoot();
            // Scales between full size and 95%, one second each way. A repeat count of -1 is
            // infinite and repeat mode 2 reverses, so the card pulses 1.0, 0.95, 1.0 and on
            // without end.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{1.0f, 0.95f});
            Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(1f, 0.95f)");
            ofFloat.setDuration(1000L);
            ofFloat.addUpdateListener(new ScaleUpdateListener(root));
            ofFloat.setRepeatCount(-1);
            ofFloat.setRepeatMode(2);
            ofFloat.start();
        }
        // A fresh click listener on each bind ties the row to the item now bound at this position,
        // since holders are recycled.
        packViewHolder.getRoot().setOnClickListener(new ItemClickListener(this, premiumPackItem2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        PackViewHolder packViewHolder;
        LayoutInflater from = LayoutInflater.from(this.context);
        // View type 1 gets the normal layout; any other value, including 2 for special offers,
        // gets the special layout.
        if (i == 1) {
            View inflate = from.inflate(R.layout.premium_pack_item_layout, viewGroup, false);
            int width = inflate.getLayoutParams().width;
            packViewHolder = new NormalPackViewHolder(inflate);
        } else {
            View inflate2 = from.inflate(R.layout.premium_pack_special_item_layout, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = inflate2.getLayoutParams();
            Intrinsics.checkNotNullExpressionValue(layoutParams, "itemView.layoutParams");
            // A flex basis of 100% makes the special card fill a whole row when the list uses a
            // FlexboxLayoutManager; other layout params are left as they are.
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(1.0f);
            }
            packViewHolder = new SpecialPackViewHolder(inflate2);
        }
        return packViewHolder;
    }

    @Override
    public int getItemCount() {
        return this.packItems.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Must agree with onCreateViewHolder: 2 for special offers, 1 for all other packs.
        PremiumPackItem premiumPackItem = (PremiumPackItem) packItems.get(i);
        Intrinsics.checkNotNullExpressionValue(premiumPackItem, "premiumPackItems[position]");
        return premiumPackItem.isSpecialOffer() ? 2 : 1;
    }

    /**
     * Scans in list order and returns the first pack whose selected flag is set, so if several are
     * selected the earliest wins. Returns null when the list is empty or no pack is selected.
     */
    public final PremiumPackItem findSelectedItem() {
        Iterator<PremiumPackItem> it = this.packItems.iterator();
        while (true) {
            PremiumPackItem premiumPackItem = null;
            if (!it.hasNext()) {
                return null;
            }
            PremiumPackItem next = it.next();
            if (next.getSelected()) {
                premiumPackItem = next;
            }
            if (premiumPackItem != null) {
                return premiumPackItem;
            }
        }
    }

    /**
     * Row for ordinary packs; as an inner class it uses the adapter's context for colours, strings
     * and drawables.
     */
    public final class NormalPackViewHolder extends PackViewHolder {

        public final View root;

        public final TextView durationText;

        public final TextView priceText;

        public final TextView subscribedText;

        public final View selectionOverlay;

        public NormalPackViewHolder(View view) {
            super(view);
            this.root = view;

            View findViewById = view.findViewById(R.id.selectionOverlay);
            this.selectionOverlay = findViewById;
            View findViewById2 = view.findViewById(R.id.premiumPackDuration);
            this.durationText = (TextView) findViewById2;
            TextView textView = (TextView) view.findViewById(R.id.premiumPackPrice);
            this.priceText = textView;
            TextView textView2 = (TextView) view.findViewById(R.id.subscribedText);
            this.subscribedText = textView2;

        }

        @Override
        public View getRoot() {
            return this.root;
        }

        @Override
        public void bind(PremiumPackItem premiumPackItem) {
            int i;
            // A selected pack gets white text over the overlay, which is shown (0 is VISIBLE); an
            // unselected pack gets themeInverse text and the overlay is removed (8 is GONE).
            if (premiumPackItem.getSelected()) {
                i = ContextCompat.getColor(context, R.color.white);
            } else {
                i = ContextCompat.getColor(context, R.color.themeInverse);
            }
            selectionOverlay.setVisibility(premiumPackItem.getSelected() ? 0 : 8);
            durationText.setText(premiumPackItem.getDuration());
            durationText.setTextColor(i);
            priceText.setText(premiumPackItem.getPrice());
            priceText.setTextColor(i);
            // A purchased pack shows the subscribed string with the done_rounded_12 icon. Any
            // other pack shows its discount instead, so a discount of 20 reads "Save 20%".
            if (premiumPackItem.isPurchased()) {
                subscribedText.setText(context.getString(R.string.subscribed));
                subscribedText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.done_rounded_12), null, null, null);
            } else {
                subscribedText.setText("Save " + premiumPackItem.getDiscountPercent() + '%');
                subscribedText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.discount_percentage_12), null, null, null);
            }
        }
    }

    /**
     * Common base that lets onBindViewHolder bind a row and attach its click listener without
     * knowing which layout it uses.
     */
    public abstract static class PackViewHolder extends RecyclerView.ViewHolder {

        public final View root;

        public PackViewHolder(View view) {
            super(view);
            this.root = view;

        }

        public View getRoot() {
            return this.root;
        }

        public abstract void bind(PremiumPackItem premiumPackItem);
    }

    /**
     * Callback type the adapter must be given for pack choices.
     */
    public interface OnPackSelectedListener {
        void onPackSelected(PremiumPackItem premiumPackItem);
    }

    /**
     * Row for special-offer packs; it fills only the price, inside formatted text.
     */
    public final class SpecialPackViewHolder extends PackViewHolder {

        public final View root;

        public final TextView priceText;

        public SpecialPackViewHolder(View view) {
            super(view);
            this.root = view;

            View findViewById = view.findViewById(R.id.premiumPackPrice);
            Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.premiumPackPrice)");
            this.priceText = (TextView) findViewById;
        }

        @Override
        public View getRoot() {
            return this.root;
        }

        @Override
        public void bind(PremiumPackItem premiumPackItem) {
            TextView textView = this.priceText;
            // The price is put into the special_pack_price_text resource, and the result is then
            // parsed as HTML so that the resource can carry markup.
            String string = context.getString(R.string.special_pack_price_text, premiumPackItem.getPrice());
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…t, premiumPackItem.price)");
            // Only the message for the null check below, changed to match the branch taken; it
            // does not affect the text shown.
            String str = "{\n                Html.f…ringSource)\n            }";
            Spanned fromHtml;
            // API 24 and later use the overload with flags, where 63 is FROM_HTML_MODE_COMPACT;
            // older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                fromHtml = Html.fromHtml(string, 63);
                str = "{\n                Html.f…DE_COMPACT)\n            }";
            } else {
                fromHtml = Html.fromHtml(string);
            }
            Intrinsics.checkNotNullExpressionValue(fromHtml, str);
            textView.setText(fromHtml);
        }
    }
}
