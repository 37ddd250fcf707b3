// Stands in for FFmpegKit's SessionState (com.arthenica:ffmpeg-kit); sessions hand their work to
// Debian's ffmpeg/ffprobe run as child processes.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
