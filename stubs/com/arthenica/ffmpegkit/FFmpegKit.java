// Stands in for FFmpegKit's FFmpegKit class (com.arthenica:ffmpeg-kit); cancelling stops the
// Debian ffmpeg child processes that the sessions run.
package com.arthenica.ffmpegkit;

public class FFmpegKit {

    private FFmpegKit() {
    }

    /** Cancels every running FFmpeg session. */
    public static void cancel() {
        for (final Session session : FFmpegKitConfig.runningSessions()) {
            if (session instanceof FFmpegSession) {
                session.cancel();
            }
        }
    }

    /** Cancels the running FFmpeg session with this id, if there is one. */
    public static void cancel(final long sessionId) {
        for (final Session session : FFmpegKitConfig.runningSessions()) {
            if (session instanceof FFmpegSession && session.getSessionId() == sessionId) {
                session.cancel();
            }
        }
    }
}
