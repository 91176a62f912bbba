package co.lorbemex.android.data.model;

import co.lorbemex.android.clean.entity.enduser.EndUser;
import co.lorbemex.android.data.constant.CallProvider;
import co.lorbemex.android.data.constant.CallStatus;
import com.google.gson.annotations.SerializedName;

/**
 * A call as the server returns it.
 */
public class Call2 extends ChatMenu {

    @SerializedName("id")
    private int id;

    @SerializedName("status")
    public String status;

    @SerializedName("call_type")
    public String type;

    @SerializedName("menu_id")
    public int menuId;

    @SerializedName("voip_provider")
    public String voipProvider;

    @SerializedName("fail_reason")
    public String failReason;

    @SerializedName("scheduled_at")
    public String scheduledAt;

    /**
     * The end user the call is with; null when the server sends none.
     */
    @SerializedName("end_user")
    public EndUser endUser;

    /**
     * When the end user asked to be called back, in seconds since the epoch; 0 when not set.
     */
    @SerializedName("callback_time")
    private int callbackTime;

    /**
     * The choices offered instead of waiting in the queue; null when the server offers none.
     */
    @SerializedName("deflection")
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
