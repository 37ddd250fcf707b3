/*
 * Contract with a single method that receives a video files fragment.
 */
package app.video.folder;

public interface VideoFilesCallback {
    void bind(VideoFilesFragment fragment);
}
