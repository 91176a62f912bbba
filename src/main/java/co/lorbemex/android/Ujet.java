package co.lorbemex.android;

import android.app.Application;

import co.lorbemex.android.internal.UjetInternal;

/**
 * The SDK's entry: init once from Application.onCreate (the Application must implement
 * UjetRequestListener), then start the support screens.
 */
public final class Ujet {

    private Ujet() {
    }

    public static void init(Application application) {
        init(application, new UjetOption.Builder().build());
    }

    public static void init(Application application, UjetOption option) {
        if (!(application instanceof UjetRequestListener)) {
            throw new IllegalArgumentException("Application must implement UjetRequestListener");
        }
        UjetInternal.init(application, (UjetRequestListener) application, option);
    }

    /**
     * Opens the support screens at the menu with the given direct access key.
     */
    public static void startWithMenuKey(String menuKey) {
        UjetInternal.startUjetActivity(menuKey);
    }
}
