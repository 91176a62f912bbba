/*
 * Keeps a single factory instance for create(), because UriUtil has no dependencies, yet each
 * get() builds a new UriUtil.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class UriUtil_Factory implements Factory<UriUtil> {
    private static final UriUtil_Factory INSTANCE = new UriUtil_Factory();

    public UriUtil get() {
        return new UriUtil();
    }

    public static Factory<UriUtil> create() {
        return INSTANCE;
    }
}
