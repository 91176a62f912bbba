/*
 * Declares the callbacks through which the chat service reports results and state changes to the
 * attached chat screen. Only the contract is shown, so which thread calls these methods, and in
 * what order, is up to the caller. Members named on... report events, while show... and hide...
 * ask for one visual state.
 */
package co.lorbemex.android.app.chat;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.service.chat.ChatMessageStore;

/**
 * What the chat service reports to the attached chat screen.
 */
public interface ChatActions {

    void onError(int errorCode, String errorMessage);

    /**
     * Hands over the whole message store rather than a list, so the screen reads messages from the
     * store itself.
     */
    void onMessagesLoaded(ChatMessageStore messages);

    void onAttachmentLoaded(ChatMessage message);

    /**
     * Varargs, so a caller may pass one message, several messages, or none at all.
     */
    void onMessagesAdded(ChatMessage... messages);

    void onChatResumed();

    void onChatUpdated(Chat chat);

    void onMessageError(String errorMessage);

    void onAgentUpdated(Agent agent);

    void onStatusChanged(Chat chat);

    void onStatusChangedWithAgent(Chat chat, Agent agent);

    void onChatOpened(Chat chat);

    void onStatusTextChanged(String statusText);

    void onChatEnded();

    void onSmartActionRequested();

    void onPhotoUploaded(String fileName);

    void onCallEnded();

    void onSubtitleChanged(String subtitle);

    void onEndSession();

    void onDismissed();

    void onConnectionLost();

    void onAttachmentPrompt();

    void onUploadStarted();

    void onLoadingStarted();

    void onLoadingFinished();

    boolean tryShowSmartAction();

    void onChatResumedState();

    void showQueued(Chat chat);

    void showConnected(Chat chat);

    void showDisconnected();

    void showEnded(Chat chat);

    void showTyping();

    void hideTyping();

    void showNetworkLost(String errorMessage);

    void showChatConnectError(String errorMessage);

    void showClientConnectError(String errorMessage);
}
