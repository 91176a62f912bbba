package co.lorbemex.android.data.constant;

/**
 * Local broadcasts about a call. The intent carries the call's "callType" (a CallType value) and
 * "callId".
 */
public enum CallAction {
    ConnectCall("co.lorbemex.android.action.CONNECT_CALL");

    public final String action;

    CallAction(String action) {
        this.action = action;
    }
}
