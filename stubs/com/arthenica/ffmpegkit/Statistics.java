// Stands in for FFmpegKit's Statistics (com.arthenica:ffmpeg-kit); filled from the
// `-progress pipe:1` reports of Debian's ffmpeg child process.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final int videoFrameNumber;
    private final float videoFps;
    private final float videoQuality;
    private final long size;
    private final double time;
    private final double bitrate;
    private final double speed;

    /**
     * @param size    output size so far, in bytes
     * @param time    processed media time, in milliseconds
     * @param bitrate output bit rate, in kbit/s
     * @param speed   processed media time / wall-clock time
     */
    public Statistics(final long sessionId, final int videoFrameNumber, final float videoFps, final float videoQuality,
                      final long size, final double time, final double bitrate, final double speed) {
        this.sessionId = sessionId;
        this.videoFrameNumber = videoFrameNumber;
        this.videoFps = videoFps;
        this.videoQuality = videoQuality;
        this.size = size;
        this.time = time;
        this.bitrate = bitrate;
        this.speed = speed;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public long getSize() {
        return size;
    }

    public double getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", videoFrameNumber=" + videoFrameNumber
                + ", videoFps=" + videoFps + ", videoQuality=" + videoQuality + ", size=" + size
                + ", time=" + time + ", bitrate=" + bitrate + ", speed=" + speed + '}';
    }
}
