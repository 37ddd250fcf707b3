/*
 * Shared static list of four social media options, filled once when the class loads, in the order
 * WhatsApp, Messenger, Instagram, Gmail. Each option carries an id, a name, a drawable, a numeric
 * value and a false flag.
 */
package app.socialmedia;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.SocialMediaOption;

import java.util.ArrayList;
import java.util.List;

public final class SocialMediaOptions {
    public static final SocialMediaOptions INSTANCE = null;
    public static final List<SocialMediaOption> socialMediaOptions = new ArrayList();

    static {
        socialMediaOptions.add(new SocialMediaOption(1, "WhatsApp", R.drawable.ic_whatsapp, 16.0d, false));
        socialMediaOptions.add(new SocialMediaOption(2, "Messenger", R.drawable.ic_messenger, 25.0d, false));
        socialMediaOptions.add(new SocialMediaOption(3, "Instagram", R.drawable.ic_instagram, 25.0d, false));
        socialMediaOptions.add(new SocialMediaOption(4, "Gmail", R.drawable.ic_gmail, 25.0d, false));
    }
}
