/*
 * Converts between the editor's microsecond longs and the engine's float seconds by dividing or
 * multiplying by 1 000 000. The caption-named methods delegate to these same two conversions.
 */
package com.pelnemex.editor.util;

/**
 * Time conversions between the editor's microsecond values (materials, captions, music times × 1000) and the engine's
 * seconds.
 */
public class TimeUtils {

    /** Microseconds to seconds. */
    public static float toSeconds(long micros) {
        // Float division: 1 500 000 gives 1.5. Very large values lose precision beyond float's
        // roughly seven significant digits.
        return micros / 1000000f;
    }

    /** Seconds to microseconds. */
    public static long toMicros(float seconds) {
        // Example: 2.5 s gives 2 500 000. The cast drops fractions of a microsecond rather than
        // rounding them.
        return (long) (seconds * 1000000L);
    }

    /** A caption time (microseconds) to a place on the engine's timeline (seconds). */
    public static float toTimelineTime(long micros) {
        return toSeconds(micros);
    }

    /**
     * Seconds to a caption time. Caption times are microseconds (a new caption lasts 3 000 000), and the caption track
     * adds this to them, so the result is in microseconds whatever the name says.
     */
    public static long secondsToMillis(float seconds) {
        return toMicros(seconds);
    }

    /** A caption time (microseconds, see secondsToMillis) to seconds. */
    public static float millisToSeconds(long captionTime) {
        return toSeconds(captionTime);
    }
}
