/*
 * Carries a call id and whether the in-app call was started from a link, read from the JSON keys
 * "call_id" and "link".
 */
package co.lorbemex.android.clean.entity.inappivrcall;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class InAppIvrCallArgs {

    @SerializedName("call_id")
    public int callId;

    @SerializedName("link")
    public boolean isStartedFromLink;

    @Keep
    public InAppIvrCallArgs() {
    }

    public InAppIvrCallArgs(int callId, boolean isStartedFromLink) {
        this.callId = callId;
        this.isStartedFromLink = isStartedFromLink;
    }
}
