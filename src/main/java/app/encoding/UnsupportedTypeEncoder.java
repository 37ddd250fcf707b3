/*
 * Fallback ObjectEncoder that rejects every object it is given by throwing EncodingException
 * naming the object's class; the two shared instances differ only in their variant number.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class UnsupportedTypeEncoder implements ObjectEncoder<Object> {

    public static final UnsupportedTypeEncoder defaultEncoder = new UnsupportedTypeEncoder(0);
    public static final UnsupportedTypeEncoder alternateEncoder = new UnsupportedTypeEncoder(1);

    // Which of the encoder builders this fallback instance belongs to.
    public final int variant;

    public UnsupportedTypeEncoder(int variant) {
        this.variant = variant;
    }

    @Override
    public void encode(Object object, ObjectEncoderContext context) throws EncodingException {
        // A null object throws NullPointerException from getClass before this message is built.
        throw new EncodingException(
                "Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }
}
