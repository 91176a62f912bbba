package co.lorbemex.android.service.chat;

import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.data.model.Chat;

/**
 * Creates chats: the end user's language is resolved once (ChatCreator$3), then the chat is posted
 * for the menu (ChatCreator$1) and the reply goes to the caller (ChatCreator$2).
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

    public void createChat(int menuId, boolean verifiable, ChatCallback callback) {
        ChatCreator$1 request = new ChatCreator$1(this, menuId, verifiable, callback);
        if (language != null) {
            request.apply(language);
            return;
        }
        useCaseRunner.execute(languageRepository, new LanguageRepository.Request(),
                new ChatCreator$3(this, request));
    }

    public interface ChatCallback {

        void onFailure(int errorCode, String reason);

        void onChatCreated(Chat chat);

        void onNotFound();
    }
}
