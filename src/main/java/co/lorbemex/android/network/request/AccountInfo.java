package co.lorbemex.android.network.request;

import co.lorbemex.android.libs.c.c;

/**
 * The payload of the auth token (its middle part).
 */
final class AccountInfo {

    @c(a = "device_id")
    int deviceId;

    @c(a = "end_user_id")
    int endUserId;

    @c(a = "subdomain")
    String subdomain;
}
