/*
 * Reads the stored preferred language from LocalRepository and reports it in a ResponseValue. A
 * missing choice is reported through onError instead, so callers can tell "never picked" apart
 * from a real choice. RequestValues carries nothing.
 */
package co.lorbemex.android.clean.domain.language.usecase;

import android.text.TextUtils;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.data.LocalRepository;

/**
 * The language the end user picked before; an error when none is stored.
 */
public final class GetSelectedLanguage extends AsyncTaskRunner<GetSelectedLanguage.RequestValues, GetSelectedLanguage.ResponseValue> {

    private final LocalRepository repository;

    public GetSelectedLanguage(LocalRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadMenuPath(RequestValues requestValues) {
        String language = repository.getUserPreferredLanguage();
        // TextUtils.isEmpty is true for both null and "", so either one counts as no stored
        // language and ends in onError.
        if (TextUtils.isEmpty(language)) {
            useCaseCallback.onError();
        } else {
            useCaseCallback.onSuccess(new ResponseValue(language));
        }
    }

    public static final class RequestValues implements AsyncTaskRunner.RequestValues {
    }

    public static final class ResponseValue implements AsyncTaskRunner.ResponseValue {
        public final String language;

        public ResponseValue(String language) {
            this.language = language;
        }
    }
}
