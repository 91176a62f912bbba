package co.lorbemex.android.data.model;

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

    @c(a = "fail_reason")
    public String failReason;

    @c(a = "scheduled_at")
    public String scheduledAt;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getCommType() {
        return "calls";
    }

    public boolean isVoicemail() {
        return CallStatus.fromValue(status) == CallStatus.Voicemail;
    }

    public boolean isInProgress() {
        return CallStatus.fromValue(status).isPending();
    }
}
