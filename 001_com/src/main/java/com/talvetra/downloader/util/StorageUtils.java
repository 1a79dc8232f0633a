/*
 * Reports whether external storage is mounted and whether its free space, taken from StatFs as
 * available blocks times block size, is larger than a requested byte count.
 */
package com.talvetra.downloader.util;

import android.os.Environment;
import android.os.StatFs;

import com.talvetra.mmutil.log.Log4Android;

public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasEnoughSpace(long size) {
        long availSpace;
        try {
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Both factors are longs, so the product is computed in 64 bits.
            availSpace = availCount * blockSize;
        }
        catch (Exception e) {
            Log4Android.getInstance().error(e);
            // Any failure to read the storage stats is treated as not having enough space.
            return false;
        }

        // The comparison is strict, so a size equal to the free space returns false.
        if (availSpace > size) {
            return true;
        }
        else {
            return false;
        }
    }
}
