/*
 * A one-method bridge that forwards to com.pelnemex.editor.util.TimeUtils.toSeconds unchanged.
 */
package com.pelnemex.common.utils;

/**
 * Time conversion the caption track uses: caption times are microseconds.
 */
public class TimeUtils {

    /** Microseconds to seconds: 1 500 000 gives 1.5. */
    public static float microsToSeconds(long micros) {
        return com.pelnemex.editor.util.TimeUtils.toSeconds(micros);
    }
}
