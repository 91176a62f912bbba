package co.lorbemex.android.app.call.scheduled.confirm;

import co.lorbemex.android.common.utils.DateFormatter;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Call2;

/**
 * Shows the time of the scheduled call stored in the repository; confirming closes the screen.
 */
final class ScheduleConfirmPresenter implements ScheduleConfirmContract.Presenter {

    private final LocalRepository repository;
    private final ScheduleConfirmContract.View view;

    ScheduleConfirmPresenter(LocalRepository repository, ScheduleConfirmContract.View view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void load() {
        Call2 call = repository.getCall();
        // Without a scheduled call there is nothing to confirm.
        if (call == null || call.scheduledAt == null) {
            view.finishActivity();
            return;
        }
        if (view.isViewAttached()) {
            view.showScheduledTime(DateFormatter.parse(call.scheduledAt));
        }
    }

    @Override
    public void confirm() {
        view.closeScreen();
    }
}
