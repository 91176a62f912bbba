/*
 * Asks the API for the company settings and turns the company's enabled languages into a list of
 * their language codes, in the order getEnabledLanguages returns them. A non-200 answer, a missing
 * body or a transport failure all end in onError. Nothing is reported until the API calls back.
 */
package co.lorbemex.android.clean.domain.language.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.company.Language;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

import java.util.ArrayList;

/**
 * The language codes the end user can pick from: the company's enabled languages, in the company's
 * order.
 */
public final class GetSupportedLanguages extends AsyncTaskRunner<GetSupportedLanguages.RequestValues, GetSupportedLanguages.ResponseValue> {

    private final PhoneNumberInputContract api;

    public GetSupportedLanguages(PhoneNumberInputContract api) {
        this.api = api;
    }

    @Override
    public void loadMenuPath(RequestValues requestValues) {
        // The callback is copied into a final local so the anonymous ApiCallback can use it when
        // the answer arrives; it keeps the callback that was set when the request started.
        final Callback<ResponseValue> callback = useCaseCallback;
        api.getCompany(new ApiCallback<CompanySettings>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<CompanySettings> response) {
                // Both checks are needed, because a 200 with no body would otherwise fail on
                // body.getEnabledLanguages(); for example, a 500, or a 200 with a null body, both
                // go to onError.
                if (response.code != 200 || response.body == null) {
                    callback.onError();
                    return;
                }
                // Only each Language's code is kept, so two enabled languages give a two-element
                // list in the same order. No enabled languages gives an empty list, which is still
                // reported as success.
                ArrayList<String> languages = new ArrayList<>();
                for (Language language : response.body.getEnabledLanguages()) {
                    languages.add(language.language);
                }
                callback.onSuccess(new ResponseValue(languages));
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                // Transport failures are reported the same way as bad responses, and the Throwable
                // is dropped.
                callback.onError();
            }
        });
    }

    public static final class RequestValues implements AsyncTaskRunner.RequestValues {
    }

    public static final class ResponseValue implements AsyncTaskRunner.ResponseValue {
        public final ArrayList<String> languages;

        public ResponseValue(ArrayList<String> languages) {
            this.languages = languages;
        }
    }
}
