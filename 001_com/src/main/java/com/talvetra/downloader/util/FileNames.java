/*
 * Extracts the last path segment of a URL without its query string or final extension.
 */
package com.talvetra.downloader.util;

import android.text.TextUtils;

public class FileNames {
    public static String getFileNameWithoutExtension(String url){
        // Null or empty input returns an empty string.
        if (TextUtils.isEmpty(url)){
            return "";
        }
        String fileName;
        int startIndex = url.lastIndexOf("/");
        int endIndex = url.lastIndexOf("?");
        if (endIndex > startIndex) {
            fileName = url.substring(startIndex + 1, endIndex);
        } else {
            fileName = url.substring(startIndex + 1);
        }
        if (fileName.contains(".")){
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }
        return fileName;
    }
}
