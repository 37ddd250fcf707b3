// Stands in for FFmpegKit's FFmpegSessionCompleteCallback (com.arthenica:ffmpeg-kit); called when an
// asynchronously run session (Debian's ffmpeg child process) has ended.
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {

    void apply(final FFmpegSession session);
}
