/*
 * Maps each registered class to either an ObjectEncoder or a ValueEncoder, and starts with value
 * encoders for String, Boolean and Date. Every registration through the constructor or
 * registerEncoder removes the class from the other map, so after these calls a class sits in at
 * most one of them. Dates are written as a UTC timestamp string with milliseconds through one
 * shared IsoDateEncoder.
 */
package app.encoding;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.EncoderConfig;

public final class EncoderRegistry implements EncoderConfig {

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    public ObjectEncoder<Object> fallbackEncoder = UnsupportedTypeEncoder.defaultEncoder;
    public boolean useFallback = false;

    public EncoderRegistry() {
        // Register default encoders
        valueEncoders.put(String.class, StringEncoder.instance);
        // Pairs each value registration with a removal from objectEncoders, the same
        // one-map-per-class rule that registerEncoder keeps the other way round.
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BooleanEncoder.instance);
        objectEncoders.remove(Boolean.class);

        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    @Override
    public EncoderConfig registerEncoder(Class encoderClass, ObjectEncoder objectEncoder) {
        // Overrides any earlier entry for the class: registering an ObjectEncoder for String.class
        // drops the default StringEncoder from valueEncoders. Returns this so calls can be
        // chained.
        objectEncoders.put(encoderClass, objectEncoder);
        valueEncoders.remove(encoderClass);
        return this;
    }

    public static final IsoDateEncoder dateEncoder = new IsoDateEncoder();

    public static final class IsoDateEncoder implements ValueEncoder<Object> {
        /**
         * Epoch millisecond 0 formats as 1970-01-01T00:00:00.000Z; Locale.US fixes the number
         * formatting whatever the device locale is.
         */
        public static final DateFormat isoFormat =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // The trailing Z in the pattern is a literal, so the zone must be set to UTC here for
            // the text to be correct.
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object o, ValueEncoderContext valueEncoderContext) throws IOException {
            // A value that is not a Date fails here with ClassCastException.
            Date date = (Date) o;
            valueEncoderContext.add(isoFormat.format(date));
        }
    }
}
