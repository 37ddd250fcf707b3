// Stands in for FFmpegKit's StreamInformation (com.arthenica:ffmpeg-kit); one entry of the "streams"
// array that Debian's ffprobe printed as JSON.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class StreamInformation {

    private final JSONObject jsonObject;

    public StreamInformation(final JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The stream value as text, or null when the key is absent. */
    public String getStringProperty(final String key) {
        return jsonObject.has(key) ? jsonObject.optString(key) : null;
    }

    /** Every value that ffprobe printed for the stream. */
    public JSONObject getAllProperties() {
        return jsonObject;
    }

    /** The stream value as a number, or null when the key is absent. */
    public Long getNumberProperty(final String key) {
        return jsonObject.has(key) ? jsonObject.optLong(key) : null;
    }
}
