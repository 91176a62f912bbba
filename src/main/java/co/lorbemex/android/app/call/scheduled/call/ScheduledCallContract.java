/*
 * Declares the scheduled call screen and its presenter: the presenter loads the call and handles
 * its end, close and cancel, while the view updates title, description and header or dismisses its
 * dialog.
 */
package co.lorbemex.android.app.call.scheduled.call;


/**
 * Contract between the scheduled call screen and its presenter.
 */
public final class ScheduledCallContract {

    public interface View {

        void showDescription(String description);

        boolean updateTitle();

        void dismissDialog();

        void updateDescription();

        void updateHeaderVisibility();

        void onReschedule();

        void onCallConnected();

        void closeDialog();
    }

    public interface Presenter {

        void loadCall();

        void onCallEnded(int callId);

        void onClose();

        void onCancelClicked();
    }

    private ScheduledCallContract() {
    }
}
