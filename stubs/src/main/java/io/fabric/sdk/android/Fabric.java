// Stand-in for Fabric's io.fabric.sdk.android.Fabric (the registry does not serve Fabric): keeps the kits, sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;

    private final List<Kit> kits = new ArrayList<>();

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        singleton.kits.addAll(Arrays.asList(kits));
        return singleton;
    }
}
