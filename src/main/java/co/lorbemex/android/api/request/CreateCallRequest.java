package co.lorbemex.android.api.request;

import co.lorbemex.android.libs.c.c;

/**
 * Body of POST calls: the call (menu, language, VoIP provider, type, and for scheduled calls the
 * time, for voicemails the reason), the end user's phone number, custom data and whether the
 * device can verify its user.
 */
public class CreateCallRequest {

    @c(a = "call")
    public CallData call = new CallData();

    @c(a = "phone_number")
    public String phoneNumber;

    @c(a = "custom_data")
    public CustomDataRequest customData;

    @c(a = "verifiable")
    public boolean verifiable;

    public static class CallData {

        @c(a = "menu_id")
        public int menuId;

        @c(a = "lang")
        public String language;

        @c(a = "voip_provider")
        public String voipProvider;

        @c(a = "call_type")
        public String callType;

        @c(a = "scheduled_at")
        public String scheduledAt;

        @c(a = "voicemail_reason")
        public String voicemailReason;
    }
}
