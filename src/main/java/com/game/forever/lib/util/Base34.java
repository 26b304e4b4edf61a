package com.game.forever.lib.util;

/**
 * Base 34 digits: 0-9 and A-Z without the look-alike letters I and O.
 */
public class Base34 {

    private static final char[] DIGITS = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();

    /**
     * For a non-negative value, for example 34 gives "10" and 0 gives "0".
     */
    public static String encode(long value) {
        StringBuilder sb = new StringBuilder();
        do {
            sb.append(DIGITS[(int) (value % DIGITS.length)]);
            value /= DIGITS.length;
        } while (value > 0);
        return sb.reverse().toString();
    }
}
