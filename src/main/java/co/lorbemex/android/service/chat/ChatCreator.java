/*
 * Creates chats on the server for a menu. createChat wraps the menu id, the verifiable flag and
 * the caller's callback in a PostChatRequest. If a language is already cached, the request is
 * applied at once. Otherwise the language repository runs through the use case runner, and
 * LanguageCallback caches the result before applying the request. The request enqueues a POST to
 * "chats", and ChatReplyCallback sorts the reply into created, not found or failure. The cached
 * language field is the only state shared across calls: once it is set, later chats skip the
 * lookup.
 */
package co.lorbemex.android.service.chat;

import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.api.body.CreateChatRequest;
import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.common.utils.ChatRequest;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;

import java.util.Locale;

/**
 * Creates chats: the end user's language is resolved once (LanguageCallback), then the chat is posted
 * for the menu (PostChatRequest) and the reply goes to the caller (ChatReplyCallback).
 */
public final class ChatCreator {

    public final Context context;
    public final UjetApiService api;
    final UseCaseRunner useCaseRunner;
    final LanguageRepository languageRepository;
    /**
     * The resolved language; null until the first chat is created.
     */
    public String language;

    public ChatCreator(Context context, UjetApiService api, UseCaseRunner useCaseRunner,
                       LanguageRepository languageRepository) {
        this.context = context;
        this.api = api;
        this.useCaseRunner = useCaseRunner;
        this.languageRepository = languageRepository;
    }

    /**
     * The lookup runs only while language is null, so two calls made before the first lookup
     * answers each start one; each answer overwrites the field and then posts its own request.
     */
    public void createChat(int menuId, boolean verifiable, ChatCallback callback) {
        PostChatRequest request = new PostChatRequest(this, menuId, verifiable, callback);
        if (language != null) {
            request.apply(language);
            return;
        }
        useCaseRunner.execute(languageRepository, new LanguageRepository.Request(),
                new LanguageCallback(this, request));
    }

    public interface ChatCallback {

        void onFailure(int errorCode, String reason);

        void onChatCreated(Chat chat);

        void onNotFound();
    }

    /**
     * Deferred chat creation. It receives the resolved language and posts a new chat for the captured
     * menu id and verifiable flag. The result is reported through a ChatReplyCallback that wraps the
     * caller's callback.
     */
    public static final class PostChatRequest implements ChatRequest {
        final ChatCreator creator;
        final int menuId;
        final boolean verifiable;
        final ChatCreator.ChatCallback callback;

        public PostChatRequest(ChatCreator creator, int menuId, boolean verifiable, ChatCreator.ChatCallback callback) {
            this.creator = creator;
            this.menuId = menuId;
            this.verifiable = verifiable;
            this.callback = callback;
        }

        /**
         * Builds the body with verifiable at the top level and the menu id and language inside
         * chat, then enqueues it with a fresh ChatReplyCallback; the Void return exists only so
         * apply has an Object to hand back.
         */
        private Void createChat(String language) {
            CreateChatRequest request = new CreateChatRequest();
            request.verifiable = this.verifiable;
            request.chat = new CreateChatRequest.ChatParams();
            request.chat.menuId = this.menuId;
            request.chat.language = language;
            UjetApiService api = this.creator.api;
            ChatReplyCallback apiCallback = new ChatReplyCallback(this.creator, this.callback);
            ApiCall apiCall = new ApiCall.Builder(api.baseUrl, "chats", HttpMethod.Post)
                    .body(api.payloadMapper.toPayload(request))
                    .build();
            api.requestClient.enqueue(apiCall, Chat.class, apiCallback);
            return null;
        }

        @Override
        public final Object apply(Object value)
        {
            // The value must be a String, or the cast throws ClassCastException; LanguageCallback
            // always passes creator.language.
            return this.createChat(((String) value));
        }
    }

    /**
     * The reply to POST chats, handed to the caller's callback: the new chat, not found (404) or a
     * failure with its status and body.
     */
    public static final class ChatReplyCallback implements ApiCallback<Chat> {
        final ChatCreator creator;
        final ChatCreator.ChatCallback callback;

        public ChatReplyCallback(ChatCreator creator, ChatCreator.ChatCallback callback) {
            this.creator = creator;
            this.callback = callback;
        }

        @Override
        public void onResponse(ApiCall call, ApiResponse<Chat> response) {
            // 404 is tested first so it reaches onNotFound, not onFailure. For example, 404 gives
            // onNotFound, 500 gives onFailure(500, rawText), and a 200 with a null body also gives
            // onFailure(200, rawText).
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
            // Transport errors report code 0, which no HTTP status uses, so callers can tell them
            // from server replies; a null throwable gives a null reason.
            callback.onFailure(0, t == null ? null : t.getMessage());
        }
    }

    public static final class LanguageCallback implements AsyncTaskRunner.Callback {
        final ChatCreator creator;
        final ChatRequest callback;

        public LanguageCallback(ChatCreator creator, ChatRequest callback) {
            this.creator = creator;
            this.callback = callback;
        }

        @Override
        public final void onError() {
            // A failed lookup caches English ("en"), so later chats also skip the lookup instead
            // of retrying it.
            this.creator.language = Locale.ENGLISH.getLanguage();
            this.callback.apply(this.creator.language);
        }

        @Override
        public final void onSuccess(Object result)
        {
            // The raw Callback type hands over an Object, so this cast relies on the runner
            // passing the repository's Response.
            LanguageRepository.Response locale = (LanguageRepository.Response) result;
            this.creator.language = locale.language;
            this.callback.apply(this.creator.language);
        }
    }
}
