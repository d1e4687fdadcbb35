/*
 * Formats durations as zero-padded clock strings. One method takes microseconds and gives hours,
 * minutes and seconds. The other takes milliseconds and gives minutes and seconds, with no cap on
 * minutes.
 */
package com.pelnemex.beecut.util;

public class TimeUtils {
    public static String formatTimeHms(long timeUs) {
        StringBuffer timeStr = new StringBuffer();

        // For example, 3,725,000,000 µs is 3725 s, which gives hour 1, minute (3725 % 3600) / 60 =
        // 2 and second 5, so the result is "01:02:05". Hours over 99 print in full.
        int hour = (int) (float) (timeUs / 1000000 / 3600);
        if (hour > 9) {
            timeStr.append(hour + ":");
        } else {
            timeStr.append("0" + hour + ":");
        }

        float minf = timeUs * 1.0f / 1000000;
        int min = (int) ((minf % 3600) / 60);
        if (min > 9) {
            timeStr.append(min + ":");
        } else {
            timeStr.append("0" + min + ":");

        }

        float secf = timeUs * 1.0f / 1000000;
        int sec = (int) (secf % 60);
        if (sec > 9) {
            timeStr.append(sec);
        } else {
            timeStr.append("0" + sec);
        }

        return timeStr.toString();
    }

    public static String formatTimeMs(long timeMs) {
        StringBuffer timeStr = new StringBuffer();
        // For example, 125,000 ms is 125 s, which gives "02:05". An hour and five minutes prints
        // as "65:00".
        int totalSec = (int) (timeMs / 1000);
        int minute = totalSec / 60;
        if (minute < 10) {
            timeStr.append("0");
        }
        timeStr.append(minute + ":");
        int sec = totalSec % 60;
        if (sec < 10) {
            timeStr.append("0");
        }
        timeStr.append(sec);
        return timeStr.toString();
    }
}
