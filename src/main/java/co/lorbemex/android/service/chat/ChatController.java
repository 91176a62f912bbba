/*
 * Holds the single active chat and keeps it in step with the server. CreateChatCallback stores a
 * newly created chat and starts polling. While the chat is visible and not ended, scheduleRefresh
 * polls at a delay chosen by the chat's status and re-arms itself after each response. Every path
 * that gets a server copy (refresh, finish, polling, QueueChatCallback) replaces the stored chat
 * only when the ids match, then notifies the listener and calls reset once that chat is finished.
 * reset clears the chat and visibility, which ends the polling loop.
 */
package co.lorbemex.android.service.chat;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.utils.DelayedExecutor;
import co.lorbemex.android.data.constant.ChatStatus;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * The service to handle chat requests.
 */

public final class ChatController {

    public final UjetApiService api;
    public final ChatCreator service;

    /**
     * May be null; every notification in this class checks it first.
     */
    public ChatListener listener;
    public Chat chat;
    /**
     * Each CreateChatCallback outcome sets this back to 0.
     */
    public int pendingRequest;
    public boolean visible;
    /**
     * Guard so at most one delayed poll is pending. It is set after posting, and cleared when the
     * runnable exits early or when a response or failure arrives.
     */
    boolean refreshScheduled;

    public ChatController(UjetApiService api, ChatCreator service) {
        this.api = api;
        this.service = service;
    }

    /**
     * Updates the chat
     */
    public void refresh() {
        // With no chat there is nothing to fetch, and the listener is not called.
        if (chat == null) {
            return;
        }

        // The id is captured now so that log lines name the chat that was requested, even if the
        // stored chat changes before the reply.
        final int chatId = chat.getId();
        api.getChat(chatId, new ApiCallback<Chat>() {
            @Override
            public void onResponse(ApiCall apiCall, ApiResponse<Chat> response) {
                Chat chat = response.body;
                // A non-200 code or an empty body is only logged; the stored chat is kept.
                if (response.code != 200 || chat == null) {
                    Logger2.warn("Failed to refresh chat %d", chatId);
                    return;
                }

                // The id check drops a reply for a chat that was reset or replaced while the
                // request was in flight.
                if (ChatController.this.chat != null && ChatController.this.chat.getId() == chat.getId()) {
                    ChatController.this.chat = chat;
                    if (listener != null) {
                        listener.onChatLoaded(chat);
                    }

                    // Example: if the server reports the chat finished, the listener first gets
                    // onChatLoaded with that chat and then onChatCleared through reset.
                    if (ChatController.this.chat.isFinished()) {
                        reset();
                    }
                }
            }

            @Override
            public void onFailure(ApiCall apiCall, Throwable t) {
                Logger2.error(t, "Failed to refresh chat %d", chatId);
            }
        });
    }

    /**
     * Sets the visible state of a chat session
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // Becoming visible starts polling. Becoming hidden only makes isActive false, so the next
        // poll or reply ends the loop.
        if (this.visible) {
            scheduleRefresh();
        }
    }

    /**
     * Finishes the chat including on server side.
     * Erases the active chat from memory and updates the listener.
     */
    public void finish() {
        // Nothing is sent for an already finished chat, so it is never patched twice.
        if (chat == null || chat.isFinished()) {
            return;
        }

        final int chatId = chat.getId();
        api.patchChat(chatId, ChatStatus.Finished, new TaskCallback() {
            @Override
            public void onTaskFailure() {
                Logger2.warn("Failed to finish the chat %d", chatId);
                // Local state is cleared even when the server call fails.
                reset();
            }

            @Override
            public void onTaskSuccess(Object result) {
                Chat chat = (Chat) result;

                // Result is cast to Chat. If the controller was cleared or moved to another chat
                // meanwhile, the reply is ignored.
                if (ChatController.this.chat == null || ChatController.this.chat.getId() != chat.getId()) {
                    return;
                }

                ChatController.this.chat = chat;
                if (listener != null) {
                    listener.onChatLoaded(chat);
                }

                // A patched chat that the server does not report as finished stays stored.
                if (ChatController.this.chat.isFinished()) {
                    reset();
                }
            }
        });
    }

    /**
     * Destroys a chat session
     */
    public void reset() {
        // Clearing the chat makes isActive false, so a pending poll finishes without rescheduling.
        chat = null;
        visible = false;
        if (listener != null) {
            listener.onChatCleared();
        }
    }

