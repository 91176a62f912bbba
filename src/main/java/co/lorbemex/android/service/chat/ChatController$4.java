package co.lorbemex.android.service.chat;

import co.lorbemex.android.data.model.Chat;

/**
 * Callback for chat creation. Every outcome sets pendingRequest back to 0.
 */
public final class ChatController$4 implements ChatCreator.ChatCallback {
    final ChatController controller;

    public ChatController$4(ChatController controller) {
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
        // Store the chat before notifying, so the listener and scheduleRefresh see it. Polling
        // only starts if the controller is visible and not ended.
        this.controller.chat = chat;
        if (this.controller.listener != null) {
            this.controller.listener.onChatUpdated(chat);
        }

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
