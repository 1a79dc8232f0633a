/*
 * Chooses the root directory for stored files: the shared external storage root by default, or a
 * "MOMOCARD" folder in the app's own external files area after setUseSDCardExternalStorage(false).
 * The flag is static, so the choice holds for every later call in the process.
 */
package com.talvetra.baseutil;

import android.os.Environment;

import com.talvetra.mmutil.app.AppContext;

import java.io.File;

public class StoragePathHelper {


    private static Boolean useSDCardExternalStorage = true;

    public static void setUseSDCardExternalStorage(boolean use){
        useSDCardExternalStorage = use;
    }

    public static File getSafeExternalStorage(){
        if (useSDCardExternalStorage){
            return Environment.getExternalStorageDirectory();
        }else {
            // getExternalFilesDir can return null when external storage is unavailable, which is
            // why callers must handle a null File.
            return AppContext.getContext().getExternalFilesDir("MOMOCARD");
        }
    }
    /**
     * 获取存储路径
     */
    public static File getStoragePath() {
        return getSafeExternalStorage();
    }

    public static String getStoragePathString() {
        File dir = getSafeExternalStorage();
        // Passes a null directory through as a null string instead of throwing.
        return dir == null ? null : dir.getAbsolutePath();
    }

}
