package co.lorbemex.android.clean.entity.auth;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

public class InAppIvrAuthNonce {

    @c(a = "nonce")
    private String nonce;

    @c(a = "call_id")
    private Integer callId;

    @Keep
    public InAppIvrAuthNonce() {

    }

    public InAppIvrAuthNonce(String nonce, Integer callId) {
        this.nonce = nonce;
        this.callId = callId;
    }

}
