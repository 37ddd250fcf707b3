/*
 * Declares one callback method that is handed a VideoFolderFragment instance.
 */
package app.video.folder;

public interface FolderFragmentCallback {

    void onFragmentBound(VideoFolderFragment fragment);
}
