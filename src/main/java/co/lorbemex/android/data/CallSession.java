package co.lorbemex.android.data;

import co.lorbemex.android.UjetCustomData;

/**
 * State of the current support session: the menu key it was started with, the host app's custom
 * data and the call it is tied to.
 */
public final class CallSession {

    private static CallSession instance;

    public String menuKey;
    public UjetCustomData customData;
    public String activeCallId;
    public boolean callRequested;

    public static synchronized CallSession getInstance() {
        if (instance == null) {
            instance = new CallSession();
        }
        return instance;
    }
}
