/*
 * Feeds the premium screen's feature carousel. The constructor builds a fixed list of rows from
 * string and drawable resources, and each row is inflated from one layout and filled with a title
 * and an icon. The list holds the same four features twice in the same order, eight rows in all.
 * loadFeatures is left to subclasses, and ProFeatureAutoScroller calls it as the carousel moves
 * through the list.
 */
package premium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.compress.model.ProFeature;
import com.tormero.videocompressor.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class ProFeatureAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Built once in the constructor and never changed by this class; adapter positions index it
     * directly.
     */
    public List<ProFeature> features;


    /**
     * Subclass hook that ProFeatureAutoScroller calls when the first visible row reaches half the
     * item count.
     */
    public abstract void loadFeatures();

    /**
     * Every title is resolved here from the given context, so the rows hold the strings as they
     * read at construction.
     */
    public ProFeatureAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;

        ArrayList<ProFeature> arrayList = new ArrayList<>();
        String string = context.getString(
                R.string.no_ads_no_watermark
        );
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     \u2026termark\n                )");
        // The ids 1, 2, 5 and 6 go to ProFeature as they are; this adapter reads only the title
        // and iconId.
        arrayList.add(new ProFeature(1, string, R.drawable.no_ads_white_24));
        String string2 = context.getString(
                R.string.unlimited_batch_file
        );
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(\n     \u2026ch_file\n                )");
        arrayList.add(new ProFeature(2, string2, R.drawable.ic_unlimited_white_24));
        String string3 = context.getString(R.string.trim_or_cut_video);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(\n     \u2026t_video\n                )");
        arrayList.add(new ProFeature(5, string3, R.drawable.cut_white_24));
        String string4 = context.getString(R.string.and_many_more);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(\n     \u2026ny_more\n                )");
        arrayList.add(new ProFeature(6, string4, R.drawable.more_horizontal_white_24));
        // The same four features are added again in the same order, so positions 4 to 7 repeat
        // positions 0 to 3.
        String string5 = context.getString(
                R.string.no_ads_no_watermark
        );
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(\n     \u2026termark\n                )");
        arrayList.add(new ProFeature(1, string5, R.drawable.no_ads_white_24));
        String string6 = context.getString(
                R.string.unlimited_batch_file
        );
        Intrinsics.checkNotNullExpressionValue(string6, "context.getString(\n     \u2026ch_file\n                )");
        arrayList.add(new ProFeature(2, string6, R.drawable.ic_unlimited_white_24));
        String string7 = context.getString(R.string.trim_or_cut_video);
        Intrinsics.checkNotNullExpressionValue(string7, "context.getString(\n     \u2026t_video\n                )");
        arrayList.add(new ProFeature(5, string7, R.drawable.cut_white_24));
        String string8 = context.getString(R.string.and_many_more);
        Intrinsics.checkNotNullExpressionValue(string8, "context.getString(\n     \u2026ny_more\n                )");
        arrayList.add(new ProFeature(6, string8, R.drawable.more_horizontal_white_24));
        this.features = arrayList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProFeatureViewHolder proFeatureViewHolder = (ProFeatureViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(proFeatureViewHolder, "holder");
        // The position must be below the list size, 8.
        ProFeature proFeature = (ProFeature) features.get(i);
        Intrinsics.checkNotNullParameter(proFeature, "proFeature");
        proFeatureViewHolder.titleText.setText(proFeature.title);
        // The icon drawable is looked up from its resource id on every bind.
        proFeatureViewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, proFeature.iconId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(
                R.layout.premium_feature_item_layout, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new ProFeatureViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    /**
     * Holds the title and icon views found once per inflated row, so binding does no view lookups.
     */
    public final class ProFeatureViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;

        public final ImageView iconView;

        public ProFeatureViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.proFeatureTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.proFeatureTitle)");
            this.titleText = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.proFeatureIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.proFeatureIcon)");
            this.iconView =  (ImageView) findViewById2;
        }
    }
}
