package co.lorbemex.android.service.chat;

import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * Callback for queueing a chat. It updates the controller only if the controller still holds the
 * same chat.
 */
public final class ChatController$2 implements TaskCallback {
    final ChatController controller;
    final int chatId;

    public ChatController$2(ChatController controller, int chatId) {
        this.controller = controller;
        this.chatId = chatId;
    }

    @Override
    public final void onTaskFailure() {
        // On failure, controller state is left unchanged and only the listener is told.
        Logger2.warn("Failed to queue the chat %d", this.chatId);

        if (this.controller.listener != null) {
            this.controller.listener.onChatQueueFailed();
        }
    }

    @Override
    public final void onTaskSuccess(final Object result) {
        Chat chat = ((Chat) result);

        // Ignore the result if the controller no longer holds a chat with this id.
        if (this.controller.chat == null || this.controller.chat.getId() != chat.getId()) {
            return;
        }

        this.controller.chat = chat;
        if (this.controller.listener != null) {
            this.controller.listener.onChatLoaded(chat);
        }

        // The finished state is delivered to the listener before reset clears it.
        if (this.controller.chat.isFinished()) {
            this.controller.reset();
        }
    }
}
