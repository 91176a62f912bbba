/*
 * Declares the two sides of the phone number input screen. The presenter drives the view's hint,
 * country code, number, next button, errors, loading and call-in-progress state, and the view
 * forwards text changes, the picked region, submit, skip and cancel. isViewAttached lets results
 * that arrive after the view has gone be dropped, as ScheduleCallCallback does.
 */
package co.lorbemex.android.app.call.phonenumber;

import android.text.Editable;

/**
 * Contract between the phone number input screen and its presenter.
 */
public final class PhoneNumberContract {

    public interface PhoneNumberView {

        boolean isViewAttached();

        void setPhoneNumberHint(String number);

        void setCountryCode(String countryCode);

        void setPhoneNumber(String number);

        void showRegionCodePicker();

        void updateHeaderVisibility();

        void setNextEnabled(boolean isEnabled);

        void showError(String message);

        void showScheduleConfirm();

        void restartUjetActivity();

        void showMenuUpdatedToast();

        void finishActivity();

        void showLoading();

        void showCallInProgress();

        void hideCallInProgress();
    }

    public interface PresenterCallback {

        void createCall();

        void setRegion(String region);

        void submitNumber();

        void skip();

        void onTextChanged(Editable numberEditable);

        void onCancel();
    }

    private PhoneNumberContract() {
    }
}
