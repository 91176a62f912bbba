// Stand-in for Twilio Chat's com.twilio.chat.ChatClient (the registry does not serve Twilio Chat): the chat service
// runs in this process. A client is the identity its access token names (the "identity" claim of the token's JSON
// payload); its channels are shared by every client of the process.
package com.twilio.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

public class ChatClient {
    /** Callbacks reach the app on its main thread, as the service's do. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    final String identity;
    private final Channels channels = new Channels(this);

    private ChatClient(String identity) {
        this.identity = identity;
    }

    public static void create(Context context, String token, Properties properties,
                              final CallbackListener<ChatClient> listener) {
        String identity = null;
        try {
            identity = new JSONObject(new String(Base64.decode(token.split("\\.")[1], Base64.URL_SAFE)))
                    .optString("identity", null);
        } catch (Exception e) {
            // not a token of the service
        }
        final String named = identity;
        post(() -> {
            if (named == null) {
                listener.onError(new ErrorInfo("token names no identity"));
            } else {
                listener.onSuccess(new ChatClient(named));
            }
        });
    }

    public Channels getChannels() {
        return channels;
    }

    public void shutdown() {
        channels.leaveAll();
    }

    public static class Properties {
        public static class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }
}
