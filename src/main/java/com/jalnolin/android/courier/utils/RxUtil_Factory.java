/*
 * create() hands out one shared factory instance, while get() still constructs a new RxUtil on
 * each call.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class RxUtil_Factory implements Factory<RxUtil> {
    private static final RxUtil_Factory INSTANCE = new RxUtil_Factory();

    public RxUtil get() {
        return new RxUtil();
    }

    public static Factory<RxUtil> create() {
        return INSTANCE;
    }
}
