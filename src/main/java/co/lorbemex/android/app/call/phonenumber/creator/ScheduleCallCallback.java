package co.lorbemex.android.app.call.phonenumber.creator;

import co.lorbemex.android.R;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.service.call.CallRequester;

/**
 * Result of creating a scheduled call: a created call is confirmed to the user, a failure or a
 * missing VoIP provider shows the create error. Results that arrive after the view has gone are
 * dropped.
 */
final class ScheduleCallCallback implements CallRequester.CallCreateCallback {

    private final PhoneNumberPresenter presenter;

    ScheduleCallCallback(PhoneNumberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCancelled() {
        showCreateError(null);
    }

    @Override
    public void onCallCreated(Call2 call) {
        if (presenter.view.isViewAttached()) {
            presenter.view.showScheduleConfirm();
        }
    }

    @Override
    public void onError(int code, String message) {
        showCreateError(message);
    }

    private void showCreateError(String message) {
        if (!presenter.view.isViewAttached()) {
            return;
        }
        presenter.view.showError(message != null ? message
                : presenter.context.getString(R.string.ujet_error_call_create_fail_android));
    }
}
