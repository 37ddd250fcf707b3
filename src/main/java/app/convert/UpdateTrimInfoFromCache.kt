/*
 * Copies trim start, end and status from the videos stored in appPrefs onto the matching entries
 * of viewModel.selectedVideos, matching by uriString, then stores that in-memory list back to
 * appPrefs and posts true to result.
 */
package app.convert

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel

class UpdateTrimInfoFromCache(
    private val viewModel: ConvertViewModel,
    private val result: MutableLiveData<Boolean>,
) {
    fun execute(){
        val selectedList = viewModel.appPrefs.selectedVideos
        viewModel.selectedVideos.forEach { cache ->
            val selected = selectedList?.firstOrNull { it.uriString == cache.uriString }
            val trimStart = selected?.outputVideoInfo?.startTime
            val trimEnd = selected?.outputVideoInfo?.endTime
            // Only entries whose stored copy has both a start and an end time are changed; all
            // others keep their current output info.
            if(selected != null && trimStart != null && trimEnd!=null){
                // If originalVideoInfo is also null, outputVideoInfo stays null and the safe calls
                // below do nothing.
                if(cache.outputVideoInfo == null){
                    //initialização cache
                    cache.outputVideoInfo = cache.originalVideoInfo?.copy()
                }
                cache.outputVideoInfo?.startTime = trimStart
                cache.outputVideoInfo?.endTime = trimEnd
                // A stored status of null becomes 1.
                cache.outputVideoInfo?.trimOrCutStatus = selected.outputVideoInfo?.trimOrCutStatus ?: 1
            }
        }
        // This write happens even when nothing matched, so the stored list is replaced by the
        // in-memory one.
        viewModel.appPrefs.cacheVideoPaths(viewModel.selectedVideos)
        Log.e("ConvertViewModel", "updateVideoTrimInfoFromCache: afterUpdating : ${viewModel.appPrefs.selectedVideos?.map { "Start Time : ${it.outputVideoInfo?.startTime} end time : ${it.outputVideoInfo?.endTime}" }}")

        result.postValue(true)
    }
}
