/*
 * Holds the views of an editor screen that its caller passes in; it does no lookup of its own. The
 * constructor takes thirty-six views and nested bindings by position and keeps twenty-four of
 * them. It drops the app bar, four CardViews, a Guideline, a plain View, a MuteOptionBinding, a
 * second inner ConstraintLayout and three TextViews.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ads.NativeAdSlot;
import options.MuteOptionBinding;

public final class EditorScreenBinding {

    public final ConstraintLayout rootView;
    public final OptionRowBinding adjustVolumeRow;
    public final MaterialToolbar toolbar;
    public final CheckBox qualityCheckBox;
    public final TextView qualityLabel;
    public final CodecInfoBinding codecInfo;
    public final CheckBox audioCheckBox;
    public final ConstraintLayout audioRow;
    public final TextView audioLabel;
    public final LoadingViewBinding saveButton;
    public final RecyclerView presetList;
    public final CheckBox removeAudioCheckBox;
    public final TextView removeAudioLabel;
    public final RecyclerView formatList;
    public final NativeAdSlot bannerAd;
    public final TextView statusText;
    public final ExtendedFloatingActionButton startFab;
    public final OptionRowBinding trimRow;
    public final TextView trimLabel;
    public final NativeAdSlot trimAd;
    public final TextView durationText;
    public final TextView sizeText;
    public final NativeAdSlot footerAd;
    public final TextView footerText;

    /**
     * Same-typed parameters are told apart only by position: of the TextView pairs
     * textView/textView2, textView3/textView4 and textView5/textView6, the second of each is kept,
     * as qualityLabel, audioLabel and removeAudioLabel.
     */
    public EditorScreenBinding(ConstraintLayout root,
                                OptionRowBinding adjustVolumeRow, AppBarLayout appBarLayout,
                                MaterialToolbar toolbar, CardView cardView, CheckBox checkBox,
                                TextView textView, TextView textView2, CodecInfoBinding codecInfo,
                                CheckBox checkBox2, CardView cardView2, ConstraintLayout constraintLayout,
                                View view, TextView textView3, TextView textView4, Guideline guideline,
                                LoadingViewBinding appCompatButton, CardView cardView3, MuteOptionBinding muteOptionRow,
                                RecyclerView recyclerView, CheckBox checkBox3, CardView cardView4,
                                TextView textView5, TextView textView6, ConstraintLayout constraintLayout2,
                                RecyclerView formatList, NativeAdSlot bannerAd, TextView textView7,
                                ExtendedFloatingActionButton startFab, OptionRowBinding trimRow,
                                TextView textView8, NativeAdSlot trimAd, TextView textView9,
                                TextView sizeText, NativeAdSlot footerAd, TextView footerText) {
        this.rootView = root;
        this.adjustVolumeRow = adjustVolumeRow;
        this.toolbar = toolbar;
        // qualityCheckBox, audioCheckBox and removeAudioCheckBox take checkBox, checkBox2 and
        // checkBox3 in that order, so swapping arguments at a call site swaps the boxes without
        // any compile error.
        this.qualityCheckBox = checkBox;
        this.qualityLabel = textView2;
        this.codecInfo = codecInfo;
        this.audioCheckBox = checkBox2;
        // audioRow is the first inner ConstraintLayout; constraintLayout2 is dropped.
        this.audioRow = constraintLayout;
        this.audioLabel = textView4;
        // saveButton holds a nested LoadingViewBinding, not a button view.
        this.saveButton = appCompatButton;
        this.presetList = recyclerView;
        this.removeAudioCheckBox = checkBox3;
        this.removeAudioLabel = textView6;
        this.formatList = formatList;
        this.bannerAd = bannerAd;
        // statusText, trimLabel and durationText take textView7, textView8 and textView9; sizeText
        // and footerText keep the names of their parameters.
        this.statusText = textView7;
        this.startFab = startFab;
        this.trimRow = trimRow;
        this.trimLabel = textView8;
        this.trimAd = trimAd;
        this.durationText = textView9;
        this.sizeText = sizeText;
        this.footerAd = footerAd;
        this.footerText = footerText;
    }
}
