/*
 * Small text helpers: emptiness checks that treat null as empty, and a random-string generator.
 */
package com.talvetra.mmutil;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Random letters and digits of the given length. */
    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        // SecureRandom makes the output hard to predict; each character is drawn from 36 choices,
        // so length 8 allows 36^8 strings.
        java.util.Random random = new java.security.SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }
}
