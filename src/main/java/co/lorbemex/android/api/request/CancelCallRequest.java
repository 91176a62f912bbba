package co.lorbemex.android.api.request;

import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallStatus;
import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH calls/{id}: the new status, and why the call ended (both may be left out).
 */
public class CancelCallRequest {

    @SerializedName("status")
    public String status;

    @SerializedName("fail_reason")
    public String failReason;

    @SerializedName("fail_details")
    public String failDetails;

    public CancelCallRequest(CallStatus status, CallEndReason endReason, String message) {
        this.status = status.value;
        this.failReason = endReason == null ? null : endReason.value;
        this.failDetails = message;
    }
}
