package co.lorbemex.android.clean.domain.preference;

import co.lorbemex.android.clean.domain.ResultCallback;

/**
 * The language the end user picked, if any.
 */
public interface LanguagePreferenceRepository {

    void getPreferredLanguage(ResultCallback<String> callback);
}
