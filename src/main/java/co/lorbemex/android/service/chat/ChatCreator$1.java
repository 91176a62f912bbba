package co.lorbemex.android.service.chat;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.body.CreateChatRequest;
import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.common.utils.ChatRequest;
import co.lorbemex.android.data.model.Chat;

/**
 * Deferred chat creation. It receives the resolved language and posts a new chat for the captured
 * menu id and verifiable flag. The result is reported through a ChatCreator$2 that wraps the
 * caller's callback.
 */
public final class ChatCreator$1 implements ChatRequest {
    final ChatCreator creator;
    final int menuId;
    final boolean verifiable;
    final ChatCreator.ChatCallback callback;

    public ChatCreator$1(ChatCreator creator, int menuId, boolean verifiable, ChatCreator.ChatCallback callback) {
        this.creator = creator;
        this.menuId = menuId;
        this.verifiable = verifiable;
        this.callback = callback;
    }

    private Void createChat(String language) {
        CreateChatRequest request = new CreateChatRequest();
        request.verifiable = this.verifiable;
        request.chat = new CreateChatRequest.ChatParams();
        request.chat.menuId = this.menuId;
        request.chat.language = language;
        UjetApiService api = this.creator.api;
        ChatCreator$2 apiCallback = new ChatCreator$2(this.creator, this.callback);
        ApiCall apiCall = new ApiCall.Builder(api.baseUrl, "chats", HttpMethod.Post)
                .body(api.payloadMapper.toPayload(request))
                .build();
        api.requestClient.enqueue(apiCall, Chat.class, apiCallback);
        return null;
    }

    @Override
    public final Object apply(Object value)
    {
        // The value must be a String language code; any other type throws ClassCastException. This
        // always returns null.
        return this.createChat(((String) value));
    }
}
