package util;

import android.os.Build;
import android.os.Environment;

/** Where the app's outputs go, and the storage model of the running Android version. */
public final class FileNameUtils {

  private static final String APP_FOLDER = "Video Compressor";

  private FileNameUtils() {
  }

  /** Android 10 and later: media are reached through MediaStore and relative paths. */
  public static boolean isScopedStorage() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  public static boolean isAtLeastAndroidR() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
  }

  /** With scoped storage only reading needs a permission; the app's own outputs need none. */
  public static boolean usesReadOnlyStoragePermission() {
    return isScopedStorage();
  }

  public static String getVideoOutputRelativePath() {
    return Environment.DIRECTORY_MOVIES + "/" + APP_FOLDER + "/";
  }

  public static String getAudioOutputRelativePath() {
    return Environment.DIRECTORY_MUSIC + "/" + APP_FOLDER + "/";
  }

  public static String getVideoOutputPath() {
    return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getVideoOutputRelativePath();
  }

  public static String getAudioOutputPath() {
    return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getAudioOutputRelativePath();
  }

  /** The extension of a file name with its dot (".mp4", as the format options hold them), or "" when it has none. */
  public static String getFileExtension(String fileName) {
    int dot = fileName.lastIndexOf('.');
    return dot < 0 ? "" : fileName.substring(dot);
  }

  /** Where outputs of a processing type go (2 audio, else video): relative with scoped storage, else absolute. */
  public static String getOutputFolder(int type) {
    if (isScopedStorage()) {
      return type == 2 ? getAudioOutputRelativePath() : getVideoOutputRelativePath();
    }
    return type == 2 ? getAudioOutputPath() : getVideoOutputPath();
  }

  /** The absolute folder of a processing type's outputs (2 audio, else video), as shown to the user. */
  public static String getParentPath(int type) {
    return type == 2 ? getAudioOutputPath() : getVideoOutputPath();
  }
}
