/*
 * A single-method test on a value, true when it matches.
 */
package co.lorbemex.android.common.utils;

public interface Predicate<T> {

    boolean test(T e);
}
