package co.lorbemex.android.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST calls: the call (menu, language, VoIP provider, type, and for scheduled calls the
 * time, for voicemails the reason), the end user's phone number, custom data and whether the
 * device can verify its user.
 */
public class CreateCallRequest {

    @SerializedName("call")
    public CallData call = new CallData();

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("custom_data")
    public CustomDataRequest customData;

    @SerializedName("verifiable")
    public boolean verifiable;

    public static class CallData {

        @SerializedName("menu_id")
        public int menuId;

        @SerializedName("lang")
        public String language;

        @SerializedName("voip_provider")
        public String voipProvider;

        @SerializedName("call_type")
        public String callType;

        @SerializedName("scheduled_at")
        public String scheduledAt;

        @SerializedName("voicemail_reason")
        public String voicemailReason;
    }
}
