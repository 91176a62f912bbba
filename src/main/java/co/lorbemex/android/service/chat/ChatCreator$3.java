package co.lorbemex.android.service.chat;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.common.utils.ChatRequest;

import java.util.Locale;

public final class ChatCreator$3 implements AsyncTaskRunner.Callback {
    final ChatCreator creator;
    final ChatRequest callback;

    public ChatCreator$3(ChatCreator creator, ChatRequest callback) {
        this.creator = creator;
        this.callback = callback;
    }

    @Override
    public final void onError() {
        // If the language lookup fails, fall back to English ("en") so chat creation still goes
        // ahead.
        this.creator.language = Locale.ENGLISH.getLanguage();
        this.callback.apply(this.creator.language);
    }

    @Override
    public final void onSuccess(Object result)
    {
        LanguageRepository.Response locale = (LanguageRepository.Response) result;
        // The language is stored on the creator before it is passed to the waiting request.
        this.creator.language = locale.language;
        this.callback.apply(this.creator.language);
    }
}
