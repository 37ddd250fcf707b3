package app.ui.binding;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import options.MuteOptionBinding;

/** Views of resolution_compress_fragment, the resolution tab of the fast-compress screen. */
public final class ResolutionCompressFragmentBinding {

    public final ConstraintLayout rootView;
    public final OptionRowBinding adjustVolume;
    public final CodecInfoBinding compressionProperty;
    public final CardView moreOptionCard;
    public final MuteOptionBinding muteOption;
    public final CardView optionListCard;
    public final RecyclerView resolutionCompressOptionList;
    public final OptionRowBinding trimOption;

    public ResolutionCompressFragmentBinding(ConstraintLayout rootView, OptionRowBinding adjustVolume,
                                             CodecInfoBinding compressionProperty, CardView moreOptionCard,
                                             MuteOptionBinding muteOption, CardView optionListCard,
                                             RecyclerView resolutionCompressOptionList, OptionRowBinding trimOption) {
        this.rootView = rootView;
        this.adjustVolume = adjustVolume;
        this.compressionProperty = compressionProperty;
        this.moreOptionCard = moreOptionCard;
        this.muteOption = muteOption;
        this.optionListCard = optionListCard;
        this.resolutionCompressOptionList = resolutionCompressOptionList;
        this.trimOption = trimOption;
    }
}
