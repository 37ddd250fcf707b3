/*
 * Marks each video selected exactly when selectionMap holds true for its uriString, looping on the
 * caller's dispatcher and redrawing on the main thread.
 */
package app.videopicker.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoFileListAdapter.updateVideoSelection(selectionMap: Map<String, Boolean>) {
    for (i in videoFiles.indices) {
        videoFiles[i].isSelected = selectionMap[videoFiles[i].uriString] ?: false
    }
    withContext(Dispatchers.Main) {
        notifyDataSetChanged()
    }
}
