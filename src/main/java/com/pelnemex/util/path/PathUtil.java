package com.pelnemex.util.path;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PathUtil {

    /**
     * The log folder of the current day, such as "20261215".
     */
    public static String getSubDirName() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
