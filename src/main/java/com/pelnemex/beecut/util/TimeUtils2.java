package com.pelnemex.beecut.util;

/**
 * Text helpers the editor names TimeUtils2 (only the member a built caller needs).
 */
public class TimeUtils2 {

    /**
     * The runs of digits in the text, split at every other character; a leading separator gives
     * an empty first entry, trailing ones none. "filter/12.png" gives ["", "12"].
     */
    public static String[] splitNonDigits(String text) {
        return text.split("\\D+");
    }
}
