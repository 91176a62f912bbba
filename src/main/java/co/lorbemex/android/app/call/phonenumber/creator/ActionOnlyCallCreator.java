/*
 * Creates an action-only call through a chain of callbacks: menu id lookup, then custom data
 * signing by the host's UjetRequestListener, then a CreateCallRequest to the API. Each step runs
 * inside the callback of the one before, so the chain stops at the first error. That error is
 * reported through the view or, for a signing error, by a local close broadcast. On success the
 * call is stored and UjetActionOnlyCallService is started and briefly bound through
 * ServiceBinding. Once connected, the number the repository holds for the call is dialed, or the
 * call is torn down if the screen has gone.
 */
package co.lorbemex.android.app.call.phonenumber.creator;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.R;
import co.lorbemex.android.UjetPayloadType;
import co.lorbemex.android.UjetRequestListener;
import co.lorbemex.android.UjetTokenCallback;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.request.CreateCallRequest;
import co.lorbemex.android.api.request.CustomDataRequest;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.app.call.phonenumber.PhoneNumberContract;
import co.lorbemex.android.app.request.verification.util.KeyguardHelper;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.menu.usecase.GetMenuIdUseCase;
import co.lorbemex.android.common.NoOpTaskCallback;
import co.lorbemex.android.common.util.DialerUtils;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.common.utils.ServiceUtils;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.data.constant.CallProvider;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.service.ServiceBinder;
import co.lorbemex.android.service.UjetActionOnlyCallService;

import java.util.HashMap;
import java.util.Map;

public final class ActionOnlyCallCreator implements CallCreator {

    final Context context;
    final UjetApiService callApi;
    /**
     * Holds the created call and the action-only number; the detached-screen path clears both.
     */
    final LocalRepository repository;
    final UjetRequestListener listener;
    final PhoneNumberContract.PhoneNumberView view;

    private final UseCaseRunner callUseCase;
    /**
     * Supplies the menu id written into the CreateCallRequest.
     */
    private final GetMenuIdUseCase createCallUseCase;

    public ActionOnlyCallCreator(@NonNull Context context, @NonNull UjetApiService callApi,
                                 @NonNull LocalRepository repository,
                                 @NonNull UjetRequestListener listener,
                                 @NonNull PhoneNumberContract.PhoneNumberView view,
                                 @NonNull UseCaseRunner useCaseRunner,
                                 @NonNull GetMenuIdUseCase createCallUseCase) {
        this.context = Preconditions2.checkNotNull(context);
        this.callApi = Preconditions2.checkNotNull(callApi);
        this.repository = Preconditions2.checkNotNull(repository);
        this.listener = Preconditions2.checkNotNull(listener);
        this.view = Preconditions2.checkNotNull(view);

        this.callUseCase = useCaseRunner;
        this.createCallUseCase = createCallUseCase;
    }

