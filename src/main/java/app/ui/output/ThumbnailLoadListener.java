package app.ui.output;

import android.view.View;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the holder's progress bar when the thumbnail drawable arrives or cannot be loaded.
 */
public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final OutputFileViewHolder holder;

    public ThumbnailLoadListener(OutputFileViewHolder outputFileViewHolder) {
        this.holder = outputFileViewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object obj, Target<Drawable> target, boolean z) {
        // Hide the spinner when the thumbnail cannot be loaded
        this.holder.loadingProgress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean z) {
        // Hide the spinner once the thumbnail is shown
        this.holder.loadingProgress.setVisibility(View.GONE);
        return false;
    }
}
