package co.lorbemex.android.data.model;

import co.lorbemex.android.clean.entity.enduser.EndUser;
import co.lorbemex.android.data.constant.CallProvider;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.libs.c.c;

/**
 * A call as the server returns it.
 */
public class Call2 extends ChatMenu {

    @c(a = "id")
    private int id;

    @c(a = "status")
    public String status;

    @c(a = "call_type")
    public String type;

    @c(a = "menu_id")
    public int menuId;

    @c(a = "voip_provider")
    public String voipProvider;

    @c(a = "fail_reason")
    public String failReason;

    @c(a = "scheduled_at")
    public String scheduledAt;

    /**
     * The end user the call is with; null when the server sends none.
     */
    @c(a = "end_user")
    public EndUser endUser;

    /**
     * When the end user asked to be called back, in seconds since the epoch; 0 when not set.
     */
    @c(a = "callback_time")
    private int callbackTime;

    /**
     * The choices offered instead of waiting in the queue; null when the server offers none.
     */
    @c(a = "deflection")
    public CallDeflection deflection;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getCommType() {
        return "calls";
    }

    /**
     * The call's VoIP provider; null for an unknown or missing one.
     */
    public CallProvider getProvider() {
        for (CallProvider provider : CallProvider.values()) {
            if (provider.value.equals(voipProvider)) {
                return provider;
            }
        }
        return null;
    }

    /**
     * The end user's name, as the scheduled call screen greets them; "" when unknown.
     */
    public String getName() {
        return endUser != null && endUser.name != null ? endUser.name : "";
    }

    public int getCallbackTime() {
        return callbackTime;
    }

    public boolean isVoicemail() {
        return CallStatus.fromValue(status) == CallStatus.Voicemail;
    }

    public boolean isInProgress() {
        return CallStatus.fromValue(status).isPending();
    }
}
