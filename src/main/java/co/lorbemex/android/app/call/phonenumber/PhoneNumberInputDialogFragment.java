/*
 * Shows a dialog that asks for the caller's phone number before a call is created, and relays
 * every user action to a PhoneNumberPresenter. onCreate reads the call create type and an optional
 * IVR phone number from the arguments, then builds the presenter with this fragment as its view.
 * onCreateDialog uses that type to pick one of two layouts, and only the in-app IVR layout has a
 * skip-and-call button. Taps and text edits go to the presenter. The presenter answers through the
 * PhoneNumberView methods: it fills fields, toggles Next and its progress indicator, and shows
 * errors, the region picker or the schedule confirmation. It can also finish or restart the host
 * activity.
 */
package co.lorbemex.android.app.call.phonenumber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.call.regionCode.RegionCodeDialogFragment;
import co.lorbemex.android.app.call.scheduled.confirm.ScheduleConfirmDialogFragment;
import co.lorbemex.android.app.error.AlertDialogFragment;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.logging.Logger2;

public class PhoneNumberInputDialogFragment extends BaseDialogFragment implements PhoneNumberContract.PhoneNumberView {

    private PhoneNumberContract.PresenterCallback presenter;

    private FancyButton nextButton;
    private TextView countryCodeView;
    /**
     * Bound only in the InAppIvrCall branch of onCreateDialog and null otherwise, which is why the
     * Next listener and showError check it before use.
     */
    private FancyButton skipAndCallButton;
    private EditText phoneNumberView;

    /**
     * Set in onCreate before the framework calls onCreateDialog. If it stays null, the standard
     * layout is built.
     */
    private CallCreateType callCreateType;

    @Keep
    public PhoneNumberInputDialogFragment() { }

