/*
 * Keeps weak references to fragment objects keyed by class name, and creates a new instance by
 * reflection when the cached one is missing or has been collected.
 */
package com.talvetra.autotracker.android.sdk.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;

import java.lang.ref.WeakReference;

/**
 * Fragment缓存，用LRUCache来管理
 *
 */
public class FragmentCacheUtil {

    /**
     * With the default entry size of 1, a capacity of Integer.MAX_VALUE means entries are
     * practically never evicted; the weak references let the garbage collector reclaim fragments,
     * leaving stale keys behind.
     */
    private static LruCache<String, WeakReference<Object>> sFragmentLruCache = new LruCache<String, WeakReference<Object>>(Integer.MAX_VALUE);

    public static Object getFragmentFromCache(String fragmentTag) {

        try {
            if (TextUtils.isEmpty(fragmentTag)) {
                return null;
            }

            WeakReference<Object> weakReference = null;

            // android.util.LruCache needs API 12 (HONEYCOMB_MR1); below that the cache is skipped
            // and every call builds a fresh object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                weakReference = sFragmentLruCache.get(fragmentTag);
            }

            if (weakReference != null) {
                Object object = weakReference.get();
                if (object != null) {
                    return object;
                }
            }

            // fragmentTag must be a fully qualified class name with an accessible no-argument
            // constructor; otherwise the exception is logged and null is returned.
            Object target = Class.forName(fragmentTag).newInstance();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                sFragmentLruCache.put(fragmentTag, new WeakReference<>(target));
            }
            return target;
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }

        return null;
    }

    public static void setFragmentToCache(String fragmentTag, Object fragment) {
        if (TextUtils.isEmpty(fragmentTag) || fragment == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            sFragmentLruCache.put(fragmentTag, new WeakReference<Object>(fragment));
        }
    }

}
