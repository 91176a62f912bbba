package co.lorbemex.android.service.call;

import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallProvider;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.libs.logging.Logger2;

public final class CallRequester {
    final Context context;

    final UjetApiService api;

    final UseCaseRunner interactor;

    final LanguageRepository repository;
    /**
     * Null until the first lookup finishes; the callbacks cache the result here, or the English
     * fallback.
     */
    String language;

    public final LocalRepository localRepository;

    public CallRequester(Context context, UjetApiService api, LanguageRepository repository,
            UseCaseRunner interactor, LocalRepository localRepository) {
        this.context = context;
        this.api = api;
        this.repository = repository;
        this.interactor = interactor;
        this.localRepository = localRepository;
    }

    public void loadVoipProviders(final VoipListCallback callback) {
        api.getVoipProviders(new ApiCallback<String[]>() {
            @Override
            public void onResponse(ApiCall request, ApiResponse<String[]> response) {
                // A 200 with no parsed body counts as failure; onUnavailable is kept for a valid
                // list from which no provider can be selected.
                if (response.code == 200) {
                    String[] providers = response.body;
                    if (providers == null) {
                        Logger2.warn("Failed to parse VoIP list body");
                        callback.onFailed();
                        return;
                    }
                    CallProvider selected = CallProvider.selectFrom(providers);
                    if (selected != null) {
                        callback.onProviderReady(selected);
                    } else {
                        Logger2.warn("No VoIP provider available");
                        callback.onUnavailable();
                    }
                } else {
                    Logger2.warn("Couldn't get enabled VoIP providers");
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(ApiCall request, Throwable t) {
                // Transport errors end in onFailed, the same as non-200 codes.
                callback.onFailed();
            }
        });
    }

    public interface CallCreateCallback {
        void onCancelled();

        void onCallCreated(Call2 call);

        void onError(int code, String message);
    }

    public interface VoipListCallback {
        void onUnavailable();

        void onProviderReady(CallProvider provider);

        void onFailed();
    }
}