    /**
     * The enum is stored by its name, and onCreate converts it back with valueOf. For example,
     * InAppIvrCall is stored as the string "InAppIvrCall".
     */
    public static PhoneNumberInputDialogFragment newInstance(CallCreateType callCreateType) {
        Bundle args = new Bundle();
        args.putString("call_create_type", callCreateType.name());

        PhoneNumberInputDialogFragment fragment = new PhoneNumberInputDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as newInstance, plus an ivr_phone_number that onCreate hands to the presenter
     * unchanged.
     */
    public static PhoneNumberInputDialogFragment newInstanceWithPhoneNumber(CallCreateType callCreateType, String phoneNumber) {
        Bundle args = new Bundle();
        args.putString("call_create_type", callCreateType.name());
        args.putString("ivr_phone_number", phoneNumber);

        PhoneNumberInputDialogFragment fragment = new PhoneNumberInputDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = getActivity();
        // Without a host activity the presenter cannot be built. finishActivity also returns early
        // when there is no activity, so this branch only stops setup.
        if (activity == null) {
            finishActivity();
            return;
        }

        if (getArguments() != null) {
            final String callCreateTypeName = getArguments().getString("call_create_type");
            // valueOf throws if the stored name is missing or matches no CallCreateType constant.
            callCreateType = CallCreateType.valueOf(callCreateTypeName);
            // getString returns null when the key is absent, as for instances made by newInstance,
            // and the presenter then receives null.
            String ivrPhoneNumber = getArguments().getString("ivr_phone_number");
            // Passing this as the view routes the presenter's callbacks into the PhoneNumberView
            // region below.
            presenter = new PhoneNumberPresenter(activity, getRepository(),
                    LocalRepository.getInstance(getActivity(), InternalComponents.getSerializer()),
                    UjetInternal.getUjetRequestListener(), getSettings(), InternalComponents.getAuthManager(activity), callCreateType, ivrPhoneNumber, this,
                    InternalComponents.getUseCaseRunner(), InternalComponents.provideSavePhoneNumber(activity), InternalComponents.providePhoneNumberRepository(activity),
                    InternalComponents.provideCompanyRequest(activity), InternalComponents.provideGetMenuIdUseCase(activity), InternalComponents.provideMenuDetailUseCase(activity), InternalComponents.provideSessionIdUseCase(activity), InternalComponents.provideStartCallUseCase(getActivity()));
        } else {
            Logger2.d("Call create type doesn't exists");
            finishActivity();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Each builder setter returns a builder, and the following fields are assigned on that
        // returned builder. adjustResize lets the dialog resize when the keyboard opens.
        if (callCreateType == CallCreateType.InAppIvrCall) {
            DialogBuilder builder = createBuilder();
            builder.customLayoutId = R.layout.ujet_dialog_ask_phone_number_for_in_app_ivr;
            DialogBuilder titledBuilder = builder.setTitleRes(R.string.ujet_ask_phone_number_title_lite);
            titledBuilder.gravity = Gravity.CENTER;
            titledBuilder.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            titledBuilder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            DialogBuilder cancelableBuilder = titledBuilder.setCancelable(true);
            cancelableBuilder.adjustResize = true;
            Dialog dialog = cancelableBuilder.build();

            // Runs after build() because it looks views up in the built dialog. Only this branch
            // then sets the phone field's typeface and binds the skip button.
            bindDialogViews(dialog);
            phoneNumberView.setTypeface(getThemeProvider().getTypeface());
            skipAndCallButton = (FancyButton) dialog.findViewById(R.id.skip_and_call_button);

            ViewStyler.styleSecondaryButton(getThemeProvider(), skipAndCallButton);
            skipAndCallButton.setOnClickListener(skipClickListener);

            final TextView description = (TextView) dialog.findViewById(R.id.description);
            ViewStyler.applyFont(getThemeProvider(), description);
            ViewStyler.applySecondaryTextColor(getThemeProvider(), description);

            return dialog;
        }

        // The standard layout adds a description message, and its width is left at the builder
        // default.
        DialogBuilder builder = createBuilder();
        builder.gravity = Gravity.CENTER;
        builder.customLayoutId = R.layout.ujet_dialog_ask_phone_number;
        DialogBuilder titledBuilder = builder.setTitleRes(R.string.ujet_ask_phone_number_title)
                .setMessageRes(R.string.ujet_ask_phone_number_description);
        titledBuilder.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        DialogBuilder cancelableBuilder = titledBuilder.setCancelable(true);
        cancelableBuilder.adjustResize = true;
        Dialog dialog = cancelableBuilder.build();

        bindDialogViews(dialog);

        return dialog;
    }

    /**
     * Next starts disabled until the presenter calls setNextEnabled. The country code text and its
     * icon share one listener that opens the region picker.
     */
    private void bindDialogViews(Dialog dialog) {
        dialog.findViewById(R.id.background).setBackgroundColor(getThemeProvider().getBackgroundColor());
        nextButton = (FancyButton) dialog.findViewById(R.id.next_button);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(nextClickListener);
        ViewStyler.stylePrimaryButton(getThemeProvider(), nextButton);
        countryCodeView = (TextView) dialog.findViewById(R.id.country_code);
        ViewStyler.applyFont(getThemeProvider(), countryCodeView);
        ViewStyler.applyPrimaryTextColor(getThemeProvider(), countryCodeView);
        countryCodeView.setOnClickListener(countryCodeClickListener);
        ImageView countryCodeIcon = (ImageView) dialog.findViewById(R.id.country_code_icon);
        countryCodeIcon.setColorFilter(getThemeProvider().getPrimaryColor());
        countryCodeIcon.setOnClickListener(countryCodeClickListener);
        phoneNumberView = (EditText) dialog.findViewById(R.id.phone_number);
        ViewStyler.applyFont(getThemeProvider(), phoneNumberView);
        dialog.findViewById(R.id.phone_number_under_bar).setBackgroundColor(getThemeProvider().getPrimaryColor());
        final View phoneNumberBoundary = dialog.findViewById(R.id.phone_number_boundary);
        // Tapping anywhere in the boundary focuses the field, moves the cursor to the end of the
        // text and asks the input method to show the keyboard.
        phoneNumberBoundary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumberView.requestFocus();
                phoneNumberView.setSelection(phoneNumberView.length());

                if (phoneNumberView != null) {
                    ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(phoneNumberView, 0);
                }
            }
        });
    }

    /**
     * Next and skip are disabled and the spinner shown before submitting, so a second tap cannot
     * submit twice. showError or hideCallInProgress turns Next back on.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nextButton.setEnabled(false);
            nextButton.setIndicatorVisible(true);
            if (skipAndCallButton != null) {
                skipAndCallButton.setEnabled(false);
            }
            presenter.submitNumber();
        }
    };

    /**
     * Attached only in the IVR branch, where skipAndCallButton has been bound, so it needs no null
     * check.
     */
    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nextButton.setEnabled(false);
            nextButton.setIndicatorVisible(true);
            skipAndCallButton.setEnabled(false);
            presenter.skip();
        }
    };

    private View.OnClickListener countryCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRegionCodePicker();
        }
    };

    private TextWatcher phoneNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Only afterTextChanged forwards the text, passing the whole edited buffer to the
        // presenter.
        @Override
        public void afterTextChanged(Editable s) {
            presenter.onTextChanged(s);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 9 is the only one handled. A RESULT_OK result passes its region_code extra
        // to the presenter, and cancelled results are ignored.
        switch (requestCode) {
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    final String regionCode = intent.getStringExtra("region_code");
                    presenter.setRegion(regionCode);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // createCall runs on every resume, before the watcher is attached. Text the presenter sets
        // synchronously inside createCall therefore does not come back through onTextChanged.
        presenter.createCall();
        phoneNumberView.addTextChangedListener(phoneNumberTextWatcher);
    }

    @Override
    public void onPause() {
        if (phoneNumberView != null) {
            // Removing the watcher here means each onResume adds exactly one, so edits are not
            // forwarded twice after a pause and resume. The keyboard is also hidden.
            phoneNumberView.removeTextChangedListener(phoneNumberTextWatcher);
            ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(phoneNumberView.getWindowToken(), 0);
        }
        super.onPause();
    }

    // region PhoneNumberContract.PhoneNumberView
    @Override
    public boolean isViewAttached() {
        return isAdded();
    }

    @Override
    public void setPhoneNumberHint(String number) {
        phoneNumberView.setHint(number);
    }

    @Override
    public void setCountryCode(String countryCode) {
        countryCodeView.setText(countryCode);
    }

    @Override
    public void setPhoneNumber(String number) {
        phoneNumberView.setText(number);
    }

    /**
     * Returns quietly when the fragment is detached or has no manager. Otherwise it shows the
     * picker dialog, tagged with its class name.
     */
    @Override
    public void showRegionCodePicker() {
        final FragmentManager fm = getFragmentManager();
        if (fm == null || !isAdded()) {
            return;
        }
        RegionCodeDialogFragment.newInstance(this).show(fm, RegionCodeDialogFragment.class.getSimpleName());
    }

    @Override
    public void updateHeaderVisibility() {
        final FragmentActivity activity = getActivity();
        if (activity == null || !isAdded()) {
            return;
        }
        // The screen has no header of its own to update.
    }

    @Override
    public void setNextEnabled(boolean isEnabled) {
        nextButton.setEnabled(isEnabled);
    }

    /**
     * Undoes the in-progress state set by the click listeners so the user can retry, then shows
     * the message in an alert dialog if a fragment manager is available.
     */
    @Override
    public void showError(String message) {
        if (!isAdded()) {
            return;
        }
        nextButton.setEnabled(true);
        nextButton.setIndicatorVisible(false);
        if (skipAndCallButton != null) {
            skipAndCallButton.setEnabled(true);
        }

        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        AlertDialogFragment.newInstance(message).show(fm, AlertDialogFragment.class.getSimpleName());
    }

    @Override
    public void showScheduleConfirm() {
        final FragmentManager fm = getFragmentManager();
        // isStateSaved is checked because showing a dialog fragment after the host state has been
        // saved throws IllegalStateException.
        if (fm != null && isAdded() && !isStateSaved()) {
            ScheduleConfirmDialogFragment.newInstance().show(fm, ScheduleConfirmDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void restartUjetActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            // The intent is read before finish(). A UjetActivity host is relaunched with its own
            // intent, and any other host falls back to UjetInternal.startUjetActivity.
            Intent intent = activity.getIntent();
            activity.finish();
            if (activity instanceof UjetActivity) {
                startActivity(intent);
            } else {
                UjetInternal.startUjetActivity();
            }
        }
    }

    @Override
    public void showMenuUpdatedToast() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, R.string.ujet_menu_updated_alert, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void finishActivity() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @Override
    public void showLoading() {
        // Loading looks the same as a call in progress.
        showCallInProgress();
    }

    @Override
    public void showCallInProgress() {
        if (!isAdded()) {
            return;
        }
        // Only Next changes, and the skip button keeps whatever state it already has.
        nextButton.setEnabled(false);
        nextButton.setIndicatorVisible(true);
    }

    @Override
    public void hideCallInProgress() {
        if (!isAdded()) {
            return;
        }
        // Re-enables Next whatever the current text is, leaving the skip button untouched.
        nextButton.setEnabled(true);
        nextButton.setIndicatorVisible(false);
    }
    // endregion
}
