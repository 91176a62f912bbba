/*
 * Drives the FAQ web page by deciding whether to show the company's FAQ URL or fall back to the
 * menu. start either fetches the company serially through CompanyLoadCallback or goes straight to
 * loadFaqUrl. loadFaqUrl uses the cached company or loads it once before deciding. The company,
 * view, settings and repository fields are package-visible so CompanyLoadCallback can read and set
 * them. Every result reaches the screen only through the WebPageView contract methods.
 */
package co.lorbemex.android.clean.presentation.webpage;

import androidx.annotation.NonNull;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.company.usecase.CompanyRequest;
import co.lorbemex.android.clean.menu.presenter.FaqUseCase;
import co.lorbemex.android.clean.menu.presenter.MenuDirectPresenter;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.company.FaqSetting;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.LoggerProvider;

final class WebPagePresenterImpl implements WebPageContract.WebPagePresenter {
    /**
     * Required: the constructor rejects a null view through Preconditions2.checkNotNull.
     */
    final WebPageContract.WebPageView view;
    final MenuDirectPresenter companyUseCase;
    final UseCaseRunner useCase;
    final LocalRepository repository;
    final int menuId;
    final CallSession settings;

    private final FaqUseCase faqUseCase;
    private final CompanyRequest companyRequest;
    private boolean faqType;

    /**
     * Null until a company request succeeds, whether here or in CompanyLoadCallback. While it is
     * null, runWhenCompanyLoaded issues a fresh request.
     */
    CompanySettings company;

    WebPagePresenterImpl(WebPageContract.WebPageView view,
                                CallSession settings, LocalRepository repository, int menuId,
                                boolean faqType,
                                UseCaseRunner useCase, MenuDirectPresenter companyUseCase,
                                FaqUseCase faqUseCase, CompanyRequest companyRequest) {
        this.view = Preconditions2.checkNotNull(view);
        this.settings = settings;
        this.repository = repository;
        this.menuId = menuId;
        this.faqType = faqType;
        this.useCase = useCase;
        this.faqUseCase = faqUseCase;
        this.companyUseCase = companyUseCase;
        this.companyRequest = companyRequest;
    }

    /**
     * Runs the callback synchronously when a company is cached; otherwise it requests one with
     * argument false. The callback runs on error too, with company still null, so callers must
     * handle a missing company.
     */
    private void runWhenCompanyLoaded(@NonNull final Runnable callback) {
        if (company != null) {
            callback.run();
        } else {
            useCase.execute(companyRequest,
                    new CompanyRequest.CompanyRequestParams(false),
                    new AsyncTaskRunner.Callback() {
                        @Override
                        public void onSuccess(Object response) {
                            company = ((CompanyRequest.CompanyResponse) response).company;
                            callback.run();
                        }

                        @Override
                        public void onError() {
                            callback.run();
                        }
                    });
        }
    }

    @Override
    public final void start() {
        // A page already in the WebView means this is a resume, so nothing is reloaded.
        if (view.hasUrl()) {
            return;
        }

        LoggerProvider.getLogger();
        // The serial company request with argument true is made only when the session enables FAQ
        // and this is not a FAQ-mode instance. FAQ mode, or disabled FAQ, goes straight to
        // loadFaqUrl.
        if (settings.faqEnabled && !faqType) {
            useCase.executeSerially(companyRequest,
                    new CompanyRequest.CompanyRequestParams(true),
                    new CompanyLoadCallback(this));
        } else {
            loadFaqUrl();
        }
    }

    @Override
    public final void onBackPressed() {
        LoggerProvider.getLogger();
        if (faqType) {
            view.popBackStack();
        } else {
            view.openMenu();
        }
    }

    @Override
    public final void onGoBackClick() {
        view.goBack();
    }

    @Override
    public final void onGoForwardClick() {
        view.goForward();
    }

    @Override
    public final void onRefreshClick() {
        view.reload();
    }

    @Override
    public final void onShareClick() {
        view.shareUrl();
    }

    @Override
    public final void onCopyClick() {
        view.copyUrl();
    }

    @Override
    public final void onOpenInBrowserClick() {
        view.openInBrowser();
    }

    final void loadFaqUrl() {
        runWhenCompanyLoaded(new Runnable() {
            @Override
            public void run() {
                // A missing company, missing setting, or unavailable setting all send the user to
                // the menu instead of showing a page.
                if (company == null || company.faqSetting == null || !company.faqSetting.isAvailable()) {
                    LoggerProvider.getLogger();
                    view.openMenu();
                } else {
                    FaqSetting faqSetting = company.faqSetting;
                    String url = faqSetting.url;
                    // Prefix a scheme when the configured URL has none
                    if (url != null) {
                        faqSetting.url = url.trim();
                        faqSetting.url = faqSetting.url.startsWith("http") ? faqSetting.url
                                : "http://" + faqSetting.url;
                    }
                    view.showUrl(faqSetting.url);
                }

                // Runs in both branches, but only while the fragment is still added, because the
                // callback may arrive after it has been detached.
                if (view.isViewAttached()) {
                    LoggerProvider.getLogger();
                    view.setActionBarTitle();
                }
            }
        });
    }
}
