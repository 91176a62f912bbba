package co.lorbemex.android.api.response;

import co.lorbemex.android.data.constant.CallProvider;
import co.lorbemex.android.libs.c.c;

/**
 * Answer of POST calls/{id}/tokens: the VoIP provider and its access token.
 */
public class ConnectRequest {

    @c(a = "voip_provider")
    public String voipProvider;

    @c(a = "token")
    public String token;

    public CallProvider getProvider() {
        for (CallProvider provider : CallProvider.values()) {
            if (provider.value.equals(voipProvider)) {
                return provider;
            }
        }
        return null;
    }
}
