/*
 * Runs a foreground Android service that hosts one support chat. It creates or loads the chat
 * through ChatController, builds a TwilioChatClient once a queued or assigned chat has a channel,
 * and turns channel messages, push broadcasts and finished media uploads into ChatMessage objects
 * held in one ChatMessageStore. Every message path ends in addMessages, which merges by local id,
 * applies transfer and end rules, records when rating becomes possible and forwards to the
 * attached view. A ChatActions screen attaches and detaches at will; while none is attached,
 * status changes are not rendered and several pushes become notifications instead.
 */
package co.lorbemex.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.response.Identity;
import co.lorbemex.android.app.chat.ChatActions;
import co.lorbemex.android.app.chat.UjetChatActivity;
import co.lorbemex.android.app.chat.adapter.ChatAdapterCallbacks;
import co.lorbemex.android.app.chat.client.ChatClient;
import co.lorbemex.android.app.chat.client.ChatClientListener;
import co.lorbemex.android.app.chat.client.TwilioChatClient;
import co.lorbemex.android.app.request.verification.util.KeyguardHelper;
import co.lorbemex.android.clean.data.enduser.EndUserRepository;
import co.lorbemex.android.clean.domain.enduser.usecase.GetEndUser;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.entity.enduser.EndUser;
import co.lorbemex.android.common.utils.AppUtils;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.chat.ChatMessageRepository;
import co.lorbemex.android.data.chat.ChatMessageRepository.MessagePayload;
import co.lorbemex.android.data.chat.message.AgentMessage;
import co.lorbemex.android.data.chat.message.ChatEndedMessage;
import co.lorbemex.android.data.chat.message.EndUserMessage;
import co.lorbemex.android.data.chat.message.ImageMessage;
import co.lorbemex.android.data.chat.message.NotificationMessage;
import co.lorbemex.android.data.chat.message.TextTemplateMessage;
import co.lorbemex.android.data.chat.message.TransferFailedMessage;
import co.lorbemex.android.data.chat.message.TransferStartedMessage;
import co.lorbemex.android.data.chat.message.VideoMessage;
import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.ChatStatus;
import co.lorbemex.android.data.constant.MessageStatus;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.data.repository.LocalIdGenerator;
import co.lorbemex.android.data.repository.RateRepository;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.libs.json.JsonSerializer;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.NetworkMonitor;
import co.lorbemex.android.service.chat.ChatController;
import co.lorbemex.android.service.chat.ChatCreator;
import co.lorbemex.android.service.chat.ChatController.CreateChatCallback;
import co.lorbemex.android.service.chat.ChatMessageStore;
import co.lorbemex.android.service.chat.ChatNotifier;
import co.lorbemex.android.service.chat.PushReceiver;
import co.lorbemex.android.service.media.CallRecorder;
import co.lorbemex.android.service.media.JoinedUserCache;
import co.lorbemex.android.service.media.MediaUploader;
import co.lorbemex.android.service.media.SmartActionHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UjetChatService extends BaseChatService {

    /**
     * The menu id travels as the "menu_id" extra and is read back in onStartCommand, where 0 or a
     * negative value is rejected. Starting through ContextCompat.startForegroundService relies on
     * onCreate calling chatNotifier.startForeground() promptly.
     */
    public static void startChat(Context context, int menuId) {
        Intent serviceIntent = new Intent(context, UjetChatService.class);
        serviceIntent.putExtra("menu_id", menuId);

        ContextCompat.startForegroundService(context, serviceIntent);
    }

    /**
     * Holds the current chat in its chat field and the menu id being created in pendingRequest;
     * onStartCommand and the push handlers read both directly.
     */
    public ChatController chatController;
    private ChatNotifier chatNotifier;
    /**
     * Receives the latest chat from updateChat, but only while a chat client exists and reports
     * itself connected.
     */
    private CallRecorder chatStatusUpdater;
    /**
     * Stays null until updateChat sees a Queued or Assigned chat with a channelSid; it is only
     * built while null, so at most one client is created here.
     */
    public ChatClient chatClient;
    private PushReceiver pushReceiver;
    /**
     * Its communication field is overwritten with the latest chat on every updateChat call.
     */
    private SmartActionHandler chatPoller;
    public MediaUploader chatSync;
    /**
     * Parses channel message bodies; it shares participantTracker and localIdGenerator with this
     * service, and its identity comes from onIdentity.
     */
    ChatMessageRepository chatRepository;
    /**
     * Shared with chatRepository, so agents stored here by updateChat are the ones that parsed
     * AgentMessages are looked up from.
     */
    private final JoinedUserCache participantTracker = new JoinedUserCache();
    /**
     * The single message list that addMessages edits; attachView hands it to each newly attached
     * view.
     */
    private final ChatMessageStore chatMessageStore = new ChatMessageStore();
    /**
     * Each locally created message takes counter.incrementAndGet(), and addMessages treats a
     * localId of 0 as having no local id, so such messages are never merged.
     */
    public final LocalIdGenerator localIdGenerator = new LocalIdGenerator();

    /**
     * Set by the first EndUserMessage and the first AgentMessage passed to addMessages; nothing
     * here resets them, so once true they stay true for the service's life.
     */
    boolean hasWelcomeMessage = false;
    boolean hasTextMessage = false;

    /**
     * A transfer push stores its menu id here; updateChat compares it with chat.getId(),
     * recomputes isMenuMatched on every call and clears this to 0 after a match.
     */
    private int pendingMenuId;
    private boolean isMenuMatched;

    /**
     * Null whenever no chat screen is attached; every callback checks it before touching the UI.
     */
    private ChatActions chatView;

    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy; the
     * lost-network message is shown only when every network is down and a screen is attached.
     */
    private final NetworkMonitor networkMonitor = new NetworkMonitor(new NetworkMonitor.NetworkListener() {

        @Override
        public void onAvailable() {
            Logger2.info("Network is available");
        }

        @Override
        public void onDisconnected(boolean allDisconnected) {
            if (chatView != null && allDisconnected) {
                Logger2.warn("All networks disconnected");
                chatView.showNetworkLost(getString(R.string.ujet_call_network_connection_lost));
            }
        }
    });

    /**
     * Receives chat state from ChatController; updates go through updateChat, while the cleared,
     * not-found and error callbacks end the service.
     */
    private final ChatController.ChatListener chatControllerListener = new ChatController.ChatListener() {

        @Override
        public void onChatUpdated(Chat chat) {
            // Unlike onChatLoaded, an updated chat first resets the session and clears stored
            // rating data before being applied.
            chatSession.reset();
            localRepository.getRateRepository().clear();

            updateChat(chat);
        }

        @Override
        public void onChatCleared() {
            // The ongoing notification is cancelled before stopSelf so it does not outlive the
            // service.
            InternalComponents.getNotificationManager(UjetChatService.this).cancel(ChatNotifier.ONGOING_ID);
            stopSelf();
        }

        @Override
        public void onChatQueueFailed() {
            if (chatView != null) {
                chatView.showChatConnectError(getString(R.string.ujet_error_chat_connect_fail_android));
            }
        }

        @Override
        public void onChatNotFound() {
            if (chatView != null) {
                chatView.onChatEnded();
            }

            Logger2.debug("No chat, stopping the service");
            stopSelf();
        }

        @Override
        public void onError(String message, int errorCode, String errorMessage) {
            // With no screen attached, the error is carried to a newly started UjetChatActivity
            // instead; in both cases the service then stops.
            if (chatView != null) {
                chatView.onError(errorCode, errorMessage);
            } else {
                UjetChatActivity.start(
                        UjetChatService.this, errorCode, errorMessage);
            }
            Logger2.warn("Chat failed with reason: [%s]", message);
            stopSelf();
        }

        @Override
        public void onChatLoaded(Chat chat) {
            updateChat(chat);
        }

    };

    /**
     * Applies a chat snapshot to every component: persists it, retargets rating from call to chat,
     * updates the smart action handler and agent list, creates the client when needed, pushes
     * status while connected, resolves a pending transfer, records an ended chat and finally
     * renders the status.
     */
    private void updateChat(Chat chat) {
        localRepository.setChat(chat);

        RateRepository rateRepository = localRepository.getRateRepository();
        // Removing the call rating key and storing the serialized chat means a later rating refers
        // to this chat, not a previous call.
        rateRepository.preferences.edit()
                .remove("co.lorbemex.android.rate.call")
                .putString("co.lorbemex.android.rate.chat", rateRepository.serializer.toPayload(chat))
                .apply();
        chatPoller.communication = chat;

        Agent agent = chat.agent;
        if (agent != null) {
            participantTracker.putUser(agent);
        }

        ChatStatus status = chat.getStatus();
        boolean isQueued = false;
        boolean isEnded = false;
        // Assigned and Queued both count as queued for client creation and Finished marks the end;
        // any other status, such as Dismissed, sets neither flag.
        switch (status) {
            case Assigned:
            case Queued:
                isQueued = true;
                break;
            case Finished:
                isEnded = true;
                break;
        }

        // A queued chat without a channelSid creates nothing yet, so a later update carrying the
        // channel gets another chance to build the client.
        if (isQueued && chatClient == null) {
            if (chat.channelSid != null) {
                int menuId = chat.getMenuId();
                String channelSid = chat.channelSid;
                UjetApiService api = InternalComponents.getApiService(UjetChatService.this);
                int deviceId = InternalComponents.getAuthManager(UjetChatService.this).getDeviceId();
                String pushToken = UjetInternal.getUjetRequestListener()
                        .onRequestPushToken();

                chatClient = new TwilioChatClient(
                        UjetChatService.this,
                        api, menuId,  deviceId, channelSid, pushToken);
                // The listener is attached before connect() so callbacks from the connection
                // attempt reach chatClientListener.
                chatClient.setListener(chatClientListener);
                chatClient.connect();

                Logger2.verbose("Created Twilio client");
            }
        }

        if (chatClient != null && chatClient.isConnected()) {
            chatStatusUpdater.update(chat);
        }

        // Example: a transfer push for menu 7 sets pendingMenuId to 7; the next update whose
        // chat.getId() is 7 sets isMenuMatched, clears pendingMenuId to 0, and handleChatStatus
        // then sends the agent to the view once.
        isMenuMatched = (pendingMenuId == chat.getId());
        if (isMenuMatched) {
            pendingMenuId = 0;
        }

        // The ended notice gets a fresh local id; addMessages keeps at most one ChatEndedMessage,
        // so a second end from the channel adds nothing. The stored chat id and messages are then
        // cleared.
        if (isEnded) {
            boolean endedByAgent = chat.isEndedByAgent();
            String notification = getString(R.string.ujet_chat_notification_ended);
            addMessages(new ChatEndedMessage(
                    localIdGenerator.counter.incrementAndGet(),
                    new Date(), endedByAgent, notification));
            resetChatRepository();
        }

        handleChatStatus(chat);
    }

    /**
     * Renders the chat's status, connection state and any matched transfer agent; a no-op without
     * a screen. Called from updateChat, onConnected and attachView.
     */
    private void handleChatStatus(Chat chat) {
        if (chatView == null) {
            return;
        }

        ChatStatus status = chat.getStatus();
        switch (status) {
            case Queued:
                chatView.showQueued(chat);
                break;
            case Assigned:
                chatView.onStatusChangedWithAgent(chat, participantTracker.resolveUser(chat.agent));
                break;
            case Finished:
                chatView.showEnded(chat);
                break;
            case Dismissed:
                chatView.onDismissed();
                break;
            default:
                break;
        }

        // Connection state is rendered only once a client exists; before that the view sees just
        // the chat status.
        if (chatClient != null) {
            if (chatClient.isConnected()) {
                chatView.showConnected(chat);
            } else {
                chatView.showDisconnected();
            }
        }

        if (isMenuMatched) {
            Agent agent = chat.agent;

            chatView.onAgentUpdated(participantTracker.resolveUser(agent));
        }
    }

    /**
     * Zeroes the stored chat id and clears stored chat messages; used when a chat finishes by
     * status or by a chatEnded event.
     */
    private void resetChatRepository() {
        getRepository().getChatRepository().setChatId(0);
        getRepository().getChatRepository().clear();
    }

    /**
     * Bridges channel events into the service. The identity captured by onIdentity is how the end
     * user's own typing and text messages are recognized, so until it arrives every typing event
     * is ignored.
     */
    private final ChatClientListener chatClientListener = new ChatClientListener() {
        private Identity identity;

        @Override
        public void onMemberJoined(String member) {
            // Membership changes refresh the chat from the controller, mark the member active or
            // inactive, and take the participant count straight from the client.
            chatController.refresh();
            participantTracker.activate(member);

            if (chatClient != null) {
                chatMessageStore.setParticipantCount(chatClient.getMemberCount());
            }
        }

        @Override
        public void onMemberLeft(String member) {
            chatController.refresh();
            participantTracker.deactivate(member);

            if (chatClient != null) {
                chatMessageStore.setParticipantCount(chatClient.getMemberCount());
            }
        }

        @Override
        public void onMessageSent(ChatMessage message) {
            // A retry of a failed message is marked Resent, anything else Sent; addMessages then
            // updates or replaces the stored copy with the same local id.
            if (message.status == MessageStatus.Failed) {
                message.status = MessageStatus.Resent;
            } else {
                message.status = MessageStatus.Sent;
            }

            addMessages(message);
        }

        @Override
        public void onMessageFailed(ChatMessage message) {
            message.status = MessageStatus.Failed;

            addMessages(message);
        }

        @Override
        public void onTypingStarted(String author) {
            // Typing from the end user's own identity, events before the identity is known, and
            // events with no screen attached are all dropped.
            if (identity == null || identity.identity.equals(author) || chatView == null) {
                return;
            }

            chatView.showTyping();
        }

        @Override
        public void onTypingEnded(String author) {
            if (identity == null || identity.identity.equals(author) || chatView == null) {
                return;
            }

            chatView.hideTyping();
        }

        @Override
        public void onConnected() {
            // Re-renders the controller's current chat so the view switches to the connected
            // state; with no chat yet there is nothing to show.
            Chat chat = chatController.chat;
            if (chat == null) {
                return;
            }
            handleChatStatus(chat);
        }

        @Override
        public void onDisconnected() {
            Chat chat = chatController.chat;
            if (chat == null) {
                return;
            }
            if (chatView != null) {
                chatView.showDisconnected();
            }
        }

        @Override
        public void onConnectFailed() {
            if (chatView != null) {
                chatView.showClientConnectError(getString(R.string.ujet_error_chat_connect_fail_android));
            }
        }

        @Override
        public void onIdentity(Identity identity) {
            this.identity = identity;
            // Storing the raw identity in chatRepository lets text bodies by this author be parsed
            // as EndUserMessage rather than AgentMessage.
            chatRepository.identity = identity.identity;
        }

        // Decodes the JSON body into a MessagePayload and dispatches on its type and, for "noti",
        // on its event. An unknown type or event, or an unmatched photo or video, leaves
        // chatMessage null and only a warning is logged.
        @Override
        public void onMessageReceived(String messageSid, String body, String author, Date sentAt) {
            ChatMessageRepository repository = chatRepository;
            MessagePayload payload = repository.serializer.get(body, MessagePayload.class);
            ChatMessage chatMessage = null;

            if (payload != null) {
                switch (MessagePayload.getType(payload)) {
                    case "noti":
                        switch (MessagePayload.getEvent(payload)) {
                            case "verificationRequested":
                                chatMessage = new NotificationMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                        repository.context.getString(R.string.ujet_chat_notification_verification));
                                break;
                            case "photoRequested":
                                chatMessage = new NotificationMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                        repository.context.getString(R.string.ujet_chat_notification_photo_requested));
                                break;
                            case "screenshotRequested":
                                chatMessage = new NotificationMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                        repository.context.getString(R.string.ujet_chat_notification_screenshot_requested));
                                break;
                            case "videoRequested":
                                chatMessage = new NotificationMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                        repository.context.getString(R.string.ujet_chat_notification_video_requested));
                                break;
                            // The notice names the transfer target; if "transferFailed" arrives
                            // later, addMessages removes the newest TransferStartedMessage.
                            case "transferStarted": {
                                String notification = String.format(
                                        repository.context.getString(R.string.ujet_chat_notification_transfer_start),
                                        MessagePayload.getTransferTarget(payload).getName());
                                chatMessage = new TransferStartedMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                        notification);
                                break;
                            }
                            case "transferFailed":
                                chatMessage = new TransferFailedMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), sentAt, messageSid);
                                break;
                            case "transferAccepted": {
                                String notification = String.format(
                                        repository.context.getString(R.string.ujet_chat_notification_agent_joined),
                                        MessagePayload.getAgent(payload).getName());
                                chatMessage = new NotificationMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                        notification);
                                break;
                            }
                            case "memberLeft": {
                                String notification = String.format(
                                        repository.context.getString(R.string.ujet_chat_notification_agent_left),
                                        MessagePayload.getMemberName(payload));
                                chatMessage = new NotificationMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                        notification);
                                break;
                            }
                            // After this message is stored, the block below also clears the stored
                            // chat and resets the controller.
                            case "chatEnded":
                                chatMessage = new ChatEndedMessage(
                                        repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                        MessagePayload.isEndedByAgent(payload),
                                        repository.context.getString(R.string.ujet_chat_notification_ended));
                                break;
                            default:
                                break;
                        }
                        break;
                    case "text": {
                        String endUserIdentity = repository.identity;
                        // When the author is the end user, the payload's own local id is kept so
                        // addMessages can merge it with the locally created copy; agent messages
                        // instead take a new local id and the author's entry from the participant
                        // tracker.
                        if (endUserIdentity != null && endUserIdentity.equals(author)) {
                            chatMessage = EndUserMessage.create(MessagePayload.getLocalId(payload), messageSid,
                                    sentAt, MessagePayload.getText(payload));
                        } else {
                            chatMessage = new AgentMessage(
                                    repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt,
                                    MessagePayload.getText(payload), repository.participantTracker.users.get(author));
                        }
                        break;
                    }
                    case "photo": {
                        Attachment attachment = repository.attachmentStore.get(
                                Integer.valueOf(MessagePayload.getMediaId(payload)));
                        // Media messages are built only when the attachment is already in the
                        // attachment store and the payload carries a nonzero local id.
                        if (attachment != null && MessagePayload.getLocalId(payload) != 0) {
                            chatMessage = ImageMessage.create(MessagePayload.getLocalId(payload), messageSid, sentAt,
                                    attachment);
                        }
                        break;
                    }
                    case "video": {
                        Attachment attachment = repository.attachmentStore.get(
                                Integer.valueOf(MessagePayload.getMediaId(payload)));
                        if (attachment != null && MessagePayload.getLocalId(payload) != 0) {
                            chatMessage = VideoMessage.create(MessagePayload.getLocalId(payload), messageSid, sentAt,
                                    attachment);
                        }
                        break;
                    }
                    case "text_template": {
                        // Template placeholders are replaced with the best known customer name
                        EndUser endUser = repository.endUser;
                        // Name choice applies only when the end user has a nonempty identifier:
                        // name if nonempty, else email if nonempty, else "Customer". Example:
                        // identifier "u1", name "", email "a@b" gives "a@b"; a null identifier
                        // gives "Customer".
                        String customerName = "Customer";
                        if (endUser != null) {
                            String identifier = endUser.identifier;
                            if (identifier != null && identifier.length() != 0) {
                                if (endUser.name.length() > 0) {
                                    customerName = endUser.name;
                                } else {
                                    String email = endUser.email;
                                    if (email != null && email.length() > 0) {
                                        customerName = endUser.email;
                                    }
                                }
                            }
                        }

                        String text = MessagePayload.getText(payload);
                        // Each placeholder in NAME_PLACEHOLDERS is replaced until none of that
                        // placeholder remains in the text.
                        for (String placeholder : ChatMessageRepository.NAME_PLACEHOLDERS) {
                            while (text.contains(placeholder)) {
                                text = text.replace(placeholder, customerName);
                            }
                        }
                        chatMessage = new TextTemplateMessage(
                                repository.localIdGenerator.counter.incrementAndGet(), messageSid, sentAt, text);
                        break;
                    }
                    default:
                        break;
                }
            }

            if (chatMessage != null) {
                addMessages(chatMessage);

                // A chatEnded event ends the chat on both sides: stored chat data is cleared and
                // the controller reset, as well as the notice being shown.
                if (chatMessage instanceof ChatEndedMessage) {
                    resetChatRepository();
                    chatController.reset();
                }
            } else {
                Logger2.warn("Can't parse chat message: %s", body);
            }
        }
    };

    /**
     * Handles push broadcasts for the chat. Every handler first drops pushes for another menu;
     * isOtherChat also counts "no current chat" as other, so pushes arriving before the chat loads
     * are ignored.
     */
    private final PushReceiver.PushListener pushListener = new PushReceiver.PushListener() {
        private boolean isAppInBackground() {
            return !AppUtils.isAppForeground(UjetChatService.this);
        }

        private boolean isChatActivityHidden() {
            return !AppUtils.isActivityForeground(UjetChatService.this, UjetChatActivity.class);
        }

        private boolean isOtherChat(int menuId) {
            ChatMenu menu = chatController.chat;

            return menu == null || (menu.getId() != menuId);
        }

        @Override
        public void onChannelCreated(int menuId) {
            if (isOtherChat(menuId)) {
                return;
            }

            chatController.refresh();
        }

        @Override
        public void onChatAssigned(int menuId, String payload) {
            if (isOtherChat(menuId)) {
                return;
            }

            chatController.refresh();

            if (payload == null) {
                return;
            }

            // A notification is shown only when the push has a payload and the app is in the
            // background or the chat screen is not in front.
            if (isAppInBackground() || isChatActivityHidden()) {
                chatNotifier.showNotification(100001, payload);
            }
        }

        @Override
        public void onChatTransferred(int menuId, int agentId) {
            if (isOtherChat(menuId)) {
                return;
            }

            // pendingMenuId is set before refresh so the update that follows can match it. A
            // nonzero agent id is activated under "user-" plus the id, e.g. 42 becomes "user-42".
            pendingMenuId = menuId;
            chatController.refresh();
            if (agentId != 0) {
                participantTracker.activate("user-" + String.valueOf(agentId));
            }
        }

        @Override
        public void onSmartAction(int menuId, SmartAction smartAction, String payload) {
            if (isOtherChat(menuId)) {
                return;
            }

            Logger2.debug("Received the smart action %s", smartAction);

            // Only one smart action runs at a time; a new one is skipped while another is recorded
            // as ongoing.
            SmartAction ongoingSmartAction = localRepository.getOngoingSmartAction();
            if (ongoingSmartAction != null) {
                Logger2.debug("Skip %s because %s is in progress", smartAction, ongoingSmartAction);
                return;
            }

            // The action is recorded before any attempt to show it, so attachView can still show
            // it later if no screen is able to now.
            localRepository.setOngoingSmartAction(smartAction, true);

            // No need to show notification if action activity is shown
            if (chatView != null && chatView.tryShowSmartAction()) {
                return;
            }

            if ((isAppInBackground() || isChatActivityHidden()) && payload != null) {
                chatNotifier.showNotification(100001, payload);
            }
        }

        @Override
        public void onMessageSent(int menuId, String payload) {
            if (isOtherChat(menuId)) {
                return;
            }

            if (payload != null && (isAppInBackground() || isChatActivityHidden())) {
                chatNotifier.showNotification(100001, payload);
            }
        }

        @Override
        public void onChatDismissed(int menuId, String payload) {
            if (isOtherChat(menuId)) {
                return;
            }

            chatController.refresh();
            if (payload != null && (isAppInBackground() || isChatActivityHidden())) {
                chatNotifier.showNotification(100001, payload);
            }
        }

        @Override
        public void onChatEnded(int menuId, String payload) {
            if (isOtherChat(menuId)) {
                return;
            }

            chatController.refresh();
            // Unlike the other pushes, an ended chat notifies only when the whole app is in the
            // background, not when just the chat screen is hidden.
            if (payload != null && isAppInBackground()) {
                chatNotifier.showNotification(100001, payload);
            }
        }
    };

    /**
     * Turns media upload progress into chat messages: uploads first appear as local messages, then
     * the same stored messages are fed back through addMessages when the uploads finish.
     */
    private final MediaUploader.UploadListener chatSyncListener = new MediaUploader.UploadListener() {
        @Override
        public void onUploaded(Attachment[] attachments) {
            List<ChatMessage> messages = new ArrayList<>();
            // Videos become VideoMessage; photos and screenshots become ImageMessage; any other
            // attachment type is skipped. Each message gets a new local id and all are added in
            // one call.
            for (Attachment attachment : attachments) {
                Attachment.Type type = attachment.type;
                if (type == Attachment.Type.Video) {
                    VideoMessage message =
                            VideoMessage.createLocal(localIdGenerator.counter.incrementAndGet(), new Date(), attachment);
                    messages.add(message);
                } else if (type == Attachment.Type.Photo || type == Attachment.Type.Screenshot) {
                    ImageMessage message =
                            ImageMessage.createLocal(localIdGenerator.counter.incrementAndGet(), new Date(), attachment);
                    messages.add(message);
                }
            }

            addMessages(messages.toArray(new ChatMessage[0]));
        }

        @Override
        public void onUploadFinished(Attachment[] success, Attachment[] error) {
            // Attachments with no local id cannot be matched to a stored message and are skipped;
            // each matched message is passed back through addMessages, which refreshes the adapter
            // and notifies the view.
            for (Attachment attachment : success) {
                if (attachment == null || attachment.localId == 0) {
                    continue;
                }

                ChatMessage message = chatMessageStore.findByLocalId(attachment.localId);

                if (message != null) {
                    addMessages(message);
                }
            }

            List<ChatMessage> errorList = new ArrayList<>();
            for (Attachment attachment : error) {
                if (attachment == null || attachment.localId == 0) {
                    continue;
                }

                // The stored message is marked Failed before addMessages sees it, so addMessages
                // finds a Failed original with the same local id, removes it and re-appends it at
                // the end of the list.
                ChatMessage baseChatMessage = chatMessageStore.findByLocalId(attachment.localId);
                if (baseChatMessage != null) {
                    baseChatMessage.status = MessageStatus.Failed;
                    errorList.add(baseChatMessage);
                }
            }

            addMessages(errorList.toArray(new ChatMessage[0]));
        }
    };

    @Override
    protected final void stopChatSearch() {
        // Delegates to the controller, which owns the chat lookup.
        chatController.finish();
    }

    @Override
    public void onCreate() {
        // Wiring order: controller, foreground notification, push receiver, media uploader, smart
        // action handler, network receiver, status updater and message parser, then an
        // asynchronous end user fetch and the chat screen.
        super.onCreate();

        chatController = new ChatController(InternalComponents.getApiService(this),
                new ChatCreator(
                        this,
                        InternalComponents.getApiService(this),
                                                InternalComponents.getUseCaseRunner(),
                        new LanguageRepository(LocalRepository.getInstance(this, InternalComponents.getSerializer()),
                                InternalComponents.getConfiguration())));
        chatController.listener = chatControllerListener;
        // Marked visible here and invisible again in onDestroy.
        chatController.setVisible(true);

        chatNotifier = new ChatNotifier(this);
        // Any leftover notification is cancelled before the service enters the foreground.
        chatNotifier.cancelNotification();
        chatNotifier.startForeground();

        pushReceiver = new PushReceiver();
        pushReceiver.listener = pushListener;
        // Push events arrive as local broadcasts on the chat push action; onDestroy unregisters
        // the same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                pushReceiver.receiver,
                new IntentFilter("co.lorbemex.broadcast.chat.push"));

        chatSync = new MediaUploader(InternalComponents.getApiService(this), InternalComponents.getAttachmentStore(this));
        chatSync.listener = chatSyncListener;

        chatPoller = new SmartActionHandler(
                this, InternalComponents.getApiService(this), chatSync);
        chatPoller.register();

        registerReceiver(networkMonitor, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        chatStatusUpdater = new CallRecorder(InternalComponents.getApiService(this));

        chatRepository = new ChatMessageRepository(
                this, JsonSerializer.getInstance(), InternalComponents.getAttachmentStore(this),
                participantTracker, localIdGenerator);
        // The end user is fetched through the use case runner, and the result goes to an
        // EndUserCallback built with this service.
        InternalComponents.getUseCaseRunner().execute(
                new GetEndUser(EndUserRepository.create(this, JsonSerializer.getInstance())),
                new GetEndUser.RequestValues(),
                new EndUserCallback(this));

        // Opens the chat screen as soon as the service exists.
        UjetChatActivity.start(this);

        Logger2.info("UjetChatService created");
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors onCreate: the client is shut down if one was built, receivers are
        // unregistered, and listeners are nulled so late callbacks do not reach this service.
        Logger2.verbose("Chat service destroy");

        if (chatClient != null) {
            chatClient.shutdown();
        }

        unregisterReceiver(networkMonitor);
        chatPoller.unregister();
        chatSync.listener = null;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver.receiver);
        pushReceiver.listener = null;

        ChatNotifier notifier = chatNotifier;
        notifier.cancelNotification();
        // stopForeground(true) also removes the foreground notification; the flag is cleared so
        // the notifier is not left thinking it is still in the foreground.
        if (notifier.isForeground) {
            notifier.service.stopForeground(true);
            notifier.isForeground = false;
        }
        chatNotifier = null;

        // The controller is marked invisible, destroyed and not running, with its listener
        // removed, before finish(), so nothing from it reaches this service during shutdown.
        chatController.setVisible(false);
        chatController.listener = null;
        chatController.isDestroyed = true;
        chatController.isRunning = false;
        chatController.finish();

        super.onDestroy();
    }

    /**
     * Starts chat creation for the menu id in the intent. Nothing is created when a chat already
     * exists or when the same menu is already being created. Example: two startChat(ctx, 5) calls
     * before a chat loads; the first sets pendingRequest to 5 and creates, the second only logs.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int menuId = intent.getIntExtra("menu_id", 0);

        if (menuId > 0) {
            ChatController controller = chatController;
            ChatMenu chat = controller.chat;
            if (chat != null) {
                Logger2.warn("Already chat %d is in progress", chat.getId());
            } else if (menuId <= 0) {
                ChatController.ChatListener listener = controller.listener;
                if (listener != null) {
                    listener.onError("No menu id to create a chat", 0, null);
                }
            } else {
                int creatingMenuId = controller.pendingRequest;
                if (creatingMenuId == menuId) {
                    Logger2.info("Already creating a chat with menu %d", creatingMenuId);
                } else {
                    controller.pendingRequest = menuId;
                    ChatCreator chatCreator = controller.service;
                    ChatCreator.ChatCallback creatorListener = new CreateChatCallback(controller);

                    // Chat can only be created when the Twilio chat SDK is available
                    boolean hasTwilio = false;
                    try {
                        Class.forName("com.twilio.chat.ChatClient");
                        hasTwilio = true;
                    } catch (ClassNotFoundException ignored) {
                    }

                    if (!hasTwilio) {
                        Logger2.warn("Twilio chat client doesn't exist");
                        creatorListener.onFailure(0, null);
                    } else {
                        // Whether the device has a secure lock screen is passed along with the
                        // menu id when the chat is created.
                        boolean isDeviceSecure = new KeyguardHelper(chatCreator.context).isDeviceSecure();
                        // The language is resolved first unless cached; the chat is posted from
                        // the callback.
                        chatCreator.createChat(menuId, isDeviceSecure, creatorListener);
                    }

                    Logger2.debug("Creating chat with menu %d", Integer.valueOf(menuId));
                }
            }
        } else {
            Logger2.warn("Menu id doesn't exists");
        }

        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means the system will not recreate the service after killing it; a new
        // startChat is needed.
        return START_NOT_STICKY;
    }

    /**
     * The new screen receives the whole message store first, then the current status; a recorded
     * smart action is shown again, and the notification is cancelled because the chat is now on
     * screen.
     */
    public final void attachView(ChatActions chatActions) {
        this.chatView = chatActions;
        this.chatView.onMessagesLoaded(chatMessageStore);

        Chat chat = chatController.chat;
        if (chat != null) {
            handleChatStatus(chat);
        }

        if (localRepository.getOngoingSmartAction() != null) {
            chatView.tryShowSmartAction();
        }

        chatNotifier.cancelNotification();
    }

    public final void detachView(ChatActions chatActions) {
        // Only the view that is currently attached can detach itself, so a late detach from an
        // older screen cannot clear a newer one.
        if (chatView == chatActions) {
            this.chatView = null;
        }
    }

    public final void sendMessage(ChatMessage textMessage) {
        // Sending before the client exists drops the message with a warning; otherwise the result
        // comes back through onMessageSent or onMessageFailed.
        if (chatClient == null) {
            Logger2.warn("Chat client hasn't been initialized");
            return;
        }
        chatClient.sendMessage(textMessage);
    }

    /**
     * Applies the store's merge rules to each message, refreshes the adapter after each one, then
     * records whether rating is possible and passes the whole array to the view, including
     * messages that were ignored or not stored.
     */
    public final void addMessages(ChatMessage... messages) {
        for (ChatMessage message: messages) {
            ChatMessageStore store = chatMessageStore;

            if (message != null) {
                // A transfer failure only removes the newest TransferStartedMessage; the failure
                // message itself is never stored.
                if (message instanceof TransferFailedMessage) {
                    // A failed transfer removes the latest transfer started notice
                    for (int i = store.messages.size() - 1; i >= 0; i--) {
                        if (store.messages.get(i) instanceof TransferStartedMessage) {
                            store.messages.remove(i);
                            break;
                        }
                    }
                } else if (message instanceof ChatEndedMessage) {
                    // At most one ChatEndedMessage is kept, since both the Finished status and a
                    // chatEnded event can produce one.
                    boolean hasEndedMessage = false;
                    for (int i = store.messages.size() - 1; i >= 0; i--) {
                        if (store.messages.get(i) instanceof ChatEndedMessage) {
                            hasEndedMessage = true;
                            break;
                        }
                    }

                    if (!hasEndedMessage) {
                        store.messages.add(message);
                    }
                } else if (message.localId != 0) {
                    // Finds the newest stored message with the same local id. Example: message 12
                    // stored as Sending becomes Sent in place when onMessageSent reports it; any
                    // later message with local id 12 is then ignored. A Failed or Resent original
                    // is instead replaced and moved to the end.
                    ChatMessage original = null;
                    for (int i = store.messages.size() - 1; i >= 0; i--) {
                        ChatMessage candidate = store.messages.get(i);
                        if (candidate != null && candidate.localId == message.localId) {
                            original = candidate;
                            break;
                        }
                    }

                    if (original != null && original.localId != 0) {
                        int originalId = original.localId;
                        MessageStatus originalStatus = original.status;
                        if (originalStatus == MessageStatus.Sending) {
                            original.status = message.status;
                            Logger2.info("Updated original chat message status: %d %s", originalId, original.status);
                        } else if (originalStatus != MessageStatus.Resent && originalStatus != MessageStatus.Failed) {
                            Logger2.verbose("Ignore message because already sent: %d", originalId);
                        } else {
                            store.messages.remove(original);
                            store.messages.add(message);
                        }
                    } else {
                        store.messages.add(message);
                    }
                } else {
                    // A message without a local id is always appended; a new nonzero agent user id
                    // also raises the participant count to distinct agents plus one, e.g. agents 3
                    // and 8 give 3.
                    if (message instanceof AgentMessage) {
                        int userId = ((AgentMessage) message).userId;
                        if (userId != 0 && store.userIds.add(userId)) {
                            store.setParticipantCount(store.userIds.size() + 1);
                        }
                    }
                    store.messages.add(message);
                }
            }

            ChatAdapterCallbacks adapterCallbacks = store.adapterCallbacks;
            if (adapterCallbacks != null) {
                adapterCallbacks.refresh();
            }

            // These flags are set even for messages the rules above ignored or did not store.
            if (!hasWelcomeMessage && message instanceof EndUserMessage) {
                hasWelcomeMessage = true;
            }

            if (!hasTextMessage && message instanceof AgentMessage) {
                hasTextMessage = true;
            }
        }

        // Rating becomes possible once both sides have talked in an assigned or finished chat
        if (hasWelcomeMessage && hasTextMessage) {
            // Example: once both flags are set and the chat is Assigned with at least 3 stored
            // messages, the rating-possible flag is written; nothing here ever clears it.
            Chat chat = chatController.chat;
            if (chat != null) {
                ChatStatus status = chat.getStatus();
                if ((status == ChatStatus.Assigned || status == ChatStatus.Finished) &&
                        3 <= chatMessageStore.messages.size()) {
                    localRepository.getRateRepository().preferences.edit()
                            .putBoolean("co.lorbemex.android.rate.possible", true)
                            .apply();
                }
            }
        }

        ChatActions view = chatView;
        if (view != null) {
            view.onMessagesAdded(messages);
        }
    }
}
