/*
 * Coordinates the language screen. start launches two loads through the UseCaseRunner, one for the
 * stored language and one for the supported list. Their callbacks write results into this object's
 * package-private fields and call showLanguagesIfReady. The view passes picks in through
 * setSelectedLanguage, and confirmLanguage saves the current pick, records it in the repository on
 * success, and closes the view in both outcomes.
 */
package co.lorbemex.android.clean.presentation.language;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.language.usecase.GetSelectedLanguage;
import co.lorbemex.android.clean.domain.language.usecase.GetSupportedLanguages;
import co.lorbemex.android.clean.domain.user.usecase.SaveLanguage;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.LocalRepository;

import java.util.ArrayList;

public final class LanguagePresenter implements LanguageContract.LanguagePresenterContract {

    private final UseCaseRunner useCaseRunner;
    private final GetSupportedLanguages languagesLoader;
    private final GetSelectedLanguage selectionLoader;
    private final SaveLanguage languageSaver;
    final LanguageContract.LanguageView view;
    final LocalRepository repository;
    /**
     * Null until the supported-language load finishes; set to an empty list if that load fails.
     */
    ArrayList<String> languages;
    /**
     * Set once the stored-language load finishes, with or without a result, so a null
     * chosenLanguage still lets the list show.
     */
    boolean selectionLoaded;
    /**
     * Holds the stored language from the load, then the confirmed language once confirmLanguage
     * runs.
     */
    String chosenLanguage;
    /**
     * Current pick from the view, or the code restored from saved state; when non-null it takes
     * precedence over chosenLanguage for preselection.
     */
    String selectedLanguage;

    LanguagePresenter(LocalRepository repository,
                      UseCaseRunner useCaseRunner,
                      GetSupportedLanguages languagesLoader,
                      GetSelectedLanguage selectionLoader,
                      SaveLanguage languageSaver,
                      LanguageContract.LanguageView view,
                      String previouslySelectedLanguage) {
        this.repository = repository;
        this.useCaseRunner = Preconditions2.checkNotNull(useCaseRunner);
        this.languagesLoader = Preconditions2.checkNotNull(languagesLoader);
        this.selectionLoader = Preconditions2.checkNotNull(selectionLoader);
        this.languageSaver = Preconditions2.checkNotNull(languageSaver);
        this.view = Preconditions2.checkNotNull(view);
        selectedLanguage = previouslySelectedLanguage;
    }

    /**
     * Shows the language list once it is loaded and a language to preselect is known, if the
     * screen is still there.
     */
    void showLanguagesIfReady() {
        // The loads can finish after the screen is gone, so the view is checked first.
        if (!view.isActive())
            return;
        // With a restored "es", the list shows as soon as languages arrive and shows again with
        // "es" when the stored-language load ends; with nothing restored, it waits for both loads
        // and preselects the stored value.
        if (languages != null && selectedLanguage != null)
            view.showLanguages(languages, selectedLanguage);
        else if (languages != null && selectionLoaded)
            view.showLanguages(languages, chosenLanguage);
    }

    /**
     * The two loads may finish in either order; showLanguagesIfReady holds the list back until its
     * conditions are met.
     */
    @Override
    public void start() {
        // Load currently selected language
        useCaseRunner.execute(
                selectionLoader,
                new GetSelectedLanguage.RequestValues(),
                new LoadSelectionCallback(this));

        // Load a list of available languages
        useCaseRunner.execute(
                languagesLoader,
                new GetSupportedLanguages.RequestValues(),
                new LoadLanguagesCallback(this));
    }

    @Override
    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    @Override
    public void confirmLanguage() {
        // Copied so the callback below stores and reports the confirmed value, even if
        // selectedLanguage changes while the save runs.
        chosenLanguage = selectedLanguage;
        useCaseRunner.execute(languageSaver, new SaveLanguage.RequestValues(chosenLanguage), new AsyncTaskRunner.Callback() {
            @Override
            public void onError() {
                if (view.isActive()) {
                    // Saving failed; close the screen anyway
                    view.close();
                }
            }

            @Override
            public void onSuccess(Object response) {
                // Language successfully applied
                repository.setUserPreferredLanguage(chosenLanguage);

                // The repository is updated before this check, so the choice is recorded even if
                // the screen is already gone.
                if (view.isActive()) {
                    view.notifyLanguageSelected(chosenLanguage);

                    // Close the screen
                    view.close();
                }
            }
        });
    }
}
