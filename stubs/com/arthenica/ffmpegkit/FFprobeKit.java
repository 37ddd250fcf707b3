// Stands in for FFmpegKit's FFprobeKit (com.arthenica:ffmpeg-kit); media information comes from
// Debian's `ffprobe -print_format json -show_format -show_streams`, run as a child process.
package com.arthenica.ffmpegkit;

public class FFprobeKit {

    private FFprobeKit() {
    }

    /** Runs ffprobe on the path synchronously; see MediaInformationSession.getMediaInformation(). */
    public static MediaInformationSession getMediaInformation(final String path) {
        final MediaInformationSession session = MediaInformationSession.create(new String[]{
                "-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-i", path});
        session.execute();
        return session;
    }
}
