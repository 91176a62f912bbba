/*
 * Loads the company settings and language for the entry screen and decides what the next button
 * does. The first start() shows loading and requests the company. Either outcome of that request
 * sets configLoaded and leads to refreshCompany(), which requests the company again through
 * executeLatest. On success, refreshCompany stores the company locally, loads the language and,
 * when the lite SDK setting is enabled, fetches direct-access menus to choose the button label.
 * Later start() calls redraw the view from the cached company. A failed refresh clears started, so
 * the next start() repeats the full load.
 */
package co.lorbemex.android.clean.presentation.entry;

import android.text.TextUtils;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.company.usecase.CompanyRequest;
import co.lorbemex.android.clean.domain.config.usecase.ConfigUseCase;
import co.lorbemex.android.clean.domain.language.usecase.LanguageUseCase;
import co.lorbemex.android.clean.menu.presenter.MenuDirectPresenter;
import co.lorbemex.android.clean.domain.support.usecase.SupportUseCase;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.company.LiteSdkSetting;
import co.lorbemex.android.clean.entity.menu.Menu;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.Analytics;

public final class EntryPresenter implements EntryContract.EntryPresenterContract {

    /**
     * Each callback checks isActive() before touching the view, because results can arrive after
     * the fragment has been detached.
     */
    final EntryContract.EntryViewContract view;
    /**
     * Supplies directAccessKey, which selects the menus to fetch and decides FAQ-only mode.
     */
    final CallSession config;
    final UseCaseRunner useCaseHandler;
    final CompanyRequest companyRequest;
    private final LanguageUseCase languageUseCase;
    private final SupportUseCase faqUseCase;
    private final ConfigUseCase supportUseCase;
    final MenuDirectPresenter liteSdkUseCase;
    final LocalRepository localRepository;

    // One-time one retrieval after onResume() called.
    boolean started;

    /**
     * Null until refreshCompany succeeds; isFaqOnly() and the refresh branch of start() both rely
     * on it.
     */
    CompanySettings company;

    /**
     * Last resolved language code; it keeps its earlier value if the fallback in loadLanguages
     * finds no enabled languages.
     */
    String language;

    /**
     * Set by either callback of the first company request and checked in refreshCompany.
     */
    boolean configLoaded;

    /**
     * Menus returned by the direct-access request; an empty array turns the button into a call
     * button.
     */
    Menu[] menus;

    /**
     * Constructor.
     * @param config {@link CallSession object}
     * @param view {@link EntryContract.EntryViewContract}
     * @param useCaseHandler {@link UseCaseRunner}
     * @param companyRequest {@link CompanyRequest}
     * @param liteSdkUseCase {@link MenuDirectPresenter use case}
     * @param languageUseCase {@link LanguageUseCase}
     * @param faqUseCase {@link SupportUseCase}
     * @param supportUseCase {@link ConfigUseCase}
     */
    EntryPresenter(CallSession config,
                   LocalRepository repository,
                   EntryContract.EntryViewContract view,
                   UseCaseRunner useCaseHandler,
                   CompanyRequest companyRequest,
                   MenuDirectPresenter liteSdkUseCase,
                   LanguageUseCase languageUseCase, SupportUseCase faqUseCase,
                   ConfigUseCase supportUseCase) {
        // Only config, useCaseHandler and faqUseCase are null-checked; the other dependencies are
        // stored as given.
        this.config = Preconditions2.checkNotNull(config);
        this.localRepository = repository;
        this.view = view;
        this.useCaseHandler = Preconditions2.checkNotNull(useCaseHandler);
        this.companyRequest = companyRequest;
        this.liteSdkUseCase = liteSdkUseCase;
        this.languageUseCase = languageUseCase;
        this.faqUseCase = Preconditions2.checkNotNull(faqUseCase);
        this.supportUseCase = supportUseCase;
    }

    @Override
    public void start() {
        if (!started) {
            // First retrieval (one-time).

            view.setMenuEntryEnabled(false);
            // The language menu stays disabled and the button shows its loading state until
            // refreshCompany reports a result.
            view.showLoading();

            // Loads the company settings, then refreshes them.
            useCaseHandler.execute(companyRequest, new CompanyRequest.CompanyRequestParams(true),
                new AsyncTaskRunner.Callback() {
                    @Override
                    public void onError() {
                        configLoaded = true;
                        refreshCompany();
                    }

                    @Override
                    public void onSuccess(Object response) {
                        CompanySettings result = ((CompanyRequest.CompanyResponse) response).company;
                        if (view.isActive()) {
                            // Shows the name from this first response right away, before the
                            // refresh finishes.
                            view.setCompanyName(result.name);
                        }
                        configLoaded = true;
                        refreshCompany();
                    }
                });

            // Runs the config request without a callback, so its result is not observed here.
            useCaseHandler.executeSilently(supportUseCase, new ConfigUseCase.RequestParams(true));

            started = true;
            return;
        }

        // Already started. Refresh the view.
        loadLanguages();
        if (view.isActive() && company != null) {
            view.setCompanyName(company.name);

            // Update the availability of the language menu.
            view.setMenuEntryEnabled(company.getEnabledLanguages().length > 1);

            Analytics.track();
            view.showNextButton();
        }
    }

