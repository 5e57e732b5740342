package app.cardreader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** The one formatter the station tables parse their dates with, under both names they use. */
public final class DateFormats {
    public static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    public static final DateFormat iso8601 = format;

    private DateFormats() {
    }
}
