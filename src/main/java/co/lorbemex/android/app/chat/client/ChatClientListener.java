/*
 * Receives the channel events that a ChatClient relays. In TwilioChatClient, onIdentity arrives
 * before the SDK client is created and so comes ahead of onConnected, and a message body reaches
 * onMessageReceived as raw text.
 */
package co.lorbemex.android.app.chat.client;

import co.lorbemex.android.api.response.Identity;
import co.lorbemex.android.data.chat.message.base.ChatMessage;

import java.util.Date;

/**
 * Hears a ChatClient's channel events.
 */
public interface ChatClientListener {

    void onMemberJoined(String member);

    void onMemberLeft(String member);

    void onMessageSent(ChatMessage message);

    void onMessageFailed(ChatMessage message);

    void onTypingStarted(String author);

    void onTypingEnded(String author);

    void onConnected();

    void onDisconnected();

    void onConnectFailed();

    void onIdentity(Identity identity);

    void onMessageReceived(String messageSid, String body, String author, Date sentAt);
}