    @Override
    public void onLanguageMenuClicked() {
        if (view.isActive()) {
            view.openLanguageSelection();
        }
    }

    @Override
    public void onNextClicked() {
        // FAQ only mode opens the web page instead of the menu.
        if (isFaqOnly()) {
            view.openWebPage();
            return;
        }
        view.openMenu();
    }

    private void refreshCompany() {
        if (configLoaded) {
            useCaseHandler.executeLatest(companyRequest, new CompanyRequest.CompanyRequestParams(true),
                new AsyncTaskRunner.Callback() {
                    @Override
                    public void onError() {
                        // Failed. just terminate the fragment here
                        if (view.isActive()) {
                            view.showServerError();
                            view.closeScreen();
                        }
                        // Lets the next start() run the full first-load sequence again.
                        started = false;
                    }

                    @Override
                    public void onSuccess(Object response) {
                        CompanySettings result = ((CompanyRequest.CompanyResponse) response).company;
                        company = result;
                        // Saved before loadLanguages, so that the fallback in that method can read
                        // company.
                        localRepository.setCompany(result);
                        loadLanguages();

                        LiteSdkSetting liteSdkSetting = result.liteSdkSetting;
                        if (liteSdkSetting != null && liteSdkSetting.isEnabled()) {
                            MenuDirectPresenter.MenuRequest request =
                                MenuDirectPresenter.MenuRequest.forDirectAccess(config.directAccessKey);
                            useCaseHandler.executeLatest(liteSdkUseCase, request,
                                new AsyncTaskRunner.Callback() {
                                @Override
                                public void onError() {
                                    if (view.isActive()) {
                                        // A failed menu request still enables the button, with the
                                        // call label.
                                        view.enableNextButton();
                                    }
                                }
                                @Override
                                public void onSuccess(Object value) {
                                    menus = ((MenuDirectPresenter.MenuResult) value).menus;
                                    if (view.isActive()) {
                                        // With zero menus outside FAQ-only mode the button becomes
                                        // a call button; in every other case, for example three
                                        // menus, it becomes a next button.
                                        if (menus.length <= 0 && !isFaqOnly()) {
                                            view.enableNextButton();
                                        } else {
                                            view.showNextButton();
                                        }
                                    }
                                }
                            });
                        } else {
                            Analytics.track();
                            if (view.isActive()) {
                                view.showNextButton();
                            }
                        }

                        if (view.isActive()) {
                            view.setCompanyName(result.name);
                            // Update the availability of the language menu.
                            view.setMenuEntryEnabled(result.getEnabledLanguages().length > 1);
                        }
                    }
                });
        }
    }

    /**
     * Load languages.
     */
    void loadLanguages() {
        useCaseHandler.executeLatest(languageUseCase, new LanguageUseCase.RequestParams(),
            new AsyncTaskRunner.Callback() {
                @Override
                public void onError() {
                    // If the language request fails, the code falls back to the company's first
                    // enabled language and saves it. For example, if English and French are
                    // enabled, English is used.
                    if (company != null && company.getEnabledLanguages().length > 0) {
                        language = company.getEnabledLanguages()[0].language;
                        localRepository.setUserPreferredLanguage(language);
                    }

                    // The null check skips the view update when there is no company, no enabled
                    // language and no earlier value.
                    if (view.isActive() && language != null) {
                        view.setLanguage(language);
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    LanguageUseCase.Response result = (LanguageUseCase.Response) response;
                    language = result.language;
                    // The resolved language is saved as the user's preference before the view
                    // updates.
                    localRepository.setUserPreferredLanguage(language);
                    if (view.isActive()) {
                        view.setLanguage(language);
                    }
                }
            });
    }

    /**
     * FAQ only mode or not.
     * @return the result
     */
    boolean isFaqOnly() {
        // True only when all four conditions hold; a null company or FAQ setting counts as not
        // FAQ-only.
        return company != null
            && company.faqSetting != null
            && company.faqSetting.isAvailable()
            && TextUtils.isEmpty(config.directAccessKey);
    }
}
