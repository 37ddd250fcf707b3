/*
 * Shows a full-screen dialog whose content is a bundled HTML asset loaded into a WebView, with a
 * header, a progress bar and a close button. Each show method inflates a fresh layout, stores its
 * views in the fields, sets the header text, calls setupListeners, loads the asset and then builds
 * and shows an AlertDialog. setupListeners reads the fields, so it only has an effect after they
 * have been assigned. Each call replaces the stored view and dialog references.
 */
package app.media;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tormero.videocompressor.R;

import listeners.DialogDismissListener;

public final class InfoDialog {
    public final Activity activity;
    /**
     * These fields are set by the show methods from the most recently inflated layout and stay
     * null until one of them runs.
     */
    public AlertDialog dialog;
    public ImageView closeButton;
    public TextView headerText;
    public ProgressBar progressBar;
    public View view;
    public WebView webView;

    public InfoDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Attaches the close click handler and the page-finished callback to whatever views the fields
     * currently hold; a null field is skipped, so nothing is attached if called before a show
     * method.
     */
    public final void setupListeners() {
        ImageView imageView = this.closeButton;
        if (imageView != null) {
            // The listener is given this holder, so it can reach the current dialog field when
            // clicked.
            imageView.setOnClickListener(new DialogDismissListener(this));
        }
        WebView webView2 = this.webView;
        if (webView2 != null) {
            // The progress bar stays visible while the page loads and is set to GONE once
            // onPageFinished fires.
            webView2.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    ProgressBar progressBar = InfoDialog.this.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public final void showPrivacyPolicy() {
        // Inflated with no parent and attachToRoot false, because the view is later handed to the
        // AlertDialog as its content.
        View view2 = this.activity.getLayoutInflater().inflate(R.layout.info_through_web_view_layout, null, false);
        this.view = view2;
        this.webView = view2 == null ? null : (WebView) view2.findViewById(R.id.info_view);
        View view3 = this.view;
        this.progressBar = view3 == null ? null : (ProgressBar) view3.findViewById(R.id.progressBar);
        View view4 = this.view;
        this.headerText = view4 == null ? null : (TextView) view4.findViewById(R.id.header_text);
        View view5 = this.view;
        this.closeButton = view5 == null ? null : (ImageView) view5.findViewById(R.id.close_button);
        TextView textView = this.headerText;
        if (textView != null) {
            textView.setText(this.activity.getResources().getString(R.string.privacy_policy_and_permission));
        }
        // Runs after every field lookup above so the listeners bind to the views of this
        // inflation.
        setupListeners();
        WebView webView3 = this.webView;
        if (webView3 != null) {
            webView3.setHorizontalScrollBarEnabled(true);
        }
        WebView webView4 = this.webView;
        if (webView4 != null) {
            webView4.loadUrl("file:///android_asset/privacy_policy.html");
        }
        // The fullscreen no-title-bar theme makes the dialog cover the whole screen instead of
        // appearing as a small window.
        AlertDialog create = new AlertDialog.Builder(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).setView(this.view).create();
        this.dialog = create;
        if (create != null) {
            create.show();
        }
    }

    /**
     * Uses the same layout and steps as showPrivacyPolicy but a different header string and asset,
     * and clears the WebView cache before loading.
     */
    public final void showFreemiumDescription() {
        View view2 = this.activity.getLayoutInflater().inflate(R.layout.info_through_web_view_layout, null, false);
        this.view = view2;
        this.webView = view2 == null ? null : (WebView) view2.findViewById(R.id.info_view);
        View view3 = this.view;
        this.progressBar = view3 == null ? null : (ProgressBar) view3.findViewById(R.id.progressBar);
        View view4 = this.view;
        this.headerText = view4 == null ? null : (TextView) view4.findViewById(R.id.header_text);
        View view5 = this.view;
        this.closeButton = view5 == null ? null : (ImageView) view5.findViewById(R.id.close_button);
        TextView textView = this.headerText;
        if (textView != null) {
            textView.setText(this.activity.getResources().getString(R.string.why_upgrade));
        }
        setupListeners();
        WebView webView3 = this.webView;
        if (webView3 != null) {
            webView3.setHorizontalScrollBarEnabled(true);
        }
        WebView webView4 = this.webView;
        if (webView4 != null) {
            // Passing true also removes cached files on disk, so the asset is loaded again rather
            // than served from an earlier cached copy.
            webView4.clearCache(true);
        }
        WebView webView5 = this.webView;
        if (webView5 != null) {
            webView5.loadUrl("file:///android_asset/freemium_description.html");
        }
        AlertDialog create = new AlertDialog.Builder(this.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen).setView(this.view).create();
        this.dialog = create;
        if (create != null) {
            create.show();
        }
    }
}
