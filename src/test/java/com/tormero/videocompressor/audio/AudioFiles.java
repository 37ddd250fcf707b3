package com.tormero.videocompressor.audio;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

/** The media store uris the app gets for files on the test device. */
final class AudioFiles {

  private AudioFiles() {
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
