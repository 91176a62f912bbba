package co.lorbemex.android.app.chat.client;

import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * Stand-in for the chat client over Twilio Programmable Chat. The Twilio chat library is not in
 * the build (UjetChatService checks for com.twilio.chat.ChatClient before it creates a chat), so
 * this client never joins the channel: connect reports a connect failure and messages fail.
 */
public final class TwilioChatClient implements ChatClient {

    private final Context context;
    private final UjetApiService api;
    private final int menuId;
    private final int deviceId;
    private final String channelSid;
    private final String pushToken;
    private ChatClientListener listener;

    public TwilioChatClient(Context context, UjetApiService api, int menuId, int deviceId,
                            String channelSid, String pushToken) {
        this.context = context.getApplicationContext();
        this.api = api;
        this.menuId = menuId;
        this.deviceId = deviceId;
        this.channelSid = channelSid;
        this.pushToken = pushToken;
    }

    @Override
    public void setListener(ChatClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect() {
        Logger2.warn("Twilio chat client doesn't exist, channel %s is not joined", channelSid);
        if (listener != null) {
            listener.onConnectFailed();
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public int getMemberCount() {
        return 0;
    }

    @Override
    public void sendMessage(ChatMessage message) {
        if (listener != null) {
            listener.onMessageFailed(message);
        }
    }

    @Override
    public void endChat() {
    }

    @Override
    public void shutdown() {
        listener = null;
    }
}