    /**
     * phoneNumber is null when the presenter's skip path is taken and goes into the request as
     * given.
     */
    @Override
    public void createCall(@Nullable final String phoneNumber, @Nullable String callSource) {

        callUseCase.execute(createCallUseCase,
                new GetMenuIdUseCase.Params(),
                new AsyncTaskRunner.Callback() {
            // A menu lookup failure only shows and then hides the progress indicator while the
            // view is attached; no call is created and no error message appears.
            @Override
            public void onError() {
                if (view.isViewAttached()) {
                    view.showCallInProgress();
                    view.hideCallInProgress();
                }
            }

            @Override
            public void onSuccess(Object response1) {
                GetMenuIdUseCase.Response response =
                        (GetMenuIdUseCase.Response) response1;

                final int menuId = response.menuId;
                // An empty map is handed to the listener as a CustomData payload; the answer comes
                // back through the UjetTokenCallback below.
                Map<String, Object> customData = new HashMap<>();
                listener.onSignPayloadRequest(customData,
                        UjetPayloadType.CustomData,
                        new UjetTokenCallback() {
                            @Override
                            public void onToken(@Nullable String token) {
                                // Without a token the request carries custom data built from a
                                // null map; the cast selects the Map overload of
                                // CustomDataRequest.of.
                                CustomDataRequest customData = token != null
                                        ? CustomDataRequest.of(token)
                                        : CustomDataRequest.of((Map) null);

                                // Prepare request creation
                                boolean verifiable = new KeyguardHelper(context).isVerifiable();
                                // The provider is fixed to CallProvider.Twilio for this call type.
                                CallProvider provider = CallProvider.Twilio;
                                String language = repository.getUserPreferredLanguage();

                                final CreateCallRequest request = new CreateCallRequest();
                                CreateCallRequest.CallData callData = request.call;
                                callData.menuId = menuId;
                                callData.language = language;
                                callData.voipProvider = provider.value;
                                callData.callType = CallCreateType.ActionOnlyCall.value;
                                request.phoneNumber = phoneNumber;
                                request.customData = customData;
                                // verifiable comes from KeyguardHelper and is computed on each
                                // attempt.
                                request.verifiable = verifiable;

                                callApi.createCall(request, new ApiCallback<Call2>() {
                                    @Override
                                    public void onResponse(ApiCall call, ApiResponse<Call2> response) {
                                        // Only HTTP 200 counts as success; any other code shows
                                        // the same failure message as a transport error.
                                        if (response.code == 200) {
                                            final Call2 call1 = response.body;
                                            // The call is stored before the service starts, so the
                                            // detached-screen cleanup can read it back from the
                                            // repository.
                                            repository.setCall(call1);

                                            final ServiceBinding binding = new ServiceBinding();
                                            // Must be set before bind(), because
                                            // onServiceConnected runs it without a null check.
                                            binding.onConnected = new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Decides at connection time whether the screen is
                                                    // still open; only then is the action-only number
                                                    // dialed.
                                                    if (view.isViewAttached()) {
                                                        view.finishActivity();

                                                        String actionOnlyCallNumber = repository.getActionOnlyCallNumber();
                                                        DialerUtils.dial(context, actionOnlyCallNumber);

                                                    } else {
                                                        // The user has closed the screen while the call was being created
                                                        // clean up everything
                                                        binding.unbind();

                                                        // Stop the service that was started before being bound as ServiceBinding
                                                        Intent intent = new Intent(context, UjetActionOnlyCallService.class);
                                                        context.stopService(intent);

                                                        // Teardown order: read the call, clear the call and
                                                        // the number locally, then ask the server to finish
                                                        // the call and ignore the result.
                                                        Call2 call = repository.getCall();
                                                        repository.setCall(null);
                                                        repository.setActionOnlyCallNumber(null);
                                                        if (call != null) {
                                                            callApi.finishCall(
                                                                    call.getId(), new NoOpTaskCallback());
                                                        }
                                                    }
                                                }
                                            };

                                            // Start the service from here
                                            if (ServiceUtils.isServiceRunning(context, UjetActionOnlyCallService.class)) {
                                                binding.bind();
                                            } else {
                                                // bind() uses flag 0, which does not create the
                                                // service, so it is started here first when it is
                                                // not already running.
                                                Intent i = new Intent(context, UjetActionOnlyCallService.class);
                                                context.startService(i);
                                                binding.bind();
                                            }
                                        } else {
                                            String message = context.getString(R.string.ujet_error_call_create_fail_android);
                                            view.showError(message);
                                        }
                                    }

                                    @Override
                                    public void onFailure(ApiCall call, Throwable t) {
                                        String message = context.getString(R.string.ujet_error_call_create_fail_android);
                                        view.showError(message);
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                // A signing error closes the SDK through a local broadcast instead
                                // of sending the request.
                                LocalBroadcastManager.getInstance(context).sendBroadcast(
                                        new Intent("co.lorbemex.broadcast.close_sdk"));
                            }
                        });
            }
        });
    }

    /**
     * Does nothing; PhoneNumberPresenter.createCall calls it before loading the saved number.
     */
    @Override
    public void cancel() {

    }

    /**
     * One-shot ServiceConnection: it connects only to obtain the running service, then releases
     * the connection and runs onConnected.
     */
    final class ServiceBinding implements ServiceConnection {

        Runnable onConnected;

        private UjetActionOnlyCallService service;

        final void bind() {
            Intent intent = new Intent(context, UjetActionOnlyCallService.class);
            // Flags 0 means no BIND_AUTO_CREATE, so onServiceConnected fires only once the service
            // has been started.
            context.bindService(intent, this, 0);
        }

        final void unbind() {
            // No connection was ever made, so there is nothing to unregister.
            if (service == null) {
                return;
            }

            // The RuntimeException catch covers unbinding a connection the system no longer holds,
            // as when the detached branch of onConnected calls unbind after onServiceConnected
            // already did.
            if (ServiceUtils.isServiceRunning(context, UjetActionOnlyCallService.class)) {
                try {
                    context.unbindService(this);
                } catch (RuntimeException e) {
                    Logger2.info("Skip unbind service");
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // The binder is expected to be the SDK's ServiceBinder exposing the service instance;
            // any other binder type throws ClassCastException.
            ServiceBinder localBinder = (ServiceBinder) binder;
            service = (UjetActionOnlyCallService) localBinder.service;

            // Unbind, we don't wanna hold this service
            // The service will be running by itself
            unbind();

            // Callback about we are connected with a service.
            onConnected.run();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the service makes a later unbind return early.
            service = null;
        }
    }
}
