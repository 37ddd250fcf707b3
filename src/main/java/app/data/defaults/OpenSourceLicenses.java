/*
 * Builds a class-wide list of third-party components when the class is first loaded. Each entry
 * pairs a display name with a paragraph of text about how the app uses that component. The list is
 * a plain ArrayList filled in the static block, so the entries keep the order they are added in.
 * Any code holding the public field can still change the list's contents.
 */
package app.data.defaults;

import com.tormero.videocompressor.models.OpenSourceLibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory list of open source libraries used in the application.
 */

public final class OpenSourceLicenses {
    public static final OpenSourceLicenses INSTANCE = null;

    /**
     * Assigned exactly once in the static block below; the reference is final but the list itself
     * stays modifiable.
     */
    public static final List<OpenSourceLibrary> libraries;

    static {
        // List order is insertion order, so reordering these calls reorders the entries.
        libraries = new ArrayList<>();
        // Long descriptions are built from concatenated string literals that are joined at compile
        // time, so splitting them across lines does not change the stored text.
        libraries.add(new OpenSourceLibrary("Android Opensource Framework",
                "This application is built for Android Mobile platform using Google's Android Application Framework. " +
                        "To design it's UI and different screen it uses several UI components provided by Google's Android Application Framework. " +
                        "To store local data privately inside the app it also uses Shared preference from Android Application Framework"));
        libraries.add(new OpenSourceLibrary("Google's Material Design",
                "The beautiful UI of the Application is designed using Google's Material Design concept and library."));
        libraries.add(new OpenSourceLibrary("FFMPEG",
                "FFmpegKit is a collection of tools to use FFmpeg in Android, iOS, macOS, tvOS, Flutter and React Native applications. " +
                        "It is used inside the app for media transcoding. It is the backbone of the application."));
        // The \n\n sequences put a blank line before the closing availability sentence wherever
        // the text is shown with its line breaks kept.
        libraries.add(new OpenSourceLibrary("Glide Image Loading Library",
                "The application needs to render image at several places. " +
                        "To load image efficiently the application uses Glide Image Loading Library by bumptech.\n\n" +
                        "This library is available at https://github.com/bumptech/glide"));
        libraries.add(new OpenSourceLibrary("Google's Firebase",
                "To track application crashes, application usage analytics the app uses Google's firebase. " +
                        "It uses Firebase Core, Firebase Analytics, Firebase Crashlytics from Firbase Package."));
        libraries.add(new OpenSourceLibrary("Google's Exoplayer",
                "The In App Audio player to play and stop Saved TTS as Audio is build using Google's Exoplayer. " +
                        "\n\nThis library is available at https://github.com/google/ExoPlayer"));
        libraries.add(new OpenSourceLibrary("Google's Flexbox Layout",
                "To design flexible layout it uses Google's Flexbox Layout. " +
                        "It provides much more control on UI designing when the UI component has flexible width.\n\n" +
                        "This library is available at https://github.com/google/flexbox-layout"));
        libraries.add(new OpenSourceLibrary("Google's GSON",
                "To serialize-deserialize data it uses Google's GSON.\n\n" +
                        "This library is available at  https://github.com/google/gson"));
        libraries.add(new OpenSourceLibrary("Google's Billing Library",
                "The app offers in app purchase. " +
                        "To handle in app purchase and payment flow the app uses Google's Billing Library"));
        // The last two entries credit design resource sites rather than code libraries, and each
        // has a single-line description.
        libraries.add(new OpenSourceLibrary("flaticon.com", "It uses various icon directly downloaded from https://flaticon.com"));
        libraries.add(new OpenSourceLibrary("flatuicolors.com", "For UI theme and colors it uses various color combination from https://flatuicolors.com"));
    }
}
