/*
 * Decides once, when the class loads, whether java.sql.Date can be loaded. If it can, the three
 * factories point at the FACTORY fields of the date, time and timestamp adapters; otherwise all
 * three are null and SQL_TYPES_SUPPORTED is false, so callers have to check for null or the flag
 * before registering them.
 */
package sqltypes;

import gson.TypeAdapterFactory;

/** Type adapter factories for the java.sql date/time types; null when java.sql is not available. */
public final class SqlTypes {
    public static final boolean SQL_TYPES_SUPPORTED;
    public static final TypeAdapterFactory TIMESTAMP_FACTORY;

    public static TypeAdapterFactory DATE_FACTORY;
    public static TypeAdapterFactory TIME_FACTORY;

    static {
        boolean sqlTypesSupported;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException classNotFound) {
            sqlTypesSupported = false;
        }
        SQL_TYPES_SUPPORTED = sqlTypesSupported;

        if (SQL_TYPES_SUPPORTED) {
            DATE_FACTORY = DateAdapter.FACTORY;
            TIME_FACTORY = TimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = TimestampAdapter.FACTORY;
        } else {
            TIMESTAMP_FACTORY = null;
            DATE_FACTORY = null;
            TIME_FACTORY = null;
        }
    }
}
