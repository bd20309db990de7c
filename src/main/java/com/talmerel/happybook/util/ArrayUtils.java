package com.talmerel.happybook.util;

import android.support.annotation.Nullable;

import java.util.Collection;

public class ArrayUtils {
    /**
     * Judge whether the collection is null or has no elements.
     */
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }
}
