/*
 * Gson target for a call's token answer. It resolves the provider name to a CallProvider constant
 * for the caller.
 */
package co.lorbemex.android.api.response;

import co.lorbemex.android.data.constant.CallProvider;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of POST calls/{id}/tokens: the VoIP provider and its access token.
 */
public class ConnectRequest {

    @SerializedName("voip_provider")
    public String voipProvider;

    @SerializedName("token")
    public String token;

    public CallProvider getProvider() {
        for (CallProvider provider : CallProvider.values()) {
            // Matching is exact and case-sensitive against each constant's value. An unknown or
            // missing voip_provider returns null, which callers must handle.
            if (provider.value.equals(voipProvider)) {
                return provider;
            }
        }
        return null;
    }
}
