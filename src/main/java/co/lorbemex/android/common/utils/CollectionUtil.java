package co.lorbemex.android.common.utils;

import java.util.ArrayList;
import java.util.List;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * The items that pass, in order; a null array gives an empty list.
     */
    public static <T> List<T> filter(T[] items, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (T item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
