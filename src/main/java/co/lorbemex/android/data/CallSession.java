package co.lorbemex.android.data;

import co.lorbemex.android.UjetCustomData;

/**
 * State of the current support session: the menu key it was started with (direct access key), the
 * menu picked, the host app's custom data and the call it is tied to.
 */
public final class CallSession {

    private static CallSession instance;

    public String menuKey;
    /**
     * Set when the support screens are started with a menu key; the entry screen then opens that
     * key's menus directly.
     */
    public String directAccessKey;
    public UjetCustomData customData;
    public String activeCallId;
    public boolean callRequested;
    /**
     * When set, the FAQ page reloads the company settings before it chooses between the FAQ and
     * the menu.
     */
    public boolean faqEnabled;
    /**
     * The number an in-app IVR call dials for this session; when null, the company's number.
     */
    public String phoneNumber;

    /**
     * Forgets the communication this session was tied to, for a new one to start.
     */
    public void reset() {
        activeCallId = null;
        callRequested = false;
    }

    public static synchronized CallSession getInstance() {
        if (instance == null) {
            instance = new CallSession();
        }
        return instance;
    }
}
