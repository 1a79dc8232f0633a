package com.talvetra.framework.utils;

import com.talvetra.downloader.util.Md5Utils;

import java.io.File;

/** The check value the server compares an uploaded file with: the MD5 of its bytes, hex ("" when it cannot be read). */
public final class FileCheckUtils {
    private FileCheckUtils() {
    }

    public static String getCheckValue(String path) {
        String md5 = Md5Utils.md5OfFile(new File(path));
        return md5 == null ? "" : md5;
    }
}
