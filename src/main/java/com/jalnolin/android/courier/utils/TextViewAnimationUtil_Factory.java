/*
 * create() returns one shared factory instance, while get() returns a new TextViewAnimationUtil
 * each time, because the util takes no dependencies.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class TextViewAnimationUtil_Factory implements Factory<TextViewAnimationUtil> {
    private static final TextViewAnimationUtil_Factory INSTANCE = new TextViewAnimationUtil_Factory();

    public TextViewAnimationUtil get() {
        return new TextViewAnimationUtil();
    }

    public static Factory<TextViewAnimationUtil> create() {
        return INSTANCE;
    }
}
