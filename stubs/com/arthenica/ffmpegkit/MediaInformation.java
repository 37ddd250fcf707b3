// Stands in for FFmpegKit's MediaInformation (com.arthenica:ffmpeg-kit); holds the JSON that Debian's
// `ffprobe -print_format json -show_format -show_streams` printed.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

import java.util.List;

public class MediaInformation {

    public static final String KEY_FORMAT_PROPERTIES = "format";

    private final JSONObject jsonObject;
    private final List<StreamInformation> streams;

    public MediaInformation(final JSONObject jsonObject, final List<StreamInformation> streams) {
        this.jsonObject = jsonObject;
        this.streams = streams;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }

    /** A value of the "format" section as text, or null when the key is absent. */
    public String getStringFormatProperty(final String key) {
        final JSONObject format = jsonObject.optJSONObject(KEY_FORMAT_PROPERTIES);
        return format != null && format.has(key) ? format.optString(key) : null;
    }

}
