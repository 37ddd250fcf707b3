/*
 * Converts java.sql.Time to and from JSON strings through one SimpleDateFormat per adapter, with
 * JSON null and Java null mapping to each other; FACTORY returns a fresh adapter only for the
 * exact raw type java.sql.Time, and null otherwise.
 */
package sqltypes;

import gson.JsonConverter;
import gson.JsonPathMessages;
import gson.JsonSyntaxException;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;
import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonToken;
import stream.JsonWriter;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Adapter for java.sql.Time. Values are read and written in the "hh:mm:ss a" format. */
public final class TimeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(JsonConverter gson, TypeToken<T> typeToken) {
            return typeToken.rawType == java.sql.Time.class
                ? (TypeAdapter<T>) new TimeAdapter() : null;
        }
    };

    /**
     * hh is the 12-hour clock and a is the default locale's AM/PM marker, so 13:05:00 is written
     * as 01:05:00 with the PM marker, and no date part is written.
     */
    public final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    public TimeAdapter() {
    }

    @Override
    public Time read(JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            // The lock serializes use of the non-thread-safe SimpleDateFormat across threads.
            synchronized (this) {
                Date date = format.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // Unparsable text becomes a JsonSyntaxException with the text, the reader's path and
            // the ParseException as cause.
            throw new JsonSyntaxException(
                JsonPathMessages.withPath(in, "Failed parsing '" + s + "' as SQL Time; at path "), e);
        }
    }

    @Override
    public void write(JsonWriter out, Time value) {
        if (value == null) {
            out.nullValue();
            return;
        }

        String timeFormatAsString;
        synchronized (this) {
            timeFormatAsString = format.format(value);
        }
        out.value(timeFormatAsString);
    }
}
