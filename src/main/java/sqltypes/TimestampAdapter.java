/*
 * Reads and writes java.sql.Timestamp by reusing the adapter the converter holds for
 * java.util.Date, so a timestamp has the same JSON form as a plain Date.
 */
package sqltypes;

import gson.JsonConverter;
import gson.TypeAdapter;
import gson.TypeAdapterFactory;
import reflect.TypeToken;
import stream.JsonReader;
import stream.JsonWriter;

import java.sql.Timestamp;
import java.util.Date;

/** Adapter for java.sql.Timestamp, delegating to the adapter for java.util.Date. */
public class TimestampAdapter extends TypeAdapter<Timestamp> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(JsonConverter gson, TypeToken<T> typeToken) {
            // The == test matches Timestamp itself and no subclass; every other type gets null.
            if (typeToken.rawType != Timestamp.class) {
                return null;
            }

            final TypeAdapter<Date> dateTypeAdapter =
                gson.getAdapter(new TypeToken<>(Date.class));
            return (TypeAdapter<T>) new TimestampAdapter(dateTypeAdapter);
        }
    };

    public final TypeAdapter<Date> dateTypeAdapter;

    public TimestampAdapter(TypeAdapter<java.util.Date> dateTypeAdapter) {
        this.dateTypeAdapter = dateTypeAdapter;
    }

    @Override
    public Timestamp read(JsonReader in) {
        java.util.Date date = dateTypeAdapter.read(in);
        // The Date's millisecond value becomes the Timestamp, and a null Date stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Timestamp value) {
        // Timestamp extends java.util.Date, so it is passed to the Date adapter as is.
        dateTypeAdapter.write(out, value);
    }
}
