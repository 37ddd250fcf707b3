/*
 * Routes row clicks from sixteen kinds of list holders through one View.OnClickListener class.
 * Each constructor records a fixed kind from 0 to 15, together with a holder, an option model and
 * an adapter index. onClick switches on that kind, casts the stored objects back to the types that
 * constructor took, and calls the matching method on the holder's listener with the option and
 * index. CodecOptionAdapter builds a new instance on each bind, so the index is the one current at
 * that bind.
 */
package app.velrazo;

import android.view.View;

import app.audioquality.AudioQualityAdapter;
import ui.base.BitRateOptionAdapter;
import zennetor.FormatOptionAdapter;
import frameRate.FrameRateOptionAdapter;
import app.ui.options.ChipOptionViewHolder;
import app.ui.options.TextOptionViewHolder;
import app.ui.output.OutputFileViewHolder;
import app.outputlist.VideoOutputViewHolder;
import app.ui.resolution2.ResolutionOptionAdapter;
import popularsize.PopularFileSizeAdapter;
import ui.speed.SpeedOptionAdapter;
import videosort.VideoFileSortAdapter;

import com.tormero.videocompressor.models.AudioQualityOption;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.FrameRateOption;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.models.QuickCompressOption;
import com.tormero.videocompressor.models.ResolutionCompressOption;
import com.tormero.videocompressor.models.ResolutionOption;
import com.tormero.videocompressor.models.SocialMediaOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.models.VideoFileSortOption;

// Shared click listener; kind selects which holder type and callback it serves.
public final class OptionClickListener implements View.OnClickListener {
    /**
     * Only the constructors set this, each to its own constant from 0 to 15, so kind always
     * matches the parameter types of the constructor that built the instance.
     */
    public final int kind;
    /**
     * This is the holder whose listener field receives the click, except for kind 2, where it
     * holds the SocialMediaOption.
     */
    public final Object target;
    /**
     * This is the model handed to the callback, except for kind 2, where it holds the
     * PopularFileSizeViewHolder.
     */
    public final Object option;
    /**
     * The adapter index captured at construction, passed unchanged to the callback.
     */
    public final int position;

    /**
     * A new holder type needs its own constructor with an unused kind and a matching case ahead of
     * default. Otherwise default treats it as a zalrarel FormatOptionAdapter holder and the cast fails.
     */
    public OptionClickListener(CodecOptionAdapter.CodecOptionViewHolder codecOptionViewHolder, CodecOption codecOption, int i) {
        this.kind = 0;
        this.target = codecOptionViewHolder;
        this.option = codecOption;
        this.position = i;
    }

    /**
     * The holder comes from zennetor.FormatOptionAdapter. Kind 15 takes the same FormatOption with
     * the app.zalrarel holder, and the two must keep separate kinds because each case casts to one
     * holder class.
     */
    public OptionClickListener(FormatOptionAdapter.OptionViewHolder optionViewHolder, FormatOption formatOption, int i) {
        this.kind = 1;
        this.target = optionViewHolder;
        this.option = formatOption;
        this.position = i;
    }

    /**
     * Unlike the other constructors, this one takes the option first and stores it as target, and
     * stores the holder as option; case 2 casts them back in the same swapped order.
     */
    public OptionClickListener(SocialMediaOption socialMediaOption, PopularFileSizeAdapter.PopularFileSizeViewHolder socialMediaOptionViewHolder, int i) {
        this.kind = 2;
        this.target = socialMediaOption;
        this.option = socialMediaOptionViewHolder;
        this.position = i;
    }

    public OptionClickListener(SpeedOptionAdapter.SpeedOptionViewHolder speedOptionViewHolder, SpeedOption speedOption, int i) {
        this.kind = 3;
        this.target = speedOptionViewHolder;
        this.option = speedOption;
        this.position = i;
    }

    /**
     * The holder comes from ui.base; the ui.bitrate holder for the same BitRateOption uses kind 13
     * and a different callback name.
     */
    public OptionClickListener(BitRateOptionAdapter.BitRateOptionViewHolder bitRateOptionViewHolder, BitRateOption bitRateOption, int i) {
        this.kind = 4;
        this.target = bitRateOptionViewHolder;
        this.option = bitRateOption;
        this.position = i;
    }

    public OptionClickListener(FrameRateOptionAdapter.OptionViewHolder frameRateOptionViewHolder, FrameRateOption frameRateOption, int i) {
        this.kind = 5;
        this.target = frameRateOptionViewHolder;
        this.option = frameRateOption;
        this.position = i;
    }

    /**
     * This holder is from app.ui.resolution2 and carries a ResolutionOption, whereas kind 9 uses
     * the ResolutionOptionAdapter from app.ui.resolution with a ResolutionCompressOption.
     */
    public OptionClickListener(ResolutionOptionAdapter.ResolutionOptionViewHolder resolutionOptionViewHolder, ResolutionOption resolutionOption, int i) {
        this.kind = 6;
        this.target = resolutionOptionViewHolder;
        this.option = resolutionOption;
        this.position = i;
    }