    /*
     * Schedules the next refresh
     */
    void scheduleRefresh() {
        // Calling this while a poll is already queued, or while inactive, does nothing.
        if (!isActive() || refreshScheduled) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // State is checked again at run time because it may have changed during the delay.
                if (!isActive() || chat == null) {
                    refreshScheduled = false;
                    return;
                }

                api.getChat(chat.getId(), new ApiCallback<Chat>() {
                    @Override
                    public void onResponse(ApiCall apiCall, ApiResponse<Chat> response) {
                        // Cleared before the scheduleRefresh call below, so that call is not
                        // rejected by its own guard.
                        refreshScheduled = false;
                        if (!isActive()) {
                            return;
                        }

                        Chat chat = response.body;
                        if (response.code == 200 && chat != null) {
                            if (ChatController.this.chat != null && ChatController.this.chat.getId() == chat.getId()) {
                                ChatController.this.chat = chat;
                                if (listener != null) {
                                    listener.onChatLoaded(chat);
                                }

                                if (ChatController.this.chat.isFinished()) {
                                    reset();
                                }
                            }
                        }

                        // Runs after good and bad replies alike. If reset ran above, isActive
                        // fails here and the loop stops.
                        scheduleRefresh();
                    }

                    @Override
                    public void onFailure(ApiCall apiCall, Throwable t) {
                        // A network failure is retried on the normal delay, but only while still
                        // active.
                        refreshScheduled = false;
                        if (isActive()) {
                            scheduleRefresh();
                        }
                    }
                });
            }
        };

        // Queued chats are polled every 5000 ms and any other status every 30000 ms. The chat
        // cannot be null here because isActive requires it.
        boolean waitLonger = (chat != null && chat.getStatus() != ChatStatus.Queued);
        DelayedExecutor.postDelayed(runnable, waitLonger ? 30000L : 5000L);

        refreshScheduled = true;
    }

    /**
     * Returns if the chat can be refreshed.
     * Must be in the foreground and have an active chat object.
     *
     * @return whether the chat is active and visible or not
     */
    boolean isActive() {
        // All three must hold: a stored chat, visible, and not ended.
        return chat != null && visible && !ended;
    }

    /**
     * Read by isActive; true halts polling.
     */
    public boolean ended;
    /**
     * Set by the chat service while it runs and once it is destroyed.
     */
    public boolean isRunning;
    public boolean isDestroyed;

    public interface ChatListener {

        void onChatCleared();

        void onChatUpdated(Chat chat);

        void onChatLoaded(Chat chat);

        void onChatNotFound();

        void onChatQueueFailed();

        void onError(String message, int statusCode, String responseBody);
    }

    /**
     * Handles the result of queueing one chat id. On failure it notifies onChatQueueFailed but
     * leaves the stored chat in place.
     */
    public static final class QueueChatCallback implements TaskCallback {
        final ChatController controller;
        final int chatId;

        public QueueChatCallback(ChatController controller, int chatId) {
            this.controller = controller;
            this.chatId = chatId;
        }

        @Override
        public final void onTaskFailure() {
            Logger2.warn("Failed to queue the chat %d", this.chatId);

            if (this.controller.listener != null) {
                this.controller.listener.onChatQueueFailed();
            }
        }

        @Override
        public final void onTaskSuccess(final Object result) {
            Chat chat = ((Chat) result);

            // The same stale-id check as in refresh and finish.
            if (this.controller.chat == null || this.controller.chat.getId() != chat.getId()) {
                return;
            }

            this.controller.chat = chat;
            if (this.controller.listener != null) {
                this.controller.listener.onChatLoaded(chat);
            }

            if (this.controller.chat.isFinished()) {
                this.controller.reset();
            }
        }
    }

    /**
     * Each outcome zeroes pendingRequest. Only success stores the chat; it reports it through
     * onChatUpdated, not onChatLoaded, and starts polling.
     */
    public static final class CreateChatCallback implements ChatCreator.ChatCallback {
        final ChatController controller;

        public CreateChatCallback(ChatController controller) {
            this.controller = controller;
        }

        @Override
        public final void onFailure(int errorCode, String reason) {
            this.controller.pendingRequest = 0;
            if (this.controller.listener != null) {
                this.controller.listener.onError("Failed to create a chat", errorCode, reason);
            }
        }

        @Override
        public final void onChatCreated(final Chat chat) {
            this.controller.pendingRequest = 0;
            this.controller.chat = chat;
            if (this.controller.listener != null) {
                this.controller.listener.onChatUpdated(chat);
            }

            // Polls only if the chat is already visible; otherwise a later setVisible(true) starts
            // it.
            this.controller.scheduleRefresh();
        }

        @Override
        public final void onNotFound() {
            this.controller.pendingRequest = 0;
            if (this.controller.listener != null) {
                this.controller.listener.onChatNotFound();
            }
        }
    }
}
