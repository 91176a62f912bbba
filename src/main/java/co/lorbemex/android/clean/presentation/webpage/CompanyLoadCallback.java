/*
 * Handles the company request that WebPagePresenterImpl.start issues when FAQ is enabled outside
 * FAQ mode. It writes the loaded company into the presenter's shared fields and repository, then
 * either returns to the menu or hands off to loadFaqUrl.
 */
package co.lorbemex.android.clean.presentation.webpage;

import android.text.TextUtils;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.company.usecase.CompanyRequest;

final class CompanyLoadCallback implements AsyncTaskRunner.Callback {
    final WebPagePresenterImpl presenter;

    CompanyLoadCallback(WebPagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object response) {
        presenter.company = ((CompanyRequest.CompanyResponse) response).company;
        presenter.repository.setCompany(presenter.company);

        // The FAQ is shown only when the setting is available and the session has no direct
        // access key.
        boolean faqUrl = presenter.company != null
                && presenter.company.faqSetting != null
                && presenter.company.faqSetting.isAvailable()
                && TextUtils.isEmpty(presenter.settings.directAccessKey);

        // Example: if the FAQ setting is unavailable and the view is attached, the page is popped
        // and the menu opened; if the view is detached, loadFaqUrl still runs and makes its own
        // availability check.
        if (!faqUrl && presenter.view.isViewAttached()) {
            presenter.view.popBackStack();
            presenter.view.openMenu();
        } else {
            presenter.loadFaqUrl();
        }
    }

    @Override
    public final void onError() {
    }
}