    /**
     * Kinds 7 and 8 share the QuickCompressOption model and the onQuickCompressOptionSelected
     * callback, but the chip and text holders are different classes and so need separate casts.
     */
    public OptionClickListener(ChipOptionViewHolder chipOptionViewHolder, QuickCompressOption quickCompressOption, int i) {
        this.kind = 7;
        this.target = chipOptionViewHolder;
        this.option = quickCompressOption;
        this.position = i;
    }

    public OptionClickListener(TextOptionViewHolder textOptionViewHolder, QuickCompressOption quickCompressOption, int i) {
        this.kind = 8;
        this.target = textOptionViewHolder;
        this.option = quickCompressOption;
        this.position = i;
    }

    public OptionClickListener(app.ui.resolution.ResolutionOptionAdapter.OptionViewHolder optionViewHolder, ResolutionCompressOption resolutionCompressOption, int i) {
        this.kind = 9;
        this.target = optionViewHolder;
        this.option = resolutionCompressOption;
        this.position = i;
    }

    /**
     * The output holders call their own listeners' click methods.
     */
    public OptionClickListener(OutputFileViewHolder outputFileViewHolder, OutputFile outputFile, int i) {
        this.kind = 10;
        this.target = outputFileViewHolder;
        this.option = outputFile;
        this.position = i;
    }

    /**
     * This uses the same OutputFile model as kind 10, but the click goes to onFileClick rather
     * than onItemClick.
     */
    public OptionClickListener(VideoOutputViewHolder videoOutputViewHolder, OutputFile outputFile, int i) {
        this.kind = 11;
        this.target = videoOutputViewHolder;
        this.option = outputFile;
        this.position = i;
    }

    public OptionClickListener(VideoFileSortAdapter.VideoFileSortViewHolder videoFileSortViewHolder, VideoFileSortOption videoFileSortOption, int i) {
        this.kind = 12;
        this.target = videoFileSortViewHolder;
        this.option = videoFileSortOption;
        this.position = i;
    }

    public OptionClickListener(ui.bitrate.BitRateOptionAdapter.BitRateOptionViewHolder bitRateViewHolder, BitRateOption bitRateOption, int i) {
        this.kind = 13;
        this.target = bitRateViewHolder;
        this.option = bitRateOption;
        this.position = i;
    }

    public OptionClickListener(AudioQualityAdapter.ViewHolder viewHolder, AudioQualityOption audioQualityOption, int i) {
        this.kind = 14;
        this.target = viewHolder;
        this.option = audioQualityOption;
        this.position = i;
    }

