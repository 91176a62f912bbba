package com.jalnolin.android.courier.utils;

import android.text.TextUtils;

import rx.Observable;

/**
 * Text Utility class.
 */

public class CourierTextUtil {
    /* package */ CourierTextUtil(){}

    public boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public Observable<Boolean> checkNotEmpty(Observable<String> source) {
        // A null value maps to false instead of throwing, the same as an empty string.
        return source.map(value -> value != null && value.length() > 0);
    }

    /**
     * Joins together two strings into <b>first</b> + <b>space</b> + <b>second</b>.
     *
     * @param first first string
     * @param second second string
     * @return <b>first</b> + <b>space</b> + <b>second</b>
     */
    public String joinWithSpace(String first, String second) {
        // A null second is treated as empty. An empty or null first returns second alone, while
        // joinWithSpace("Ann", null) gives "Ann " with a trailing space.
        second = second != null ? second : "";
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return first + " " + second;
    }
}
