/*
 * Creates calls on the server after choosing a VoIP provider. loadVoipProviders() fetches the
 * enabled providers and reports one of three outcomes to a VoipListCallback. The two nested
 * callbacks turn a chosen provider into a create-call request, one for scheduled calls and one for
 * instant calls. Both find the language first: they use the cached value on the requester if
 * present, or else load it once through the use-case runner and cache it. A created call is saved
 * to the local repository before the caller's CallCreateCallback hears of it.
 */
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
import co.lorbemex.android.api.request.CreateCallRequest;
import co.lorbemex.android.app.request.verification.util.KeyguardHelper;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.common.utils.ChatRequest;
import co.lorbemex.android.common.utils.DateFormatter2;
import co.lorbemex.android.data.constant.CallCreateType;

import java.util.Date;
import java.util.Locale;

public final class CallRequester {
    final Context context;

    final UjetApiService api;

    final UseCaseRunner interactor;

    final LanguageRepository repository;
    /**
     * Cached language code shared by every request through this requester; once set by a lookup or
     * the English fallback it is never reloaded.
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

    /**
     * Outcomes: a 200 with a list the CallProvider can pick from gives onProviderReady; a 200 with
     * no match gives onUnavailable; a 200 with no body, any other status, or a transport failure
     * gives onFailed.
     */
    public void loadVoipProviders(final VoipListCallback callback) {
        api.getVoipProviders(new ApiCallback<String[]>() {
            @Override
            public void onResponse(ApiCall request, ApiResponse<String[]> response) {
                if (response.code == 200) {
                    String[] providers = response.body;
                    if (providers == null) {
                        Logger2.warn("Failed to parse VoIP list body");
                        callback.onFailed();
                        return;
                    }
                    // selectFrom returning null is treated as no usable provider, which callers
                    // turn into onCancelled rather than an error.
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
                callback.onFailed();
            }
        });
    }

    /**
     * onError receives code 0 and a null message when the request failed in transport or a 200
     * came back without a body; otherwise it gets the HTTP status and the response's error
     * message.
     */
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

    /**
     * Bridges provider selection to creating a scheduled call for the given menu, time and phone
     * number; an unavailable provider cancels, and a failed provider list is reported as
     * onError(0, null).
     */
    public static final class ScheduledCallVoipCallback implements CallRequester.VoipListCallback {
        final CallRequester requester;

        final int menuId;

        final Date scheduledAt;

        final String phoneNumber;

        final CallRequester.CallCreateCallback callback;

        public ScheduledCallVoipCallback(CallRequester requester, int menuId, Date scheduledAt, String phoneNumber, CallRequester.CallCreateCallback callback) {
            this.requester = requester;
            this.menuId = menuId;
            this.scheduledAt = scheduledAt;
            this.phoneNumber = phoneNumber;
            this.callback = callback;
        }

        @Override
        public final void onUnavailable() {
            callback.onCancelled();
        }

        @Override
        public final void onProviderReady(CallProvider provider) {
            // Read once per provider result, before any language lookup, and reused in the request
            // built later.
            final boolean verifiable = new KeyguardHelper(requester.context).isVerifiable();
            final ChatRequest languageCallback = new ChatRequest() {
                // Builds and sends the request; it returns null because apply() has to return
                // something and the result is only delivered through the callbacks.
                private Void createCall(String language) {
                    CreateCallRequest claim = new CreateCallRequest();
                    claim.call.menuId = menuId;
                    claim.call.language = language;
                    claim.call.voipProvider = provider.value;
                    claim.call.callType = CallCreateType.Scheduled.value;
                    // The scheduled time is sent as a string formatted by DateFormatter2.
                    claim.call.scheduledAt = DateFormatter2.format(scheduledAt);
                    claim.phoneNumber = phoneNumber;
                    claim.verifiable = verifiable;

                    Logger2.debug("Creating call with [%s]", claim);

                    requester.api.createCall(claim, new ApiCallback<Call2>() {
                        @Override
                        public void onResponse(ApiCall request, ApiResponse<Call2> response) {
                            if (response.code == 200) {
                                Call2 call = response.body;
                                if (call != null) {
                                    // The call is stored locally before onCallCreated, so a
                                    // listener that reads the repository already finds it.
                                    requester.localRepository.setCall(call);
                                    callback.onCallCreated(call);
                                } else {
                                    // A 200 with no parsed body is reported the same way as a
                                    // transport failure, code 0 and null message.
                                    callback.onError(0, null);
                                }
                            } else {
                                callback.onError(response.code, response.errorMessage);
                            }
                        }

                        @Override
                        public void onFailure(ApiCall request, Throwable t) {
                            callback.onError(0, null);
                        }
                    });
                    return null;
                }

                @Override
                public Object apply(Object o) {
                    return createCall((String) o);
                }
            };

            // With a cached language the request goes out at once; otherwise it waits for the
            // language lookup below.
            if (requester.language != null) {
                languageCallback.apply(requester.language);
            } else {
                requester.interactor.execute(requester.repository, new LanguageRepository.Request(),
                        new AsyncTaskRunner.Callback() {
                            @Override
                            public void onError() {
                                // A failed lookup falls back to English, "en" from Locale.ENGLISH,
                                // and caches it, so later calls skip the lookup.
                                requester.language = Locale.ENGLISH.getLanguage();
                                languageCallback.apply(requester.language);
                            }

                            @Override
                            public void onSuccess(Object output) {
                                LanguageRepository.Response response = (LanguageRepository.Response) output;
                                requester.language = response.language;
                                languageCallback.apply(requester.language);
                            }
                        });
            }
        }

        @Override
        public final void onFailed() {
            callback.onError(0, null);
        }
    }

    /**
     * Same flow as the scheduled variant but for an instant call: no time or phone number is sent,
     * and a voicemail reason is added when one is given.
     */
    static final class InstantCallVoipCallback implements CallRequester.VoipListCallback {
        final CallRequester requester;

        final String voicemailReason;

        final int menuId;

        final CallRequester.CallCreateCallback callback;

        InstantCallVoipCallback(CallRequester requester, String voicemailReason, int menuId, CallRequester.CallCreateCallback callback) {
            this.requester = requester;
            this.voicemailReason = voicemailReason;
            this.menuId = menuId;
            this.callback = callback;
        }

        @Override
        public final void onUnavailable() {
            callback.onCancelled();
        }

        @Override
        public final void onProviderReady(CallProvider provider) {
            final boolean verifiable = new KeyguardHelper(requester.context).isVerifiable();
            final ChatRequest languageCallback = new ChatRequest() {
                private Void createCall(String language) {

                    CreateCallRequest claim;
                    // Both branches set the same fields; only the voicemail branch puts a fresh
                    // CreateCallRequest.Call in claim.call and adds voicemailReason.
                    if (voicemailReason == null) {
                        claim = new CreateCallRequest();
                        claim.call.voipProvider = provider.value;
                        claim.call.menuId = menuId;
                        claim.call.language = language;
                        claim.call.callType = CallCreateType.Instant.value;
                        claim.verifiable = verifiable;
                    } else {
                        claim = new CreateCallRequest();
                        claim.call = new CreateCallRequest.CallData();
                        claim.call.menuId = menuId;
                        claim.call.language = language;
                        claim.call.voicemailReason = voicemailReason;
                        claim.call.voipProvider = provider.value;
                        claim.call.callType = CallCreateType.Instant.value;
                        claim.verifiable = verifiable;
                    }

                    Logger2.debug("Creating call with [%s]", claim);

                    // Response handling matches the scheduled flow: a 200 with a body stores and
                    // reports the call, and any other result becomes onError.
                    requester.api.createCall(claim, new ApiCallback<Call2>() {
                        @Override
                        public void onResponse(ApiCall request, ApiResponse<Call2> response) {
                            int status = response.code;
                            if (status == 200) {
                                Call2 call = response.body;
                                if (call != null) {
                                    requester.localRepository.setCall(call);
                                    callback.onCallCreated(call);
                                } else {
                                    callback.onError(0, null);
                                }
                            } else {
                                callback.onError(status, response.errorMessage);
                            }
                        }

                        @Override
                        public void onFailure(ApiCall request, Throwable t) {
                            callback.onError(0, null);
                        }
                    });
                    return null;
                }

                @Override
                public Object apply(Object o) {
                    return createCall((String) o);
                }
            };

            // Shares the requester's cached language with the scheduled flow, so whichever flow
            // looks it up first fills it for both.
            if (requester.language != null) {
                languageCallback.apply(requester.language);
            } else {
                requester.interactor.execute(requester.repository, new LanguageRepository.Request(),
                        new AsyncTaskRunner.Callback() {
                            @Override
                            public void onError() {
                                requester.language = Locale.ENGLISH.getLanguage();
                                languageCallback.apply(requester.language);
                            }

                            @Override
                            public void onSuccess(Object output) {
                                LanguageRepository.Response response = (LanguageRepository.Response) output;
                                requester.language = response.language;
                                languageCallback.apply(requester.language);
                            }
                        });
            }
        }

        /**
         * A failed provider list is reported as an error with code 0 and no message, unlike an
         * unavailable provider, which cancels.
         */
        @Override
        public final void onFailed() {
            callback.onError(0, null);
        }
    }
}
