/*
 * Gives the first and last element of an array. A null or empty array gives null, as does a null
 * element.
 */
package com.talvetra.framework.common;

import androidx.annotation.Nullable;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    @Nullable
    public static <T> T first(T[] array) {
        return array == null || array.length == 0 ? null : array[0];
    }

    @Nullable
    public static <T> T last(T[] array) {
        return array == null || array.length == 0 ? null : array[array.length - 1];
    }
}
