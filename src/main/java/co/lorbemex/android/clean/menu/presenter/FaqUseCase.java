/*
 * Requests the company settings and reports the company's FaqSetting only when the answer is 200,
 * has a body, has a FAQ setting and isAvailable returns true. Every other outcome, including a
 * transport failure, reports onError, so callers get success or error but no reason.
 */
package co.lorbemex.android.clean.menu.presenter;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.company.FaqSetting;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * The company's FAQ setting; an error when the company has none or it is not available.
 */
public final class FaqUseCase extends AsyncTaskRunner<FaqUseCase.RequestValues, FaqUseCase.ResponseValue> {

    private final PhoneNumberInputContract api;

    public FaqUseCase(PhoneNumberInputContract api) {
        this.api = api;
    }

    @Override
    public void loadMenuPath(RequestValues requestValues) {
        // A final local so the anonymous ApiCallback can report through the callback that was set
        // when the request started.
        final Callback<ResponseValue> callback = useCaseCallback;
        api.getCompany(new ApiCallback<CompanySettings>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<CompanySettings> response) {
                CompanySettings company = response.body;
                // The && chain short-circuits, so body and faqSetting are checked for null before
                // isAvailable is called on them.
                if (response.code == 200 && company != null && company.faqSetting != null
                        && company.faqSetting.isAvailable()) {
                    callback.onSuccess(new ResponseValue(company.faqSetting));
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // A transport failure is reported like a bad answer, and the Throwable is dropped.
                callback.onError();
            }
        });
    }

    public static final class RequestValues implements AsyncTaskRunner.RequestValues {
    }

    public static final class ResponseValue implements AsyncTaskRunner.ResponseValue {
        public final FaqSetting faqSetting;

        public ResponseValue(FaqSetting faqSetting) {
            this.faqSetting = faqSetting;
        }
    }
}
