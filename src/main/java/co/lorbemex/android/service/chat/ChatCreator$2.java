package co.lorbemex.android.service.chat;

import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * The reply to POST chats, handed to the caller's callback: the new chat, not found (404) or a
 * failure with its status and body.
 */
public final class ChatCreator$2 implements ApiCallback<Chat> {
    final ChatCreator creator;
    final ChatCreator.ChatCallback callback;

    public ChatCreator$2(ChatCreator creator, ChatCreator.ChatCallback callback) {
        this.creator = creator;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse<Chat> response) {
        if (response.code == 404) {
            callback.onNotFound();
        } else if (response.code >= 400 || response.body == null) {
            callback.onFailure(response.code, response.rawText);
        } else {
            callback.onChatCreated(response.body);
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        callback.onFailure(0, t == null ? null : t.getMessage());
    }
}
