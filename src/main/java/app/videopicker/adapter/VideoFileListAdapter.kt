/*
 * Shows a list of videos in a RecyclerView, as grid cells or rows depending on viewType, and
 * narrows it by a text query. Callers fill videoFiles as the full source list. The filter builds a
 * subset off the main thread, and publishResults swaps that subset into filteredFiles. Only
 * filteredFiles drives the item count and binding, so both lists must be set when loading data.
 * The listener goes to every view holder.
 */
package app.videopicker.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.tormero.videocompressor.R
import com.tormero.videocompressor.models.VideoFile
import java.util.ArrayList
import java.util.Locale
import ui.videolist.VideoGridViewHolder
import ui.videolist.VideoListViewHolder
import ui.videolist.VideoViewHolder

class VideoFileListAdapter(context: Context?, val listener: VideoFileListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),  Filterable {
    @JvmField
    var videoFiles : List<VideoFile> = mutableListOf()
    /**
     * The list actually shown; an empty query makes it the same list instance as videoFiles.
     */
    @JvmField
    var filteredFiles : List<VideoFile> = mutableListOf()

    val inflater : LayoutInflater = LayoutInflater.from(context)

    // 1 shows the grid cell layout, any other value the row layout
    @JvmField
    var viewType : Int = 1

    interface VideoFileListener {
        fun onItemClick(video: VideoFile, position: Int)
        fun onSelectionChanged(video: VideoFile, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1){
            val view = inflater.inflate(R.layout.video_file_single_cell, parent, false)
            VideoGridViewHolder(view, listener)
        }
        else {
            val view = inflater.inflate(R.layout.video_file_single_row, parent, false)
            VideoListViewHolder(view, listener)
        }
    }

    /**
     * Positions index filteredFiles, not videoFiles, so after filtering a position no longer
     * matches the source list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoViewHolder).bind(
                filteredFiles[position],
                position
        )
    }

    override fun getItemCount(): Int {
        return filteredFiles.size
    }

    /**
     * Every position gets the same type, so the whole list switches layout together once viewType
     * changes and the list is rebound.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getFilter(): Filter {
        return VideoFileFilter()
    }

    inner class VideoFileFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults? {
            Log.e("VideoFileListAdapter", "performFiltering: called with : $charSequence" )
            val results = if (charSequence.isEmpty()) videoFiles
            else videoFiles.filter {
                // Title matching ignores case but path matching does not: query "Cam" matches path
                // "DCIM/Cam" but not "dcim/camera".
                it.title.lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault())) ||
                        it.relativePath.contains(charSequence)
            }
            val filterResults = FilterResults()
            filterResults.values = results
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            this@VideoFileListAdapter.filteredFiles = filterResults.values as ArrayList<VideoFile>
            notifyDataSetChanged()
        }

    }
}
