/*
 * Runs LanguageRepository.getLanguage and reports the result in a Response. It adds no rule of its
 * own and never fails, so the entry screen gets the same resolution the menu use cases use for
 * their menu requests.
 */
package co.lorbemex.android.clean.domain.language.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;

/**
 * The entry screen's language load: the language LanguageRepository resolves.
 */
public final class LanguageUseCase extends AsyncTaskRunner<LanguageUseCase.RequestParams, LanguageUseCase.Response> {

    private final LanguageRepository languageRepository;

    public LanguageUseCase(LanguageRepository languageRepository) {
        this.languageRepository = languageRepository;
    }

    @Override
    public void loadMenuPath(RequestParams requestValues) {
        useCaseCallback.onSuccess(new Response(languageRepository.getLanguage()));
    }

    public static final class RequestParams implements AsyncTaskRunner.RequestValues {
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
        public final String language;

        public Response(String language) {
            this.language = language;
        }
    }
}
