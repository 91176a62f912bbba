/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time constant.
 */
package com.jalnolin.android.courier;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jalnolin.android.courier.permission.C2D_MESSAGE";
    }
}
