/*
 * Receives the outcome of an attribution lookup through p.a, keeping the shared map given at
 * construction. On failure, unless AppsFlyerLib.ͺ is null, it saves that map and passes the error
 * on. On success it merges the new entries into the map, saves it and hands it to AppsFlyerLib.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$1
implements p.a {
    private Map ॱ;
    private WeakReference ˊ;

    AppsFlyerLib$1(AppsFlyerLib lib, Map map, WeakReference reference) {
        this.ॱ = map;
        this.ˊ = reference;
    }

    /** Stores the attribution data as JSON while the context is still alive */
    private void ˋ(Map<String, String> map) {
        if (this.ˊ.get() == null) return;
        String json = new JSONObject(map).toString();
        AppsFlyerLib.access$39500((Context) this.ˊ.get(), "deeplinkAttribution", json);
    }

    @Override
    public final void ˋ(String error) {
        if (AppsFlyerLib.ͺ == null) return;
        this.ˋ(this.ॱ);
        AppsFlyerLib.ͺ.onAttributionFailure(error);
    }

    @Override
    public final void ˎ(Map<String, String> map) {
        for (String key : map.keySet()) {
            // Entries from the result overwrite existing keys in the shared map.
            this.ॱ.put(key, map.get(key));
        }
        this.ˋ(this.ॱ);
        AppsFlyerLib.access$46800(this.ॱ);
    }
}
