/*
 * Receives the stored language loaded by LanguagePresenter.start, records it as chosenLanguage,
 * marks the selection as loaded, and lets the presenter try to show the list.
 */
package co.lorbemex.android.clean.presentation.language;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.language.usecase.GetSelectedLanguage;

final class LoadSelectionCallback implements AsyncTaskRunner.Callback {

    final LanguagePresenter presenter;

    LoadSelectionCallback(LanguagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError() {
        // A failed load still sets selectionLoaded, so the list shows with no stored language and
        // the view preselects index 0.
        presenter.chosenLanguage = null;
        presenter.selectionLoaded = true;
        presenter.showLanguagesIfReady();
    }

    @Override
    public void onSuccess(Object response) {
        final GetSelectedLanguage.ResponseValue resp = (GetSelectedLanguage.ResponseValue) response;
        presenter.chosenLanguage = resp.language;
        presenter.selectionLoaded = true;
        presenter.showLanguagesIfReady();
    }

}
