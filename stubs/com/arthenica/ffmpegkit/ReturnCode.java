// Stands in for FFmpegKit's ReturnCode (com.arthenica:ffmpeg-kit); the value is the exit code of
// Debian's ffmpeg/ffprobe child process, or CANCEL when the session was cancelled.
package com.arthenica.ffmpegkit;

public class ReturnCode {

    public static int SUCCESS = 0;

    public static int CANCEL = 255;

    private final int value;

    public ReturnCode(final int value) {
        this.value = value;
    }

    public static boolean isSuccess(final ReturnCode returnCode) {
        return returnCode != null && returnCode.getValue() == SUCCESS;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
