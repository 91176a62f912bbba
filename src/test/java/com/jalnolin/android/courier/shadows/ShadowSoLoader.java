package com.jalnolin.android.courier.shadows;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native libraries can't load on the JVM: SoLoader.init (PMCApplication's Fresco.initialize calls it) puts
 * SoLoader in its own test mode instead of reading the device's native library folders.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
