/*
 * Supplies the two pages of a ViewPager2. Page 0 is the full video file list, and page 1 is a
 * container fragment that hosts folder browsing. Each page fragment is created once and cached in
 * a field, and it is picked up again from the activity's fragment manager after restoration.
 * updateSelection pushes selection changes to the top-level file list and to any file list nested
 * inside the container.
 */
package app.videopicker.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.video.folder.ContainerFragment
import app.video.folder.VideoFilesFragment
import app.video.folder.VideoFolderFragment

class VideoPickerPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val videoFileListener: VideoFilesFragment.OnVideoFileClickListener
) :
        FragmentStateAdapter(fragmentActivity) {
    // Pages the activity restores are not created again, so they are taken from its fragment
    // manager, and the restored file list gets its listener back.
    @JvmField var filesFragment : VideoFilesFragment? = fragmentActivity.supportFragmentManager.fragments
        .filterIsInstance<VideoFilesFragment>().firstOrNull()?.also { it.listener = videoFileListener }
    @JvmField var containerFragment : ContainerFragment? = fragmentActivity.supportFragmentManager.fragments
        .filterIsInstance<ContainerFragment>().firstOrNull()

    /**
     * Any position other than 0 returns the container; repeated calls return the cached instance
     * rather than a new one.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0){
            if (filesFragment == null) {
                filesFragment = VideoFilesFragment.newInstance(videoFileListener, Bundle())
            }
            filesFragment!!
        }else {
            if (containerFragment == null) {
                containerFragment = ContainerFragment()
            }
            containerFragment!!
        }
    }

    override fun getItemCount(): Int {
        // Return the total number of tabs
        return 2
    }

    /**
     * Looks in the container's child fragments by tag; returns null if the container does not
     * exist yet, nothing carries the tag, or the tagged fragment is another type.
     */
    fun findFilesFragment(): VideoFilesFragment? {
        containerFragment?.let { containerFrag ->
            val fragment : Fragment? = containerFrag.childFragmentManager.findFragmentByTag("video_files_from_folder")
            return fragment as? VideoFilesFragment
        }
        return null
    }
    fun findFoldersFragment(): VideoFolderFragment? {
        containerFragment?.let { containerFrag ->
            val fragment : Fragment? = containerFrag.childFragmentManager.findFragmentByTag("video_folders_fragment")
            return fragment as? VideoFolderFragment
        }
        return null
    }

    fun updateSelection(selectionMap: MutableMap<String, Boolean>) {
        filesFragment?.updateSelection(selectionMap)
        findFilesFragment()?.updateSelection(selectionMap)
    }
}
