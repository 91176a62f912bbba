package co.lorbemex.android.app.chat.client;

import co.lorbemex.android.data.chat.message.base.ChatMessage;

/**
 * The chat channel of a queued or assigned chat: its messages, members and typing, reported to
 * a ChatClientListener.
 */
public interface ChatClient {

    void setListener(ChatClientListener listener);

    void connect();

    boolean isConnected();

    int getMemberCount();

    void sendMessage(ChatMessage message);

    void endChat();

    void shutdown();
}
