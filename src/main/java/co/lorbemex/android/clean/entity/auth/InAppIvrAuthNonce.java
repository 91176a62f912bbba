/*
 * Gson-mapped value pairing a nonce string with a numeric call id, built directly or filled by
 * reflection through the kept no-argument constructor.
 */
package co.lorbemex.android.clean.entity.auth;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class InAppIvrAuthNonce {

    @SerializedName("nonce")
    private String nonce;

    @SerializedName("call_id")
    private Integer callId;

    @Keep
    public InAppIvrAuthNonce() {

    }

    public InAppIvrAuthNonce(String nonce, Integer callId) {
        this.nonce = nonce;
        this.callId = callId;
    }

}
