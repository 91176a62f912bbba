/*
 * Receives the supported-language list loaded by LanguagePresenter.start, stores it in the
 * presenter's languages field, and asks the presenter to show the picker if the selection is ready
 * too.
 */
package co.lorbemex.android.clean.presentation.language;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.language.usecase.GetSupportedLanguages;

import java.util.ArrayList;

final class LoadLanguagesCallback implements AsyncTaskRunner.Callback {

    final LanguagePresenter presenter;

    LoadLanguagesCallback(LanguagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError() {
        // An empty list rather than null lets the screen still fill, with nothing to pick, since
        // showLanguagesIfReady never shows a null list.
        presenter.languages = new ArrayList<>();
        presenter.showLanguagesIfReady();
    }

    @Override
    public void onSuccess(Object response) {
        final GetSupportedLanguages.ResponseValue resp = (GetSupportedLanguages.ResponseValue) response;
        presenter.languages = resp.languages;
        presenter.showLanguagesIfReady();
    }

}
