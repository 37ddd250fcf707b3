package app.ui.binding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import options.MuteOptionBinding;

/**
 * Views of resolution_compress_fragment, the resolution tab of the fast-compress screen. The fields
 * carry the short names ResolutionCompressFragment reads them by: c the adjust-volume row, d the
 * codec/format/speed properties, e the more-options card, f the mute row, g the option-list card,
 * h the resolution option list and i the trim row.
 */
public final class ResolutionCompressFragmentBinding {

    public final ConstraintLayout rootView;
    public final OptionRowBinding c;
    public final CodecInfoBinding d;
    public final CardView e;
    public final MuteOptionBinding f;
    public final CardView g;
    public final RecyclerView h;
    public final OptionRowBinding i;

    public ResolutionCompressFragmentBinding(ConstraintLayout rootView, OptionRowBinding adjustVolume,
                                             CodecInfoBinding compressionProperty, CardView moreOptionCard,
                                             MuteOptionBinding muteOption, CardView optionListCard,
                                             RecyclerView resolutionCompressOptionList, OptionRowBinding trimOption) {
        this.rootView = rootView;
        this.c = adjustVolume;
        this.d = compressionProperty;
        this.e = moreOptionCard;
        this.f = muteOption;
        this.g = optionListCard;
        this.h = resolutionCompressOptionList;
        this.i = trimOption;
    }
}
