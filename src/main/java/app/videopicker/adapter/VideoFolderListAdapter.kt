/*
 * Lists video folders as rows with a thumbnail, title, path, video count and selection check box,
 * and narrows them by a title query. videoFolders holds the full source and filteredFolders the
 * shown subset. The filter computes the subset off the main thread, and publishResults replaces
 * filteredFolders before redrawing. Clicks on a row or its check box go through a
 * FolderClickListener, which receives the holder, folder and position of the bound row.
 */
package app.videopicker.adapter

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tormero.videocompressor.R
import com.tormero.videocompressor.models.VideoFolder
import java.util.ArrayList
import java.util.Locale
import ui.videolist.FolderClickListener
import ui.videolist.FolderViewHolder

class VideoFolderListAdapter(context: Context?, val listener: VideoFolderListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),  Filterable {
    @JvmField
    var videoFolders : List<VideoFolder> = mutableListOf()
    @JvmField
    var filteredFolders : List<VideoFolder> = mutableListOf()

    val inflater : LayoutInflater = LayoutInflater.from(context)

    interface VideoFolderListener {
        fun onFolderClick(folder: VideoFolder, position: Int)
        fun onFolderSelected(folder: VideoFolder, position: Int)
    }

    override fun getFilter(): Filter {
        return VideoFolderFilter()
    }

    /**
     * Check state and click listeners are set again on every bind, so a recycled row never keeps
     * the previous folder's check state or position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FolderViewHolder).also {
            val folder: VideoFolder = filteredFolders[position]
            val uri: Uri = Uri.parse(folder.uriString)
            // Glide loads the folder's uriString asynchronously into the thumbnail view; a later
            // bind into the same view replaces the pending request.
            Glide.with(holder.context)
                    .load(uri) // Uri of the picture
                    .into(holder.thumbnailView)
            it.titleView.text = folder.title
            it.pathView.text = folder.relativePath
            it.totalCountView.text = holder.context.getString(R.string.total_video_inside_folder_value, folder.totalFilesInsideFolder)
            it.checkBox.isChecked = folder.isSelected
            // 0 for the check box, 1 for a click on the whole row
            it.checkBox.setOnClickListener(FolderClickListener(it, folder, position, 0))
            it.itemView.setOnClickListener(FolderClickListener(it, folder, position, 1))
        }
    }

    /**
     * Only one row layout exists, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.video_folder_single_row, parent, false)
        return FolderViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
       return filteredFolders.size
    }

    inner class VideoFolderFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults? {
            Log.e("VideoFolderListAdapter", "performFiltering: called with : $charSequence" )
            val result = if (charSequence.isEmpty()) videoFolders
            else videoFolders.filter {
                // Unlike the file filter, only the title is matched, ignoring case: query "trip"
                // matches a folder titled "Summer Trip" whatever its path.
                it.title.lowercase(Locale.getDefault()).contains(charSequence.toString().lowercase(Locale.getDefault()))
            }
            val filterResults = FilterResults()
            filterResults.values = result
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            this@VideoFolderListAdapter.filteredFolders = filterResults.values as ArrayList<VideoFolder>
            notifyDataSetChanged()
        }

    }
}
