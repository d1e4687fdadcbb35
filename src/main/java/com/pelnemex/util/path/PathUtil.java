/*
 * Names the current day's log folder as eight digits (year, month, day), using the device clock
 * and time zone.
 */
package com.pelnemex.util.path;

import com.pelnemex.util.time.TimeFormatUtil;

public class PathUtil {

    /**
     * The log folder of the current day, such as "20261215".
     */
    public static String getSubDirName() {
        return TimeFormatUtil.formatDate(System.currentTimeMillis(), "yyyyMMdd");
    }
}
