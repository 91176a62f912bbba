/*
 * Turns chat events into updates on a ChatScreen.View and into navigation through a ChatNavigator,
 * with a LocalRepository supplying the ongoing smart action and the rating state. Most view calls
 * are guarded by view.isAttached(), so events that arrive while the screen is detached are dropped
 * rather than queued, while navigator and repository calls run regardless. Many screen and
 * ChatActions callbacks forward to one shared handler, for example showQueued to onStatusChanged
 * and handleConflict to onError with 409. The only state kept between calls is statusTemplate,
 * built once from a status text that names the agent and reused to rewrite the subtitle when an
 * agent update arrives.
 */
package co.lorbemex.android.app.chat;

import android.text.TextUtils;

import java.util.regex.Pattern;

import co.lorbemex.android.service.chat.ChatMessageStore;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.chat.message.ChatEndedMessage;
import co.lorbemex.android.data.chat.message.ImageMessage;
import co.lorbemex.android.data.chat.message.VideoMessage;
import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.ChatStatus;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.libs.logging.Logger2;

final class ChatPresenter implements ChatScreen.Listener, ChatScreen.ChatScreenListener, ChatActions {

    private final ChatNavigator navigator;
    private final ChatScreen.View view;
    private final LocalRepository repository;

    /**
     * Status text with the agent's name replaced by %s. It stays null until
     * onStatusChangedWithAgent finds the name in the text, and it is never reset afterwards.
     */
    private String statusTemplate;

    ChatPresenter(ChatScreen.View view, LocalRepository repository, ChatNavigator navigator) {
        this.view = view;
        this.repository = repository;
        this.navigator = navigator;
    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (!view.isAttached()) {
            return;
        }
        // Only a 409 with a non-empty message is shown; any other code, or an empty message,
        // clears the error instead.
        if (errorCode == 409 && !TextUtils.isEmpty(errorMessage)) {
            view.showError(true, errorMessage);
        } else {
            view.hideError();
        }
    }

    @Override
    public void onMessagesLoaded(ChatMessageStore messages) {
        // No attach check here: pushes the store to the view and jumps to the newest message.
        view.setMessages(messages);
        view.scrollToBottom();
    }

    @Override
    public void onAttachmentLoaded(ChatMessage message) {
        String filename;

        // Only image and video messages open a viewer, each with its attachment path; any other
        // type is ignored.
        if (message instanceof ImageMessage) {
            filename = ((ImageMessage) message).attachment.path;
            view.showImage(filename);
        } else if (message instanceof VideoMessage) {
            filename = ((VideoMessage) message).attachment.path;
            view.showVideo(filename);
        }
    }

    @Override
    public void onMessagesAdded(ChatMessage... messages) {
        // Each ChatEndedMessage in the batch goes through onMessageError, which skips empty text;
        // other messages are not shown from here.
        for (ChatMessage message : messages) {
            if (message instanceof ChatEndedMessage) {
                ChatEndedMessage endedMessage = (ChatEndedMessage) message;
                onMessageError(endedMessage.text);
            }
        }
    }

    @Override
    public void onResend(ChatMessage message) {
        navigator.resendMessage(message);
    }

    @Override
    public void onChatResumed() {
        if (view.isAttached()) {
            view.setChatActive(true);
            view.setRatingVisible(false);
            view.setEndButtonVisible(false);
        }
    }

    @Override
    public void onChatUpdated(Chat chat) {
        if (view.isAttached()) {
            view.setProgressVisible(false);
            // The end button stays available unless the chat status is Dismissed.
            view.setEndButtonVisible(chat.getStatus() != ChatStatus.Dismissed);
        }
        // Runs even when the view is detached; showSmartAction returns false at once when no
        // action is ongoing.
        showSmartAction();
    }

