/*
 * Answers from the cached clips when it has them and no refresh is asked. Otherwise it requests
 * the clips for the language that LanguageRepository gives, and caches only a 200 answer that has
 * all three clips. Every other response, or a failure, reports onError and leaves the cache as it
 * was.
 */
package co.lorbemex.android.clean.domain.audio.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.entity.audible.AudibleMessage;
import co.lorbemex.android.clean.source.PhoneNumberInputContract;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

/**
 * The call's audio clips (connecting, recording, holding) in the end user's language (GET
 * audible_messages/{lang}). The first good answer is kept; later runs get it without a request
 * unless they ask for a refresh.
 */
public final class AudioUseCase extends AsyncTaskRunner<AudioUseCase.Params, AudioUseCase.Result> {

    private final PhoneNumberInputContract api;
    private final LanguageRepository languageRepository;
    /**
     * Volatile, so clips cached by one run are seen by later runs on other threads.
     */
    private volatile AudibleMessage audio;

    public AudioUseCase(PhoneNumberInputContract api, LanguageRepository languageRepository) {
        this.api = api;
        this.languageRepository = languageRepository;
    }

    @Override
    public void loadMenuPath(Params params) {
        // Taken into a local before the request, because a later run of this same instance
        // overwrites useCaseCallback while this request is still pending.
        final Callback<Result> callback = useCaseCallback;
        AudibleMessage cached = audio;
        // A refresh of true skips the cache, but a good answer still replaces the cached clips.
        if (cached != null && !params.refresh) {
            callback.onSuccess(new Result(cached));
            return;
        }
        api.getAudibleMessages(languageRepository.getLanguage(), new ApiCallback<AudibleMessage>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<AudibleMessage> response) {
                AudibleMessage body = response.body;
                // A 200 that lacks any of connecting, recording or holding counts as an error and
                // is not cached.
                if (response.code == 200 && body != null && body.connecting != null
                        && body.recording != null && body.holding != null) {
                    audio = body;
                    callback.onSuccess(new Result(body));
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

    public static final class Params implements AsyncTaskRunner.RequestValues {
        final boolean refresh;

        public Params(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static final class Result implements AsyncTaskRunner.ResponseValue {
        public final AudibleMessage audio;

        public Result(AudibleMessage audio) {
            this.audio = audio;
        }
    }
}
