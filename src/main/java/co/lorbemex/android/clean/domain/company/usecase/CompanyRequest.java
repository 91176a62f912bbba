/*
 * Answers from the settings cached in this instance when there are some and no refresh is asked.
 * Otherwise it requests them and caches only a 200 answer with a body. The cache lives in this
 * object, not in storage, so a new CompanyRequest starts empty, and a failed refresh keeps the
 * previous settings.
 */
package co.lorbemex.android.clean.domain.company.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * The company's settings (GET company). The first good answer is kept; later runs get it without
 * a request unless they ask for a refresh.
 */
public final class CompanyRequest extends AsyncTaskRunner<CompanyRequest.CompanyRequestParams, CompanyRequest.CompanyResponse> {

    private final PhoneNumberInputContract api;
    /**
     * Volatile, so settings cached by one run are seen by later runs on other threads; it stays
     * null until the first good answer.
     */
    private volatile CompanySettings company;

    public CompanyRequest(PhoneNumberInputContract api) {
        this.api = api;
    }

    @Override
    public void loadMenuPath(CompanyRequestParams params) {
        // Copied to a local, because a later run of this instance overwrites useCaseCallback while
        // this request is pending.
        final Callback<CompanyResponse> callback = useCaseCallback;
        CompanySettings cached = company;
        // Example: with settings cached, params with refresh false reports them at once, while
        // params with refresh true goes to the server.
        if (cached != null && !params.refresh) {
            callback.onSuccess(new CompanyResponse(cached));
            return;
        }
        api.getCompany(new ApiCallback<CompanySettings>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<CompanySettings> response) {
                if (response.code == 200 && response.body != null) {
                    company = response.body;
                    callback.onSuccess(new CompanyResponse(response.body));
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

    public static final class CompanyRequestParams implements AsyncTaskRunner.RequestValues {
        final boolean refresh;

        public CompanyRequestParams(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static final class CompanyResponse implements AsyncTaskRunner.ResponseValue {
        public final CompanySettings company;

        public CompanyResponse(CompanySettings company) {
            this.company = company;
        }
    }
}
