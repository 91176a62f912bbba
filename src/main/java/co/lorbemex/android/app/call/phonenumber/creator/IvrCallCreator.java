/*
 * Runs the in-app IVR call flow as two gated stages over shared fields. In stage one, start()
 * fills the number from CallSession or a company lookup and createCall() supplies the name;
 * whichever finishes last passes the gate in startIfReady. Stage two starts menu id, session id
 * and custom data token lookups together. startSession proceeds only once all three have arrived,
 * then asks StartCallUseCase to start the call. Both a missing name and a successful start end in
 * fallbackToDialer, which closes the screen and dials the number.
 */
package co.lorbemex.android.app.call.phonenumber.creator;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.R;
import co.lorbemex.android.UjetCustomData;
import co.lorbemex.android.UjetPayloadType;
import co.lorbemex.android.UjetTokenCallback;
import co.lorbemex.android.app.call.phonenumber.PhoneNumberContract;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.call.usecase.StartCallUseCase;
import co.lorbemex.android.clean.domain.company.usecase.CompanyRequest;
import co.lorbemex.android.clean.domain.menu.usecase.GetMenuIdUseCase;
import co.lorbemex.android.clean.domain.menu.usecase.MenuDetailUseCase;
import co.lorbemex.android.clean.domain.session.usecase.SessionIdUseCase;
import co.lorbemex.android.common.util.DialerUtils;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.internal.InternalEvents;
import co.lorbemex.android.internal.UjetInternal;

import java.util.HashMap;
import java.util.Map;

public final class IvrCallCreator implements CallCreator {

    final Context context;
    final PhoneNumberContract.PhoneNumberView view;

    /**
     * Source of the preset phone number and of the custom data sent with the call.
     */
    private final CallSession repository;
    private final UseCaseRunner useCase;
    private final CompanyRequest sessionUseCase;
    private final MenuDetailUseCase menuUseCase;
    private final GetMenuIdUseCase menuSettingUseCase;
    private final StartCallUseCase startCallUseCase;
    private final SessionIdUseCase sessionIdUseCase;

    /**
     * Number to dial; set by start(), the company lookup, a non-empty createCall argument, or
     * MenuCallback.
     */
    String phoneNumber;
    int menuId;
    /**
     * Filled by the menu and session lookups; startSession treats a null sessionId as not yet
     * arrived.
     */
    String sessionId;

    private String contactName;
    private String customDataToken;
    private Map<String, Map<String, Object>> customData;

    /**
     * hasPhoneNumber can be true with an empty number after a lookup, which startIfReady turns
     * into an error.
     */
    boolean hasPhoneNumber;
    private boolean hasName;
    /**
     * Set by the custom data callback, not by the session lookup.
     */
    private boolean hasSession;
    private boolean hasMenu;

    public IvrCallCreator(@NonNull Context context, @NonNull CallSession repository,
                          @NonNull UseCaseRunner useCase, @NonNull CompanyRequest sessionUseCase,
                          @NonNull MenuDetailUseCase menuUseCase,
                          @NonNull GetMenuIdUseCase menuSettingUseCase,
                          @NonNull StartCallUseCase startCallUseCase,
                          @NonNull SessionIdUseCase sessionIdUseCase,
                          @NonNull PhoneNumberContract.PhoneNumberView view) {
        this.context = Preconditions2.checkNotNull(context);
        this.repository = Preconditions2.checkNotNull(repository);
        this.useCase = useCase;
        this.sessionUseCase = sessionUseCase;
        this.menuUseCase = menuUseCase;
        this.menuSettingUseCase = menuSettingUseCase;
        this.startCallUseCase = startCallUseCase;
        this.sessionIdUseCase = sessionIdUseCase;
        this.view = Preconditions2.checkNotNull(view);
    }

    /**
     * The first argument is kept as contactName and the second, when non-empty, replaces
     * phoneNumber; the presenter passes the formatted number and callSource in that order. With
     * skip()'s null first argument, contactName is empty and startIfReady goes straight to the
     * dialer.
     */
    @Override
    public void createCall(@Nullable String contactName, @Nullable String phoneNumber) {
        this.contactName = contactName;
        hasName = true;

        // Override phone number
        if (!TextUtils.isEmpty(phoneNumber)) {
            this.phoneNumber = phoneNumber;
        }

        // If the number is already known, the name was the last missing input, so the flow
        // continues now; otherwise the pending number lookup continues it.
        if (hasPhoneNumber) {
            startIfReady();
        }
    }

    @Override
    public void cancel() {
        // Begins the number lookup rather than stopping anything; PhoneNumberPresenter.createCall
        // calls it before the user submits.
        start();
    }

    /**
     * Takes the CallSession number when present, otherwise asks the company lookup; running it
     * after createCall overwrites any number createCall supplied.
     */
    final void start() {
        // Get at first, yea... let's get phone number
        phoneNumber = repository.phoneNumber;
        hasPhoneNumber = !TextUtils.isEmpty(phoneNumber);
        if (hasPhoneNumber) {
            startIfReady();
        } else {
            fetchPhoneNumber();
        }
    }

