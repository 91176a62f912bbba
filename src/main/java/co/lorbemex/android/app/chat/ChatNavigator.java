package co.lorbemex.android.app.chat;

import co.lorbemex.android.data.chat.message.base.ChatMessage;

/**
 * The moves ChatPresenter asks of the chat screen's host.
 */
public interface ChatNavigator {

    boolean resendMessage(ChatMessage message);

    void closeChat();

    void sendMessage(String text);

    void hideOverlay();

    void goBack();
}
