/*
 * Starts the screens and outside actions for the activity it wraps. The app's own screens open
 * through explicit intents, with their values put in extras. Store listings, email, sharing and
 * video viewing go through implicit intents. Store links pass through openStoreForPackage, which
 * tries the market: scheme and falls back to a web link. Extra keys are literal strings repeated
 * in each method, so a renamed key must be changed in every method that uses it.
 */
package app.common;

import app.compress.ui.CoroutineUtilsKt;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.videoPlayer.MediaPlayerActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewActivity;

import app.base.BaseActivity;

import java.util.ArrayList;

public final class Navigator {
    public final BaseActivity activity;

    public final void openMediaPlayer(String videoUriString, int outputType, View shared) {
        var intent = new Intent(activity, MediaPlayerActivity.class);
        intent.putExtra("file_uri_string", videoUriString);
        intent.putExtra("output_type", outputType);
        Activity hostActivity = activity;
        // With a shared view, the player opens with a scene transition that pairs that view with
        // the transition name videoPlayer; with null, it opens without a transition.
        if (shared != null) {
            android.app.ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(hostActivity, shared, "videoPlayer");
            activity.startActivity(intent, options.toBundle());
        } else {
            hostActivity.startActivity(intent);
        }
    }

    public Navigator(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The app's own listing, opened as openStoreForPackage opens any.
     */
    public final void openPlayStore() {
        openStoreForPackage(activity.getPackageName());
    }


    /**
     * Tries the store app's market: scheme first. If no app handles it, ActivityNotFoundException
     * is thrown and the same listing is opened as an https link; the id is put into both links as
     * given.
     */
    public final void openStoreForPackage(String packageName) {
        try {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                    )
            );
        } catch (ActivityNotFoundException e) {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    )
            );
        }
    }


    public final void emailSupport() {
        // The subject is the app name between a fixed prefix and a fixed build suffix;
        // contactSupport builds a slightly different string.
        var subject = "Email Support For " + activity.getString(R.string.app_name) + " 1.0.42 | (59)";
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mail, and the
        // recipient goes in EXTRA_EMAIL rather than in the URI.
        intent.setData(Uri.parse("mailto:"));
        // Only this method adds FLAG_ACTIVITY_NEW_TASK; contactSupport starts its chooser without
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, "Mail Using"));
    }

    public final void contactSupport(String extraText) {
        final var subject = "Email Support For " + activity.getString(R.string.app_name) + " | " +
                "v1.0.42 | (59)";
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The caller's text becomes the body, where emailSupport sends an empty one.
        intent.putExtra(Intent.EXTRA_TEXT, extraText);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        intent.setData(Uri.parse("mailto:"));
        activity.startActivity(Intent.createChooser(intent, "Contact Via"));
    }

    public final void openOutputDetails(String fileUriString, int position, int outputType) {
        var intent = new Intent(activity, OutputDetailsActivity.class);
        intent.putExtra("file_uri_string", fileUriString);
        intent.putExtra("file_position", position);
        intent.putExtra("output_type", outputType);
        activity.startActivity(intent);
    }

    public final void openPremiumApp() {
        Intent intent = new Intent(activity, PremiumAppActivity.class);
        activity.startActivity(intent);
    }


    public final void openVideoProcessing(int purpose) {
        var intent = new Intent(activity, VideoProcessingActivity.class);
        intent.putExtra("video_process_purpose", purpose);
        activity.startActivity(intent);
    }

    public final void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text ends with a web store link built from this app's package name, so it
        // points at whichever build is running.
        String shareMessage = "Check The Awesome Video Compressor and Converter " +
                "Application for Free. Get it from https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        activity.startActivity(Intent.createChooser(intent, "Subject Via"));
    }

    public final void openSubscriptions() {
        // Opens the store's subscription page through a web URL; if no app can handle it, a toast
        // is shown and nothing else is tried.
        try {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/account/subscriptions")
                    )
            );
        } catch (ActivityNotFoundException e) {
            CoroutineUtilsKt.showToast(activity, "An Error Occurred!");
        }
    }


    public final void openVideoTrimPreview(String fileUriString, long startTime, long endTime) {
        final var intent = new Intent(activity, VideoTrimPreviewActivity.class);
        intent.putExtra("file_uri_string", fileUriString);
        // Start and end are put as long extras, so they must be read back as longs.
        intent.putExtra("start_time", startTime);
        intent.putExtra("end_time", endTime);
        activity.startActivity(intent);

    }


    public final void openVideo(String outputFileUriString) {
        var intent = new Intent(Intent.ACTION_VIEW, Uri.parse(outputFileUriString));
        // setDataAndType replaces the data set by the constructor and declares video/mp4 whatever
        // the file's real format is, and that type decides which apps can open it.
        intent.setDataAndType(Uri.parse(outputFileUriString), "video/mp4");
        activity.startActivity(intent);

    }


    public final void shareImages(java.util.ArrayList<Uri> images) {
        var share = new Intent();
        share.setAction(Intent.ACTION_SEND_MULTIPLE);
        share.putExtra(Intent.EXTRA_SUBJECT, "Share images.");
        share.setType("video/*");
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
        activity.startActivity(share);
    }

    // The Home screen's promo cards.

    /** The document-scanner app's store listing. */
    public final void openDocScannerApp() {
        // Fixed package ids go through openStoreForPackage, so these promo cards get the same
        // fallback from the market link to the web link.
        openStoreForPackage("com.imagetopdf");
    }

    /** The image-compressor app's store listing. */
    public final void openImageCompressorApp() {
        openStoreForPackage("com.image_compressor");
    }


}
