package com.tormero.videocompressor.audio;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import stubs.media.MediaStoreStandIn;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Audio files on the test device and the media store uris the app gets for them. */
final class AudioFiles {

  private AudioFiles() {
  }

  /** A tone made with ffmpeg under the media folder; the extension picks the format. */
  static File audio(String relativePath, String name, int seconds) throws Exception {
    File folder = new File(MediaStoreStandIn.mediaDir(), relativePath);
    folder.mkdirs();
    File out = new File(folder, name);
    Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi",
        "-i", "sine=frequency=440:duration=" + seconds, out.getAbsolutePath()).inheritIO().start();
    if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
      throw new IOException("ffmpeg could not make " + out);
    }
    return out;
  }

  /** The content uri of the named file in a media store collection. */
  static Uri uri(Uri collection, String displayName) {
    ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
    try (Cursor cursor = resolver.query(collection, new String[] {"_id"}, "_display_name = ?",
        new String[] {displayName}, null)) {
      cursor.moveToFirst();
      return Uri.withAppendedPath(collection, cursor.getString(0));
    }
  }
}
