/*
 * When the language in RequestValues is not empty, stores it as the preferred language in
 * LocalRepository, which GetSelectedLanguage and LanguageRepository read back later. A null or
 * empty language reports onError and stores nothing. Success carries an empty ResponseValue.
 */
package co.lorbemex.android.clean.domain.user.usecase;

import android.text.TextUtils;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.data.LocalRepository;

/**
 * Stores the language the end user picked; an empty choice is an error.
 */
public final class SaveLanguage extends AsyncTaskRunner<SaveLanguage.RequestValues, SaveLanguage.ResponseValue> {

    private final LocalRepository repository;

    public SaveLanguage(LocalRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadMenuPath(RequestValues requestValues) {
        if (TextUtils.isEmpty(requestValues.language)) {
            useCaseCallback.onError();
            // The early return keeps an empty value from overwriting the choice already stored.
            return;
        }
        repository.setUserPreferredLanguage(requestValues.language);
        useCaseCallback.onSuccess(new ResponseValue());
    }

    public static final class RequestValues implements AsyncTaskRunner.RequestValues {
        final String language;

        public RequestValues(String language) {
            this.language = language;
        }
    }

    public static final class ResponseValue implements AsyncTaskRunner.ResponseValue {
    }
}
