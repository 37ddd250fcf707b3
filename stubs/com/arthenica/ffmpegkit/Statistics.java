// Stands in for FFmpegKit's Statistics (com.arthenica:ffmpeg-kit); filled from the
// `-progress pipe:1` reports of Debian's ffmpeg child process.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long size;
    private final double time;

    /**
     * @param size output size so far, in bytes
     * @param time processed media time, in milliseconds
     */
    public Statistics(final long size, final double time) {
        this.size = size;
        this.time = time;
    }

    public long getSize() {
        return size;
    }

    public double getTime() {
        return time;
    }
}
