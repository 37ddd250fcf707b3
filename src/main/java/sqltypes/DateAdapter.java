/*
 * Converts java.sql.Date to and from JSON strings through one SimpleDateFormat per adapter, with
 * JSON null and Java null mapping to each other. FACTORY returns a fresh adapter only when the raw
 * type is exactly java.sql.Date, and null otherwise.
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

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Date. Values are read and written in the "MMM d, yyyy" format.
 */
public final class DateAdapter extends TypeAdapter<Date> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(JsonConverter gson, TypeToken<T> typeToken) {
            return typeToken.rawType == java.sql.Date.class
                ? (TypeAdapter<T>) new DateAdapter() : null;
        }
    };

    /**
     * The pattern uses the default locale, so month names in written and parsed text depend on it.
     */
    public final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    public DateAdapter() {
    }

    @Override
    public Date read(JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        try {
            // SimpleDateFormat is not thread-safe, so both parse and format lock on the adapter.
            synchronized (this) {
                java.util.Date utilDate = format.parse(s);
                return new Date(utilDate.getTime());
            }
        } catch (ParseException e) {
            // A string that fails to parse becomes a JsonSyntaxException naming the text and the
            // reader's path, with the ParseException as its cause.
            throw new JsonSyntaxException(
                JsonPathMessages.withPath(in, "Failed parsing '" + s + "' as SQL Date; at path "), e);
        }
    }

    @Override
    public void write(JsonWriter out, Date value) {
        if (value == null) {
            out.nullValue();
            return;
        }

        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(value);
        }
        out.value(dateFormatAsString);
    }
}
