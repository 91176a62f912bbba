/*
 * Throws NullPointerException on null, else returns the argument for inline use in assignments.
 */
package co.lorbemex.android.common.utils;

/**
 * Argument checks of the SDK's constructors.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