    final void startIfReady() {
        // Wait for fields
        if (!hasName || !hasPhoneNumber) {
            return;
        }

        // Both inputs are in but no source produced a number, so an error is shown and nothing
        // else runs.
        if (TextUtils.isEmpty(phoneNumber)) {
            view.showError(context.getString(R.string.ujet_error_request));
            return;
        }

        // If we don't have name at least
        if (TextUtils.isEmpty(contactName)) {
            // An empty name skips the IVR setup and just dials the number.
            fallbackToDialer();
            return;
        }

        // And we'll continue
        view.showLoading();

        InternalEvents.sendEvents();

        // Each of the three lookups calls startSession when it completes, and only the last of
        // them gets past its gate.
        fetchMenu();
        fetchSessionId();
        fetchCustomData();
    }

    final void startSession() {
        // The call goes ahead only after a session id and the menu id have arrived and the custom
        // data callback has run, in any order.
        if (sessionId == null || !hasSession || !hasMenu) {
            return;
        }

        // customData stays null when CallSession had none.
        StartCallUseCase.Params params = new StartCallUseCase.Params(
                contactName, sessionId, menuId, customDataToken, customData);

        useCase.executeAsync(startCallUseCase, params, new AsyncTaskRunner.Callback() {
            @Override
            public void onError() {
                view.showError(context.getString(R.string.ujet_error_request));
            }

            @Override
            public void onSuccess(Object result) {
                // A successful start also ends in the dialer, closing the screen and dialing
                // phoneNumber.
                fallbackToDialer();
            }
        });
    }

    /**
     * DialerUtils.dial receives whatever phoneNumber holds at this moment.
     */
    final void fallbackToDialer() {
        // Finish the view at first, then
        view.finishActivity();

        // Dial the phone number
        DialerUtils.dial(context, phoneNumber);
    }

    /**
     * The company lookup, with flag false, supplies a number only if none was set meanwhile, for
     * example by createCall; on error the configured default number is used the same way.
     */
    private void fetchPhoneNumber() {
        useCase.executeAsync(
                sessionUseCase, new CompanyRequest.CompanyRequestParams(false), new AsyncTaskRunner.Callback() {
                    @Override
                    public void onError() {
                        InternalComponents components = InternalComponents.getInstance();

                        if (TextUtils.isEmpty(phoneNumber)) {
                            phoneNumber = InternalComponents.getConfiguration().defaultPhoneNumber;
                        }
                        // Becomes true even when the fallback number is empty, so startIfReady
                        // reports the missing number instead of waiting.
                        hasPhoneNumber = true;
                        startIfReady();
                    }

                    @Override
                    public void onSuccess(Object r) {
                        CompanyRequest.CompanyResponse result = (CompanyRequest.CompanyResponse) r;
                        if (TextUtils.isEmpty(phoneNumber)) {
                            phoneNumber = result.company.phoneNumber;
                        }
                        hasPhoneNumber = true;
                        startIfReady();
                    }
                });
    }

    private void fetchMenu() {
        useCase.executeAsync(menuSettingUseCase, new GetMenuIdUseCase.Params(), new AsyncTaskRunner.Callback() {
            @Override
            public void onError() {
                // A failed menu lookup leaves hasMenu false, so startSession never proceeds and
                // only the error is shown.
                view.showError(context.getString(R.string.ujet_error_request));
            }

            @Override
            public void onSuccess(Object r) {
                GetMenuIdUseCase.Response response = (GetMenuIdUseCase.Response) r;
                menuId = response.menuId;
                hasMenu = true;
                startSession();
            }
        });
    }

    private void fetchSessionId() {
        useCase.executeAsync(sessionIdUseCase, new SessionIdUseCase.Params(), new AsyncTaskRunner.Callback() {
            @Override
            public void onError() {
                // A failed session lookup likewise leaves sessionId null and stops the flow at
                // startSession.
                view.showError(context.getString(R.string.ujet_error_request));
            }

            @Override
            public void onSuccess(Object r) {
                SessionIdUseCase.Response response = (SessionIdUseCase.Response) r;
                sessionId = response.sessionId;
                startSession();
            }
        });
    }

    /**
     * Asks the host's request listener to sign an empty CustomData payload; success and error both
     * set hasSession and attach CallSession's custom data, differing only in the token.
     */
    private void fetchCustomData() {
        UjetInternal.getUjetRequestListener().onSignPayloadRequest(new HashMap<String, Object>(),
                UjetPayloadType.CustomData, new UjetTokenCallback() {
                    @Override
                    public void onError() {
                        // Ignore, we'll push `null` as the token
                        hasSession = true;
                        customDataToken = null;
                        UjetCustomData ujetCustomData = repository.customData;
                        if (ujetCustomData != null) {
                            customData = ujetCustomData.getData();
                        }
                        startSession();
                    }

                    @Override
                    public void onToken(@Nullable String token) {
                        hasSession = true;
                        customDataToken = token;
                        UjetCustomData ujetCustomData = repository.customData;
                        if (ujetCustomData != null) {
                            customData = ujetCustomData.getData();
                        }
                        startSession();
                    }
                });
    }
}
