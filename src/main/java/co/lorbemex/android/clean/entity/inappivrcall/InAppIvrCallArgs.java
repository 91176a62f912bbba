package co.lorbemex.android.clean.entity.inappivrcall;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

public class InAppIvrCallArgs {

    @c(a = "call_id")
    public int callId;

    @c(a = "link")
    public boolean isStartedFromLink;

    @Keep
    public InAppIvrCallArgs() {
    }

    public InAppIvrCallArgs(int callId, boolean isStartedFromLink) {
        this.callId = callId;
        this.isStartedFromLink = isStartedFromLink;
    }
}
