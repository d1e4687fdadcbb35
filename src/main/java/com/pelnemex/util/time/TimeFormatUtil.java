/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern in the default time zone, building a
 * new formatter on every call so none is shared between threads.
 */
package com.pelnemex.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text, in the device's time zone. (Durations as mm:ss are beecut.util.TimeUtils.formatTimeMs.)
 */
public class TimeFormatUtil {

    /**
     * A point in time (ms since the epoch) as "yyyy-MM-dd HH:mm".
     */
    public static String formatDate(long timeMs) {
        return formatDate(timeMs, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(long timeMs, String pattern) {
        // Locale.US keeps digits and month names fixed whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMs));
    }
}
