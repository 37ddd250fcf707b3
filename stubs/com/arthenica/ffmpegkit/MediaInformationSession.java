// Stands in for FFmpegKit's MediaInformationSession (com.arthenica:ffmpeg-kit); one run of Debian's
// ffprobe as a child process, whose JSON output becomes the MediaInformation.
package com.arthenica.ffmpegkit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaInformationSession extends AbstractSession {

    private final StringBuilder json = new StringBuilder();
    private MediaInformation mediaInformation;

    public static MediaInformationSession create(final String[] arguments) {
        return new MediaInformationSession(arguments);
    }

    private MediaInformationSession(final String[] arguments) {
        super(arguments);
    }

    /** The parsed ffprobe result; null until the session has completed, or when ffprobe failed. */
    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }

    @Override
    List<String> commandPrefix() {
        return Collections.singletonList("ffprobe");
    }

    @Override
    void stdoutLine(final String line) {
        appendLog(line);
        json.append(line).append('\n');
    }

    @Override
    void execute() {
        super.execute();
        if (!ReturnCode.isSuccess(returnCode)) {
            return;
        }
        try {
            final JSONObject properties = new JSONObject(json.toString());
            final List<StreamInformation> streams = new ArrayList<>();
            final JSONArray streamArray = properties.optJSONArray("streams");
            if (streamArray != null) {
                for (int i = 0; i < streamArray.length(); i++) {
                    final JSONObject stream = streamArray.optJSONObject(i);
                    if (stream != null) {
                        streams.add(new StreamInformation(stream));
                    }
                }
            }
            mediaInformation = new MediaInformation(properties, streams);
        } catch (final JSONException e) {
            appendLog("MediaInformation parsing failed: " + e);
        }
    }
}
