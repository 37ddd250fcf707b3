/*
 * Feeds a RecyclerView with the open-source library list held by OpenSourceLicenses, one row per
 * library. onCreateViewHolder inflates a row and wraps it in a LicenseViewHolder that keeps its
 * two text views. onBindViewHolder copies one library's title and description into those views,
 * and getItemCount bounds the positions the list asks for.
 */
package app.licenses;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.defaults.OpenSourceLicenses;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OpenSourceLibrary;


import java.util.ArrayList;
import java.util.List;

public final class LicenseAdapter extends RecyclerView.Adapter {

  public List<OpenSourceLibrary> libraries = new ArrayList<>();
  public final LayoutInflater inflater;

  public LicenseAdapter(Context context){
      super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.inflater = LayoutInflater.from(context);
      OpenSourceLicenses licenses = OpenSourceLicenses.INSTANCE;
      // The field now refers to the static list itself, not a copy, so changes to that list show
      // here, though nothing here notifies the RecyclerView of them.
      this.libraries = OpenSourceLicenses.libraries;
  }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {
        // The cast holds because onCreateViewHolder only ever creates LicenseViewHolder instances.
        final LicenseViewHolder viewHolder = (LicenseViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Position runs from 0 to getItemCount() - 1, e.g. 0 to 4 for five libraries.
        final OpenSourceLibrary option = this.libraries.get(position);
        Intrinsics.checkNotNullParameter(option, "option");
        viewHolder.titleView.setText(option.getTitle());
        viewHolder.descriptionView.setText(option.getDescription());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        final View itemView = inflater.inflate(R.layout.licence_attribute_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new LicenseViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return libraries.size();
    }

  public static final class LicenseViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView descriptionView;

    public LicenseViewHolder(final View itemView) {
      super(itemView);
      // Both views are looked up once per holder, so binding a row needs no further searches.
      TextView libraryTitle = (TextView) itemView.findViewById(R.id.libraryTitle);
      Intrinsics.checkNotNullExpressionValue(libraryTitle, "itemView.libraryTitle");
      TextView libraryDesc = (TextView) itemView.findViewById(R.id.libraryDesc);
      Intrinsics.checkNotNullExpressionValue(
              libraryDesc,
              "itemView.libraryDesc");
      this.titleView = libraryTitle;
      this.descriptionView =libraryDesc;
    }
  }
}
