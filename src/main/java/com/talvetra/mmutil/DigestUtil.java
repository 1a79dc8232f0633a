/*
 * Hashes text with the platform's MD5 MessageDigest and turns the 16-byte result into hex through
 * Md5Utils.
 */
package com.talvetra.mmutil;

import com.talvetra.downloader.util.Md5Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {
    private DigestUtil() {
    }

    /** The MD5 of text's UTF-8 bytes as 32 lower-case hex digits. */
    public static String digest(String text) {
        try {
            return Md5Utils.toHexString(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected and is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
