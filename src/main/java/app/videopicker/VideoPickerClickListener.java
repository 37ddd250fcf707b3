/*
 * Handles the picker screen's button taps, with the action code chosen at construction deciding
 * the behaviour: 0 clears the selection, 1 checks the free-tier limits before compressing, 2
 * toggles the file list's layout, 3 opens the sort dialog, and any other code goes back. Each
 * branch works through the activity's view model and pager adapter, and reads the current
 * ViewPager2 page to find which fragment to act on.
 */
package app.videopicker;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoFileSortOption;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel;

import java.util.Iterator;

import app.sorting.SortOptionDialog;
import app.video.folder.VideoFilesFragment;
import app.video.folder.VideoFolderFragment;

public final class VideoPickerClickListener implements View.OnClickListener {

    public final VideoPickerActivity activity;
    public final int action;

    public VideoPickerClickListener(VideoPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        VideoFilesFragment filesFragment;
        VideoFolderFragment folderFragment;

        switch (action) {
            case 0: { // Clear List Click
                VideoPickerActivity activity = this.activity;
                int defaultIndex = VideoPickerActivity.defaultIndex;
                VideoPickerViewModel model = activity.getViewModel();
                // Both selection collections are emptied, then the compress button and the pager's
                // selection marks are refreshed from the now-empty selection map.
                model.selectedFiles.clear();
                model.selectedVideos.clear();
                activity.updateCompressButton();
                activity.getPagerAdapter().updateSelection(activity.getSelectionMap());
                break;
            }

            case 1: { // Compress Click
                VideoPickerActivity activity = this.activity;
                int defaultIndex = VideoPickerActivity.defaultIndex;

                boolean result2 = false;
                VideoPickerViewModel model2 = activity.getViewModel();

                // Non-premium users with more than 10 processed videos
                // are limited to 500 MB in total
                if (!model2.isPremiumUser()) {
                    // Reads the stored run count, which defaults to 0 when absent; the size cap
                    // applies only above 10, so a non-premium user is checked from a count of 11
                    // onward.
                    int usageCount = model2.appPrefs.preferences.getInt("total_video_process_count", 0);
                    if (usageCount > 10) {
                        result2 = true;
                    }
                }
                if (result2) {
                    // Sums the selected videos' sizes; 524288000 is 500 × 1024 × 1024 bytes, so
                    // three 200 MB videos (629145600 bytes) reach the cap and show upgrade dialog
                    // 6.
                    long totalSize = 0L;
                    Iterator<VideoFile> it3 = model2.selectedVideos.iterator();
                    while (it3.hasNext()) {
                        VideoFile next = it3.next();
                        totalSize += next.getSizeInBytes();
                    }
                    result2 = totalSize >= 524288000L;
                }

                if (result2) {
                    activity.showUpgradeDialog(6);
                } else {
                    // check for total 5 count limit
                    VideoPickerViewModel model3 = activity.getViewModel();
                    // Reached only when the size cap did not block; a non-premium user with 6 or
                    // more selected videos gets upgrade dialog 1, while 5 still passes.
                    result2 = false;

                    if (!model3.isPremiumUser()) {
                        if (model3.getSelectedCount() > 5) {
                            result2 = true;
                        }
                    }
                    if (result2) {
                        activity.showUpgradeDialog(1);
                    } else {
                        // Every check passed, so loading proceeds through showWaitAndLoad.
                        activity.showWaitAndLoad();
                    }
                }
                break;
            }

            case 2: { // View Type Click
                VideoPickerActivity activity = this.activity;
                int defaultIndex = VideoPickerActivity.defaultIndex;

                // Stays -1 when no files fragment is found on page 0, and that value still reaches
                // updateViewTypeIcon.
                i = -1;
                int currentItem = ((ViewPager2) activity.findCachedView(R.id.filePickerViewPager)).getCurrentItem();
                if (currentItem != 0) {
                    // Any page other than 0 and 1, or page 1 without a files fragment, returns
                    // without updating the icon.
                    if (currentItem != 1) {
                        return;
                    }
                    filesFragment = activity.getPagerAdapter().findFilesFragment();
                    if (filesFragment == null) {
                        return;
                    }
                    filesFragment.toggleLayoutMode();
                    i = filesFragment.getViewModel().page;
                } else {
                    // On page 0 the adapter's stored filesFragment is toggled and then read again
                    // for its page value.
                    filesFragment = activity.getPagerAdapter().filesFragment;
                    if (filesFragment != null) {
                        filesFragment.toggleLayoutMode();
                    }
                    filesFragment = activity.getPagerAdapter().filesFragment;
                    if (filesFragment != null) {
                        i = filesFragment.getViewModel().page;
                    }
                }
                activity.updateViewTypeIcon(i);
                break;
            }

            case 3: { // Video Sort Option Click
                VideoPickerActivity activity = this.activity;
                int defaultIndex = VideoPickerActivity.defaultIndex;

                SortOptionDialog.SortOptionListener listener2 = activity.sortListener;
                // Stays -1 when no sort option is found, and the dialog receives that as its
                // selected id.
                int selectedOption = -1;
                int currentItem = ((ViewPager2) activity.findCachedView(R.id.filePickerViewPager)).getCurrentItem();
                VideoFileSortOption sortOption;
                if (currentItem != 0) {
                    if (currentItem == 1) {
                        // On page 1 the folders fragment's sort option is preferred; the files
                        // fragment is used only when no folders fragment is found.
                        folderFragment = activity.getPagerAdapter().findFoldersFragment();
                        if (folderFragment != null) {
                            sortOption = folderFragment.getViewModel().sortOption;
                            selectedOption = sortOption.getId();
                        } else {
                            filesFragment = activity.getPagerAdapter().findFilesFragment();
                            if (filesFragment != null) {
                                sortOption = filesFragment.getViewModel().sortOption;
                                selectedOption = sortOption.getId();
                            }
                        }
                    }
                } else {
                    filesFragment = activity.getPagerAdapter().filesFragment;
                    if (filesFragment != null) {
                        sortOption = filesFragment.getViewModel().sortOption;
                        if (sortOption != null) {
                            selectedOption = sortOption.getId();
                        }
                    }
                }
                SortOptionDialog dialogFragment = new SortOptionDialog();
                dialogFragment.listener = listener2;
                dialogFragment.selectedOptionId = selectedOption;
                // Shown on the activity's fragment manager under a fixed tag, with the activity's
                // sort listener receiving the choice.
                dialogFragment.show(activity.getSupportFragmentManager(), "video_file_sorting_option");
                break;
            }

            default: { // Close Activity Click
                VideoPickerActivity activity = this.activity;
                int defaultIndex = VideoPickerActivity.defaultIndex;
                // Any code other than 0 to 3 closes the screen through the back-press path.
                activity.onBackPressed();
                break;
            }
        }
    }
}
