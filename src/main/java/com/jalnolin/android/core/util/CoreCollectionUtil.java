/*
 * Null-tolerant emptiness check: a null collection counts as empty.
 */
package com.jalnolin.android.core.util;

import java.util.Collection;

public class CoreCollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
