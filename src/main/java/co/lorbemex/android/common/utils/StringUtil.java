/*
 * Concatenates strings with the separator between neighbours, never before the first or after the
 * last.
 */
package co.lorbemex.android.common.utils;

/**
 * Joins strings.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String join(Iterable<String> items, String separator) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        // For example, ["a","b","c"] with ", " gives "a, b, c"; empty input gives "".
        for (String item : items) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(item);
            first = false;
        }
        return builder.toString();
    }
}