    /**
     * Kind 15 has no case of its own, so onClick reaches it through default.
     */
    public OptionClickListener(app.zalrarel.FormatOptionAdapter.FormatOptionViewHolder formatOptionViewHolder, FormatOption formatOption, int i) {
        this.kind = 15;
        this.target = formatOptionViewHolder;
        this.option = formatOption;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        int i = this.kind;
        switch (i) {
            case 0: {
                CodecOptionAdapter.CodecOptionViewHolder holder = (CodecOptionAdapter.CodecOptionViewHolder) obj;
                CodecOption codecOption = (CodecOption) this.option;
                int position = this.position;
                // With CodecOptionSheet as the listener, this forwards the option to its
                // CodecSelectionListener, if one is set, and dismisses the sheet.
                holder.listener.onItemClick(codecOption, position);
                return;
            }
            case 1: {
                FormatOptionAdapter.OptionViewHolder holder = (FormatOptionAdapter.OptionViewHolder) obj;
                FormatOption formatOption = (FormatOption) this.option;
                int position = this.position;
                int viewType = FormatOptionAdapter.OptionViewHolder.VIEW_TYPE;
                // This reads the listener from the zennetor holder; default calls the same-named
                // onOptionClick on the app.zalrarel holder.
                holder.listener.onOptionClick(formatOption, position);
                return;
            }
            case 2: {
                // Target and option are cast the other way round here, matching the argument order
                // of the kind-2 constructor.
                SocialMediaOption socialMediaOption = (SocialMediaOption) obj;
                PopularFileSizeAdapter.PopularFileSizeViewHolder holder = (PopularFileSizeAdapter.PopularFileSizeViewHolder) this.option;
                int position = this.position;
                // This is the only case that changes the model: the option is flagged selected
                // before the listener is told, so the callback already sees it selected.
                socialMediaOption.setSelected(true);
                holder.listener.onPopularSizeSelected(socialMediaOption, position);
                return;
            }
            case 3: {
                SpeedOptionAdapter.SpeedOptionViewHolder holder = (SpeedOptionAdapter.SpeedOptionViewHolder) obj;
                SpeedOption speedOption = (SpeedOption) this.option;
                int position = this.position;
                int viewType = SpeedOptionAdapter.SpeedOptionViewHolder.ITEM_VIEW_TYPE;
                // This calls onItemClick, a name it shares with case 0; the cast to
                // SpeedOptionViewHolder decides which listener field is read.
                holder.listener.onItemClick(speedOption, position);
                return;
            }
            case 4: {
                BitRateOptionAdapter.BitRateOptionViewHolder holder = (BitRateOptionAdapter.BitRateOptionViewHolder) obj;
                BitRateOption bitRateOption = (BitRateOption) this.option;
                int position = this.position;
                holder.listener.onOptionSelected(bitRateOption, position);
                return;
            }
            case 5: {
                FrameRateOptionAdapter.OptionViewHolder holder = (FrameRateOptionAdapter.OptionViewHolder) obj;
                FrameRateOption frameRateOption = (FrameRateOption) this.option;
                int position = this.position;
                int viewType = FrameRateOptionAdapter.OptionViewHolder.TYPE_ITEM;
                // Frame-rate rows and the ui.base bit-rate rows both use onOptionSelected, and
                // only the holder cast tells them apart.
                holder.listener.onOptionSelected(frameRateOption, position);
                return;
            }
            case 6: {
                ResolutionOptionAdapter.ResolutionOptionViewHolder holder = (ResolutionOptionAdapter.ResolutionOptionViewHolder) obj;
                ResolutionOption resolutionOption = (ResolutionOption) this.option;
                int position = this.position;
                // Rows from app.ui.resolution2 report through onResolutionSelected, unlike the
                // onOptionSelected call in case 9.
                holder.listener.onResolutionSelected(resolutionOption, position);
                return;
            }
            case 7: {
                ChipOptionViewHolder holder = (ChipOptionViewHolder) obj;
                QuickCompressOption quickCompressOption = (QuickCompressOption) this.option;
                int position = this.position;
                int viewType = ChipOptionViewHolder.VIEW_TYPE;
                holder.listener.onQuickCompressOptionSelected(quickCompressOption, position);
                return;
            }
            case 8: {
                TextOptionViewHolder holder = (TextOptionViewHolder) obj;
                QuickCompressOption quickCompressOption = (QuickCompressOption) this.option;
                int position = this.position;
                int viewType = TextOptionViewHolder.VIEW_TYPE;
                holder.listener.onQuickCompressOptionSelected(quickCompressOption, position);
                return;
            }
            case 9: {
                app.ui.resolution.ResolutionOptionAdapter.OptionViewHolder holder = (app.ui.resolution.ResolutionOptionAdapter.OptionViewHolder) obj;
                ResolutionCompressOption resolutionCompressOption = (ResolutionCompressOption) this.option;
                int position = this.position;
                holder.listener.onOptionSelected(resolutionCompressOption, position);
                return;
            }
            case 10: {
                OutputFileViewHolder holder = (OutputFileViewHolder) obj;
                OutputFile outputFile = (OutputFile) this.option;
                int position = this.position;
                int defaultValue = OutputFileViewHolder.DEFAULT_VALUE;
                holder.listener.onItemClick(outputFile, position);
                return;
            }
            case 11: {
                VideoOutputViewHolder holder = (VideoOutputViewHolder) obj;
                OutputFile outputFile = (OutputFile) this.option;
                int position = this.position;
                int viewType = VideoOutputViewHolder.VIEW_TYPE;
                holder.listener.onFileClick(outputFile, position);
                return;
            }
            case 12: {
                VideoFileSortAdapter.VideoFileSortViewHolder holder = (VideoFileSortAdapter.VideoFileSortViewHolder) obj;
                VideoFileSortOption videoFileSortOption = (VideoFileSortOption) this.option;
                int position = this.position;
                int viewType = VideoFileSortAdapter.VideoFileSortViewHolder.VIEW_TYPE;
                // Sort options use onOptionClick like both format cases, with a
                // VideoFileSortOption as the model.
                holder.listener.onOptionClick(videoFileSortOption, position);
                return;
            }
            case 13: {
                ui.bitrate.BitRateOptionAdapter.BitRateOptionViewHolder holder = (ui.bitrate.BitRateOptionAdapter.BitRateOptionViewHolder) obj;
                BitRateOption bitRateOption = (BitRateOption) this.option;
                int position = this.position;
                int tag = ui.bitrate.BitRateOptionAdapter.BitRateOptionViewHolder.defaultTag;
                holder.listener.onBitRateOptionClick(bitRateOption, position);
                return;
            }
            case 14: {
                AudioQualityAdapter.ViewHolder holder = (AudioQualityAdapter.ViewHolder) obj;
                AudioQualityOption audioQualityOption = (AudioQualityOption) this.option;
                int position = this.position;
                int viewType = AudioQualityAdapter.ViewHolder.viewType;
                holder.listener.onQualityClicked(audioQualityOption, position);
                return;
            }
            default: {
                // Only kind 15 reaches this branch, because no constructor sets a kind outside 0
                // to 15. The holder here comes from app.zalrarel, not the zennetor class used in
                // case 1.
                app.zalrarel.FormatOptionAdapter.FormatOptionViewHolder holder = (app.zalrarel.FormatOptionAdapter.FormatOptionViewHolder) obj;
                FormatOption formatOption = (FormatOption) this.option;
                int position = this.position;
                int viewType = app.zalrarel.FormatOptionAdapter.FormatOptionViewHolder.DEFAULT_VIEW_TYPE;
                holder.listener.onOptionClick(formatOption, position);
                return;
            }
        }
    }
}
