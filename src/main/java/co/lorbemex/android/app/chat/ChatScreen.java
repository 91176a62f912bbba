/*
 * Groups the chat screen's four interfaces. Commands go out through the two display interfaces,
 * and user events come back through the two listener interfaces. The outer class only serves as a
 * namespace.
 */
package co.lorbemex.android.app.chat;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.service.chat.ChatMessageStore;

/**
 * The chat screen's parts: View and Listener are what ChatPresenter draws on and hears from the
 * screen; ChatView and ChatScreenListener are the chat fragment's side of the same screen.
 */
public final class ChatScreen {

    /**
     * Only isAttached and isSmartActionShowing return a value, so a caller can check the screen's
     * state before it sends a command. Every other member is a one-way command.
     */
    public interface View {

        boolean isAttached();

        void showError(boolean show, String errorMessage);

        void hideError();

        void setMessages(ChatMessageStore messages);

        void scrollToBottom();

        void showImage(String filename);

        void showVideo(String filename);

        void setChatActive(boolean active);

        void setRatingVisible(boolean visible);

        void setEndButtonVisible(boolean visible);

        void setProgressVisible(boolean visible);

        void setSubtitle(String subtitle);

        void setStatusText(String statusText);

        void setPromptText(String promptText);

        void setLoading(boolean loading);

        void notifySmartActionShown();

        void setInputEnabled(boolean enabled);

        void setAvatarUrl(String avatarUrl);

        void setAgentName(String agentName);

        void setAgentAvatarVisible(boolean visible);

        void promptRating(boolean required);

        void closeScreen();

        void showRating();

        boolean isSmartActionShowing();

        void showSmartAction(SmartAction smartAction);
    }

    /**
     * Every callback is void and takes at most one argument, so the screen notifies its listener
     * and never waits for a reply.
     */
    public interface Listener {

void onViewReady();

        void onResend(ChatMessage message);

        void onSendMessage(String text);

        void onClosePrompt();

        void onStatusMessage(String status);
    }

    /**
     * Besides its display commands, six members return a boolean: isViewAdded, canStartMedia,
     * endChatCurrent, sendTextMessage, retryFailedMessage and loadMoreMessages. The caller reads
     * each result as the outcome of a check or of an attempted action.
     */
    public interface ChatView {

void setMessageAdapterData(ChatMessageStore messageList);

        void showError(SmartAction smartAction);

        void setTitle(String s);

        void showFooter(boolean show);

        void showAfterHours(boolean show, String text);

        boolean isViewAdded();

        void scrollToBottom();

        void showHeader(String s);

        void showClosed(boolean show);

        void showConnectFailed();

        void showAgentAvatar(String s);

        void showResumeChat(boolean show);

        void showVideoPreview(String s);

        void setProgressVisible(boolean show);

        boolean canStartMedia();

        void hideKeyboardHelper();

        void showPhotoPreview(String s);

        void setEndChatEnabled(boolean endChatEnabled);

        void openChatActivity();

        void showToast(String s);

        void setInputEnabled(boolean enabled);

        void openMediaPicker();

        void showAlert(String s);

        void setInputVisible(boolean visible);

        void openCsat(boolean alternate);

        boolean endChatCurrent();

        boolean sendTextMessage(String s);

        boolean retryFailedMessage();

        boolean loadMoreMessages();
    }

    /**
     * Each member is void and takes at most one argument, either a String or a ChatMessage, so
     * events flow one way from the fragment to this listener.
     */
    public interface ChatScreenListener {

        void handleConflict(String errorMessage);

        void handleError(String errorMessage);

        void onAfterHoursRestartClicked();

        void onClosedRestartClicked();

        void onEndChatClicked();

        void onMessageClicked(ChatMessage message);

        void onNewChatClicked();

        void onPhotoClicked();

        void onResendClicked(ChatMessage message);

        void onResumeChatClicked();

        void onSendMessage(String text);

        void onServiceBound();

        void onServiceUnbound();

        void onTyping();
    }

    /**
     * Private and empty so that ChatScreen itself can never be instantiated; only its nested
     * interfaces are used.
     */
    private ChatScreen() {
    }
}
