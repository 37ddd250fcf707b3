// Stands in for FFmpegKit's StatisticsCallback (com.arthenica:ffmpeg-kit); called with the progress
// of Debian's ffmpeg child process.
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {

    void apply(final Statistics statistics);
}
