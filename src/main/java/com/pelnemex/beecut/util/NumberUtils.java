/*
 * One lenient parse. A result of 0 cannot tell a parsed "0" apart from a failure.
 */
package com.pelnemex.beecut.util;

/**
 * Number parsing that does not throw.
 */
public class NumberUtils {

    /**
     * The decimal value of text, or 0 when it is null or not a whole number.
     */
    public static int parseInt(String text) {
        try {
            // trim lets " 42 " parse as 42. "4.2", "" and values beyond int range, such as
            // "3000000000", all throw and give 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
