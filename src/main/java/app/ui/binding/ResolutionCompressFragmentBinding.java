/*
 * Holds the views of the resolution tab that its fragment works with: two option rows, the codec
 * info block, the mute option and the resolution list. Each is a final field set once in the
 * constructor, so a built binding keeps the same views for its whole life.
 */
package app.ui.binding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import options.MuteOptionBinding;

/**
 * Views of resolution_compress_fragment, the resolution tab of the fast-compress screen. The root
 * and the two cards are accepted and not kept.
 */
public final class ResolutionCompressFragmentBinding {

    public final OptionRowBinding adjustVolume;
    public final CodecInfoBinding compressionProperty;
    public final MuteOptionBinding muteOption;
    public final RecyclerView resolutionCompressOptionList;
    public final OptionRowBinding trimOption;

    /**
     * adjustVolume and trimOption share the type OptionRowBinding, and the two cards share
     * CardView, so only argument order tells them apart; swapping them at a call site still
     * compiles.
     */
    public ResolutionCompressFragmentBinding(ConstraintLayout rootView, OptionRowBinding adjustVolume,
                                             CodecInfoBinding compressionProperty, CardView moreOptionCard,
                                             MuteOptionBinding muteOption, CardView optionListCard,
                                             RecyclerView resolutionCompressOptionList, OptionRowBinding trimOption) {
        this.adjustVolume = adjustVolume;
        this.compressionProperty = compressionProperty;
        this.muteOption = muteOption;
        this.resolutionCompressOptionList = resolutionCompressOptionList;
        this.trimOption = trimOption;
    }
}
