/*
 * Declares both sides of the language picker: the presenter gets start, selection and confirmation
 * calls, and the view lists locale codes with the selected one, reports the choice and closes.
 */
package co.lorbemex.android.clean.presentation.language;

import java.util.List;

/**
 * Contract between the language selection screen and its presenter.
 */
public final class LanguageContract {

    public interface LanguageView {

        boolean isActive();

        void close();

        void notifyLanguageSelected(String language);

        void showLanguages(List<String> localeCodes, String localeCodeLanguageSelected);
    }

    public interface LanguagePresenterContract {

        void start();

        void setSelectedLanguage(String selectedLanguage);

        void confirmLanguage();
    }

    private LanguageContract() {
    }
}
