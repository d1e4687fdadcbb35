/*
 * Two stateless helpers: one splits text into digit runs, and the other formats milliseconds as a
 * clock string.
 */
package com.pelnemex.beecut.util;

/**
 * Text helpers the editor names TimeUtils2 (only the members built callers need).
 */
public class TimeUtils2 {

    /**
     * The runs of digits in the text, split at every other character; a leading separator gives
     * an empty first entry, trailing ones none. "filter/12.png" gives ["", "12"].
     */
    public static String[] splitNonDigits(String text) {
        // A text with no digits gives an empty array, and an empty text gives one empty entry.
        return text.split("\\D+");
    }

    /**
     * A duration in milliseconds as minutes, seconds and tenths: 62500 gives "01:02.5".
     */
    public static String formatDurationMillis(long ms) {
        long tenths = Math.max(0, ms) / 100;
        // Negative input clamps to 00:00.0, and remainders below a tenth are dropped (1099 gives
        // 00:01.0). Minutes never wrap into hours, so 3 600 000 gives 60:00.0.
        return String.format(java.util.Locale.US, "%02d:%02d.%d", tenths / 600, tenths / 10 % 60, tenths % 10);
    }
}
