/*
 * Computes a file's MD5 as lowercase hex by streaming it through MessageDigest in 10 KB chunks.
 * The hex helpers encode any byte array in either letter case, with toHexString and
 * toLowerHexChars fixing lowercase.
 */
package com.talvetra.downloader.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Utils {
    private static final char[] LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Returns null on any exception, such as a missing file or a read error. The stream is closed
     * in finally whether or not the digest succeeded.
     */
    public static String md5OfFile(File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024 * 10];
            int len = fileInputStream.read(buffer, 0, 1024 * 10);
            // read returns -1 only at end of stream, which ends the loop.
            while (len > -1) {
                digest.update(buffer, 0, len);
                len = fileInputStream.read(buffer, 0, 1024 * 10);
            }
            return toHexString(digest.digest());
        }
        catch (Exception e) {
        }
        finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                }
                catch (IOException e) {
                }
            }
        }
        return null;
    }


    public static String toHexString(byte[] data) {
        return new String(toLowerHexChars(data));
    }

    public static char[] toHexChars(byte[] data, boolean lowerCase) {
        return encodeHex(data, lowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
    }

    /**
     * Each byte becomes two characters, high nibble first, so the output is twice the input
     * length.
     */
    protected static char[] encodeHex(byte[] data, char chars[]) {
        int l = data.length;
        char[] out = new char[l << 1];
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the unsigned shift keeps the index within 0..15 for negative bytes.
            // For example, byte -91 (0xA5) masks to 0xA0 and shifts to 10, giving 'a', and its low
            // nibble 5 gives '5'.
            out[j++] = chars[(0xF0 & data[i]) >>> 4];
            out[j++] = chars[0x0F & data[i]];
        }
        return out;
    }

    public static char[] toLowerHexChars(byte[] data) {
        return toHexChars(data, true);
    }
}
