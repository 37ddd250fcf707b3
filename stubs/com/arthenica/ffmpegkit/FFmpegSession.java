// Stands in for FFmpegKit's FFmpegSession (com.arthenica:ffmpeg-kit); one run of Debian's ffmpeg as a
// child process, whose `-progress pipe:1` reports become Statistics for the statistics callback.
package com.arthenica.ffmpegkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FFmpegSession extends AbstractSession {

    private final Map<String, String> progressBlock = new HashMap<>();

    public static FFmpegSession create(final String[] arguments) {
        return new FFmpegSession(arguments);
    }

    private FFmpegSession(final String[] arguments) {
        super(arguments);
    }

    @Override
    List<String> commandPrefix() {
        return Arrays.asList("ffmpeg", "-nostdin", "-progress", "pipe:1");
    }

    /**
     * ffmpeg reports progress as key=value lines; each report ends with "progress=continue" (or
     * "progress=end" for the last one).
     */
    @Override
    void stdoutLine(final String line) {
        final int equals = line.indexOf('=');
        if (equals < 0) {
            return;
        }
        final String key = line.substring(0, equals).trim();
        final String value = line.substring(equals + 1).trim();
        if (!key.equals("progress")) {
            progressBlock.put(key, value);
            return;
        }
        String outTime = progressBlock.get("out_time_us");
        if (outTime == null) {
            outTime = progressBlock.get("out_time_ms"); // also microseconds, despite the name
        }
        final Statistics statistics = new Statistics(
                (long) number(progressBlock.get("total_size")),
                Math.max(0, number(outTime) / 1000.0));
        progressBlock.clear();
        FFmpegKitConfig.deliverStatistics(statistics);
    }

    /** The number at the start of a progress value ("N/A" gives 0). */
    private static double number(final String value) {
        if (value == null) {
            return 0;
        }
        int end = 0;
        while (end < value.length() && "+-.0123456789eE".indexOf(value.charAt(end)) >= 0) {
            end++;
        }
        try {
            return Double.parseDouble(value.substring(0, end));
        } catch (final NumberFormatException e) {
            return 0;
        }
    }
}
