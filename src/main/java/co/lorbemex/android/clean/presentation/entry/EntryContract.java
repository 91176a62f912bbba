/*
 * Holds the two interfaces the entry screen's view and presenter implement. The presenter reacts
 * to start, language-menu clicks and next clicks, and drives the view through its show, set,
 * enable, open and close methods. The private constructor stops the holder itself from being
 * created.
 */
package co.lorbemex.android.clean.presentation.entry;

import co.lorbemex.android.data.constant.CallCreateType;

/**
 * Contract between the entry screen (company name, language, next) and its presenter.
 */
public final class EntryContract {

    public interface EntryViewContract {

        void showPhoneNumberInput(CallCreateType type);

        void setCompanyName(String companyName);

        void setMenuEntryEnabled(boolean enabled);

        boolean isActive();

        void enableNextButton();

        void setLanguage(String lang);

        void showNextButton();

        void showLoading();

        void openWebPage();

        void openLanguageSelection();

        void openMenu();

        void showServerError();

        void closeScreen();
    }

    public interface EntryPresenterContract {

        void start();

        void onLanguageMenuClicked();

        void onNextClicked();
    }

    private EntryContract() {
    }
}
