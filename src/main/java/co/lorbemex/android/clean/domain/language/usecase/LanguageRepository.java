/*
 * Resolves the language in three steps: the stored preferred language if it is not empty, else the
 * SDK config's defaultLanguage if that is not empty, else the device locale's language code.
 * getLanguage is synchronous, and other use cases call it directly. loadMenuPath only wraps its
 * result in a Response and never reports an error.
 */
package co.lorbemex.android.clean.domain.language.usecase;

import android.text.TextUtils;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.SdkConfig;

import java.util.Locale;

/**
 * The language the end user is served in: the one they picked, else the host app's default
 * language option, else the device's language.
 */
public final class LanguageRepository extends AsyncTaskRunner<LanguageRepository.Request, LanguageRepository.Response> {

    private final LocalRepository repository;
    private final SdkConfig config;

    public LanguageRepository(LocalRepository repository, SdkConfig config) {
        this.repository = repository;
        this.config = config;
    }

    /**
     * Example: nothing stored and an empty defaultLanguage on a device set to French returns "fr".
     * A stored "es" wins over both the config and the device.
     */
    public String getLanguage() {
        String selected = repository.getUserPreferredLanguage();
        if (!TextUtils.isEmpty(selected)) {
            return selected;
        }
        if (!TextUtils.isEmpty(config.defaultLanguage)) {
            return config.defaultLanguage;
        }
        // The default locale is read on every call, so a change of device language shows up on the
        // next call.
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void loadMenuPath(Request request) {
        useCaseCallback.onSuccess(new Response(getLanguage()));
    }

    public static final class Request implements AsyncTaskRunner.RequestValues {
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
        public final String language;

        public Response(String language) {
            this.language = language;
        }
    }
}
