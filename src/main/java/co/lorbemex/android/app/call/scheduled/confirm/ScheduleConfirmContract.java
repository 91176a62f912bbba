/*
 * Declares the scheduled call confirmation: the presenter shows the scheduled Date and, on
 * confirm, closes the screen; without a scheduled call it finishes the activity.
 */
package co.lorbemex.android.app.call.scheduled.confirm;

import java.util.Date;

/**
 * Contract between the scheduled call confirmation and its presenter.
 */
public final class ScheduleConfirmContract {

    public interface View {

        void showScheduledTime(Date date);

        boolean isViewAttached();

        void finishActivity();

        void closeScreen();
    }

    public interface Presenter {

        void load();

        void confirm();
    }

    private ScheduleConfirmContract() {
    }
}
