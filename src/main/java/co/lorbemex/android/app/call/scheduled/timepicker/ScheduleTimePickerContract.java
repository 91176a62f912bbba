/*
 * Declares the schedule time picker and its presenter. The presenter loads the time slots and
 * marks the selected index, and the view reports a new selection and the confirmed slot. The view
 * can then move on to phone number input with a CallCreateType.
 */
package co.lorbemex.android.app.call.scheduled.timepicker;

import co.lorbemex.android.data.constant.CallCreateType;

/**
 * Contract between the schedule time picker screen and its presenter.
 */
public final class ScheduleTimePickerContract {

    public interface View {

        void showPhoneNumberInput(CallCreateType createType);

        void showTimeSlots(String[] timeSlots, int selectedIndex);

        boolean isViewAttached();

        void showLoading();

        void showError();

        void enableNext();

        void showMenuUpdatedToast();

        void restartUjetActivity();

    }

    public interface Presenter {

        void load();

        void onSlotSelected(int newIndex);

        void confirmSlot();
    }

    private ScheduleTimePickerContract() {
    }
}