    @Override
    public void onMessageError(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            if (view.isAttached()) {
                view.showError(true, errorMessage);
            }
        }
    }

    @Override
    public void onAgentUpdated(Agent agent) {
        if (view.isAttached()) {
            showAgent(agent);
        }
    }

    @Override
    public void onStatusChanged(Chat chat) {
        if (view.isAttached()) {
            view.setChatActive(true);
            view.setRatingVisible(true);
            view.setSubtitle(chat.statusText);
        }
    }

    @Override
    public void onStatusChangedWithAgent(Chat chat, Agent agent) {
        if (view.isAttached()) {
            view.setChatActive(true);
            view.setRatingVisible(true);
        }

        /*
         * Turn the status text into a template by replacing the agent's name with "%s"
         */
        if (statusTemplate == null && chat.agent != null) {
            // Built only once, on the first call where the chat has an agent whose name appears in
            // the status text. For example, status "Connected to Agent7" with agent name "Agent7"
            // gives "Connected to %s", and a later agent "Agent9" is then shown as "Connected to
            // Agent9".
            String statusText = chat.statusText;
            String oldToken = chat.agent.name;
            if (statusText.contains(oldToken)) {
                // Pattern.quote makes regex characters in the name match literally, and
                // replaceFirst leaves exactly one %s for String.format in showAgent.
                statusTemplate = statusText.replaceFirst(Pattern.quote(oldToken), "%s");
            }
        }

        if (view.isAttached()) {
            showAgent(agent);
        }
    }

    @Override
    public void onChatOpened(Chat chat) {
        // Enables input according to chat.isInputEnabled(); the helper also scrolls to the bottom
        // and hides the banner, all only while attached.
        setTypingVisible(chat.isInputEnabled());
        if (view.isAttached()) {
            view.setChatActive(true);
            view.setRatingVisible(false);
            view.setEndButtonVisible(false);
        }
    }

    @Override
    public void onStatusTextChanged(String statusText) {
        if (!TextUtils.isEmpty(statusText)) {
            if (view.isAttached()) {
                view.setStatusText(statusText);
            }
        }
    }

    @Override
    public void onChatEnded() {
        navigator.closeChat();
    }

    @Override
    public void onSendMessage(String text) {
        navigator.sendMessage(text);
    }

    @Override
    public void onSmartActionRequested() {
        // If nothing is ongoing, a photo action is recorded first so that showSmartAction has one
        // to show. An existing action of any kind is shown instead and left unchanged.
        SmartAction existing = repository.getOngoingSmartAction();
        if (existing != null) {
            showSmartAction();
        } else {
            repository.setOngoingSmartAction(SmartAction.PHOTO, false);
            showSmartAction();
        }
    }

    @Override
    public void onPhotoUploaded(String fileName) {
        if (view.isAttached()) {
            view.setStatusText(fileName);
            // Showing the banner makes the agent avatar visible and hides the end button.
            setBannerShown(true);
        }
    }

    @Override
    public void onClosePrompt() {
        navigator.hideOverlay();
        // Closing the prompt asks for a rating without requiring one, whereas ending, dismissal
        // and a lost connection pass true.
        handleRating(false);
    }

    @Override
    public void onStatusMessage(String status) {
        if (view.isAttached()) {
            view.setStatusText(status);
        }
    }

    @Override
    public void onCallEnded() {
        setBannerShown(false);
        navigator.goBack();
    }

    @Override
    public void onSubtitleChanged(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            if (view.isAttached()) {
                view.setPromptText(subtitle);
            }
        }
    }

    @Override
    public void onEndSession() {
        setBannerShown(false);
        navigator.hideOverlay();
        handleRating(true);
    }

    @Override
    public void onDismissed() {
        navigator.hideOverlay();
        handleRating(true);
    }

    @Override
    public void onConnectionLost() {
        if (view.isAttached()) {
            // Shown with false and no message, then the same rating flow as a dismissal starts.
            view.showError(false, null);
        }
        handleRating(true);
    }

    @Override
    public void onAttachmentPrompt() {
        setBannerShown(true);
    }

    @Override
    public void onUploadStarted() {
        if (view.isAttached()) {
            view.setProgressVisible(true);
            view.setEndButtonVisible(false);
        }
    }

    @Override
    public void onLoadingStarted() {
        if (view.isAttached()) {
            view.setLoading(true);
        }
    }

    @Override
    public void onLoadingFinished() {
        if (view.isAttached()) {
            view.setLoading(false);
        }
    }

    @Override
    public boolean tryShowSmartAction() {
        // Calls notifySmartActionShown only when an action was actually displayed, not when none
        // was ongoing or one was already on screen.
        boolean isShown = showSmartAction();
        if (isShown) {
            view.notifySmartActionShown();
        }
        return isShown;
    }

    @Override
    public void onChatResumedState() {
        if (view.isAttached()) {
            view.setChatActive(true);
            view.setRatingVisible(false);
            view.setEndButtonVisible(false);
        }
    }

    @Override
    public void showQueued(Chat chat) {
        onStatusChanged(chat);
    }

    @Override
    public void showConnected(Chat chat) {
        onChatOpened(chat);
    }

    @Override
    public void showDisconnected() {
        if (view.isAttached()) {
            view.setInputEnabled(false);
        }
    }

    @Override
    public void showEnded(Chat chat) {
        // The Chat argument is not used; an ended chat takes the end-session path.
        onEndSession();
    }

    @Override
    public void showTyping() {
        if (view.isAttached()) {
            view.setAgentAvatarVisible(true);
        }
    }

    @Override
    public void hideTyping() {
        if (view.isAttached()) {
            view.setAgentAvatarVisible(false);
        }
    }

    @Override
    public void showNetworkLost(String errorMessage) {
        onMessageError(errorMessage);
    }

    @Override
    public void showChatConnectError(String errorMessage) {
        onMessageError(errorMessage);
    }

    @Override
    public void showClientConnectError(String errorMessage) {
        onMessageError(errorMessage);
    }

    @Override
    public void handleConflict(String errorMessage) {
        // Routed through onError with 409, so a non-empty message is shown and an empty one clears
        // the error.
        onError(409, errorMessage);
    }

    @Override
    public void handleError(String errorMessage) {
        onMessageError(errorMessage);
    }

    @Override
    public void onAfterHoursRestartClicked() {
        // After-hours, closed and new-chat buttons all share restart.
        restart();
    }

    @Override
    public void onClosedRestartClicked() {
        restart();
    }

    @Override
    public void onNewChatClicked() {
        restart();
    }

    @Override
    public void onEndChatClicked() {
        navigator.closeChat();
    }

    @Override
    public void onMessageClicked(ChatMessage message) {
        onAttachmentLoaded(message);
    }

    @Override
    public void onPhotoClicked() {
        onSmartActionRequested();
    }

    @Override
    public void onResendClicked(ChatMessage message) {
        onResend(message);
    }

    @Override
    public void onResumeChatClicked() {
        onChatResumed();
    }

    @Override
    public void onServiceBound() {
        onViewReady();
    }

    @Override
    public void onServiceUnbound() {
    }

    @Override
    public void onTyping() {
    }

    /**
     * Leaves this chat screen for the SDK's entry, where a new chat starts.
     */
    private void restart() {
        // The screen is closed first, then the navigator steps back.
        view.closeScreen();
        navigator.goBack();
    }

    /**
     * Scrolls to the bottom, hides the banner (which brings back the end button) and sets whether
     * input is enabled; nothing happens while detached.
     */
    private void setTypingVisible(boolean visible) {
        if (view.isAttached()) {
            view.scrollToBottom();
            setBannerShown(false);
            view.setInputEnabled(visible);
        }
    }

    private void showAgent(Agent agent) {
        view.setAvatarUrl(agent.avatarUrl);
        view.setAgentName(agent.name);
        // The subtitle is rewritten only once a template exists. Before that, the name and avatar
        // change but the subtitle keeps its previous text.
        if (statusTemplate != null) {
            view.setSubtitle(String.format(statusTemplate, agent.name));
        }
    }

    private void setBannerShown(boolean shown) {
        if (view.isAttached()) {
            view.setAgentAvatarVisible(shown);
            view.setEndButtonVisible(!shown);
        }
    }

    /**
     * When the rate repository says a rating is required, the view prompts and is told whether it
     * is required. Otherwise the rating is marked shown and the screen closed, and showRating
     * follows only when required is true, for example after onEndSession but not after
     * onClosePrompt.
     */
    private void handleRating(boolean required) {
        if (repository.getRateRepository().isRatingRequired()) {
            if (view.isAttached()) {
                view.promptRating(required);
            }
        } else {
            repository.getRateRepository().markRatingShown();
            view.closeScreen();
            if (required) {
                view.showRating();
            }
        }
    }

    /**
     * Returns true only when the repository has an ongoing action and the view is not already
     * showing one. The duplicate case logs and returns false, so tryShowSmartAction does not
     * report it twice.
     */
    private boolean showSmartAction() {
        SmartAction existing = repository.getOngoingSmartAction();
        if (existing == null) {
            return false;
        } else {
            if (view.isSmartActionShowing()) {
                Logger2.log("Already the smart action is showing");
                return false;
            }
            view.showSmartAction(existing);
            Logger2.log("Show %s", existing.name());
            return true;
        }
    }
}
