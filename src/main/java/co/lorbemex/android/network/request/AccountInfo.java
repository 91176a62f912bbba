package co.lorbemex.android.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * The payload of the auth token (its middle part).
 */
final class AccountInfo {

    @SerializedName("device_id")
    int deviceId;

    @SerializedName("end_user_id")
    int endUserId;

    @SerializedName("subdomain")
    String subdomain;
}
