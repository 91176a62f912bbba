/*
 * Creates a scheduled call for a phone number. It first runs the menu-id use case through the use
 * case runner. On success it clears the auth token, builds a CallRequester and, if a scheduled
 * date is stored, loads VoIP providers with a callback carrying the menu id, date, number and a
 * ScheduleCallCallback wrapping this presenter. A failed menu-id lookup shows a localized error
 * only while the view is attached. cancel reads the stored call and asks the view for schedule
 * confirmation only when that call is of the scheduled type.
 */
package co.lorbemex.android.app.call.phonenumber.creator;

import android.content.Context;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.network.request.AuthManager;
import co.lorbemex.android.app.call.phonenumber.PhoneNumberContract.PhoneNumberView;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.domain.menu.usecase.GetMenuIdUseCase;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallType;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.service.call.CallRequester;
import co.lorbemex.android.service.call.CallRequester.ScheduledCallVoipCallback;

import java.util.Date;

public final class PhoneNumberPresenter implements CallCreator {

    final PhoneNumberView view;
    final UseCaseRunner callUseCase;
    final LanguageRepository scheduleUseCase;
    final AuthManager eventTracker;
    final UjetApiService apiClient;
    final Context context;
    final LocalRepository repository;
    private final GetMenuIdUseCase scheduler;

    public PhoneNumberPresenter(
            Context context,
            UjetApiService apiClient,
            AuthManager eventTracker,
            LocalRepository repository,
            PhoneNumberView view,
            UseCaseRunner callUseCase,
            LanguageRepository scheduleUseCase,
            GetMenuIdUseCase scheduler) {
        // The first five dependencies pass through Preconditions2.checkNotNull; the use case
        // runner, language repository and menu-id use case are stored exactly as given.
        this.context = Preconditions2.checkNotNull(context);
        this.apiClient = Preconditions2.checkNotNull(apiClient);
        this.eventTracker = Preconditions2.checkNotNull(eventTracker);
        this.repository = Preconditions2.checkNotNull(repository);
        this.view = Preconditions2.checkNotNull(view);
        this.callUseCase = callUseCase;
        this.scheduleUseCase = scheduleUseCase;
        this.scheduler = scheduler;
    }

    /**
     * Shows scheduled call info if it is a scheduled call, otherwise does nothing
     */
    @Override
    public final void cancel() {
        // With no stored call there is nothing to confirm, so the method returns before the type
        // lookup.
        Call2 call = repository.getCall();
        if (call == null) {
            return;
        }
        CallType type = CallType.fromValue(call.type);
        if (type == CallType.Scheduled) {
            view.showScheduleConfirm();
        }
    }

    @Override
    public final void createCall(final String phoneNumber, final String regionCode) {
        // The work is asynchronous: the call request is built only inside onSuccess, after the
        // menu-id use case has finished.
        callUseCase.execute(scheduler, new GetMenuIdUseCase.Params(),
                new AsyncTaskRunner.Callback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The cast relies on the menu-id use case handing back a
                        // GetMenuIdUseCase.Response; its menuId is later passed to the VoIP
                        // callback.
                        GetMenuIdUseCase.Response response = (GetMenuIdUseCase.Response) result;

                        // The token is invalidated before the requester is built, so the later
                        // call-creation requests run after this reset.
                        eventTracker.invalidateToken();

                        CallRequester.CallCreateCallback callback = new ScheduleCallCallback(
                                PhoneNumberPresenter.this);
                        CallRequester callRequester = new CallRequester(context, apiClient,
                                scheduleUseCase, callUseCase, repository);

                        // The date is read through the requester's own localRepository, not
                        // through this presenter's repository field.
                        Date date = callRequester.localRepository.getScheduledDate();
                        if (date == null) {
                            // Without a scheduled date no providers are loaded; the failure goes
                            // to the same ScheduleCallCallback with code 0 and a null message.
                            callback.onError(0, null);
                            return;
                        }

                        callRequester.loadVoipProviders(new ScheduledCallVoipCallback(
                                callRequester, response.menuId, date, phoneNumber, callback));
                    }

                    @Override
                    public void onError() {
                        // The string is resolved from the context even when the view has detached;
                        // only the showError call is guarded.
                        final String errorMessage = context.getString(
                                R.string.ujet_error_call_create_fail_android);
                        if (view.isViewAttached()) {
                            view.showError(errorMessage);
                        }
                    }
                });
    }
}
