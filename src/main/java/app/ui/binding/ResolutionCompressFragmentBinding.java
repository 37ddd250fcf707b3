package app.ui.binding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import options.MuteOptionBinding;

/**
 * Views of resolution_compress_fragment, the resolution tab of the fast-compress screen. The fields
 * carry the short names ResolutionCompressFragment reads them by: c the adjust-volume row, d the
 * codec/format/speed properties, f the mute row, h the resolution option list and i the trim row.
 * The root and the two cards are accepted and not kept.
 */
public final class ResolutionCompressFragmentBinding {

    public final OptionRowBinding c;
    public final CodecInfoBinding d;
    public final MuteOptionBinding f;
    public final RecyclerView h;
    public final OptionRowBinding i;

    public ResolutionCompressFragmentBinding(ConstraintLayout rootView, OptionRowBinding adjustVolume,
                                             CodecInfoBinding compressionProperty, CardView moreOptionCard,
                                             MuteOptionBinding muteOption, CardView optionListCard,
                                             RecyclerView resolutionCompressOptionList, OptionRowBinding trimOption) {
        this.c = adjustVolume;
        this.d = compressionProperty;
        this.f = muteOption;
        this.h = resolutionCompressOptionList;
        this.i = trimOption;
    }
}
