/*
 * Renders epoch milliseconds as the raw number followed by a month-day clock time with
 * milliseconds in parentheses, using the default locale and time zone.
 */
package app.webview.client.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatTimestamp(long timestamp) {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
        String timeString = dateFormat.format(new Date(timestamp));
        return String.format(Locale.getDefault(), "%d(%s)", timestamp, timeString);
    }
}
