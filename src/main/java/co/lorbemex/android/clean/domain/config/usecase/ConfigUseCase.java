/*
 * Reports the settings stored in the LocalRepository unless there are none or a refresh is asked.
 * Otherwise it requests them, and it stores and reports a 200 answer that has a body. Unlike
 * CompanyRequest, the cache is the repository, so settings that another part stored there are
 * reported too. The result is the CompanySettings object itself, not a wrapper.
 */
package co.lorbemex.android.clean.domain.config.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * Loads the company settings from the server and keeps them in the local repository.
 */
public final class ConfigUseCase extends AsyncTaskRunner<ConfigUseCase.RequestParams, CompanySettings> {

    private final PhoneNumberInputContract api;
    private final LocalRepository localRepository;

    public ConfigUseCase(PhoneNumberInputContract api, LocalRepository localRepository) {
        this.api = api;
        this.localRepository = localRepository;
    }

    @Override
    public void loadMenuPath(RequestParams params) {
        // A local copy, since a new run of this instance replaces useCaseCallback.
        final Callback<CompanySettings> callback = useCaseCallback;
        CompanySettings stored = localRepository.getCompany();
        if (stored != null && !params.refresh) {
            callback.onSuccess(stored);
            return;
        }
        api.getCompany(new ApiCallback<CompanySettings>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<CompanySettings> response) {
                if (response.code == 200 && response.body != null) {
                    // Stored before onSuccess, so the callback can read the repository and find
                    // the new settings; an error leaves the stored settings untouched.
                    localRepository.setCompany(response.body);
                    callback.onSuccess(response.body);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                callback.onError();
            }
        });
    }

    public static final class RequestParams implements AsyncTaskRunner.RequestValues {
        final boolean refresh;

        public RequestParams(boolean refresh) {
            this.refresh = refresh;
        }
    }
}
