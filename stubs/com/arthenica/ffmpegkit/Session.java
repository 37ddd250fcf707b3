// Stands in for FFmpegKit's Session interface (com.arthenica:ffmpeg-kit); a session is one run of
// Debian's ffmpeg or ffprobe as a child process.
package com.arthenica.ffmpegkit;

public interface Session {

    long getSessionId();

    /** All log lines the process wrote, joined. */
    String getOutput();

    SessionState getState();

    /** Set once the session is COMPLETED; null while CREATED or RUNNING and when FAILED. */
    ReturnCode getReturnCode();


    void cancel();
}
