/*
 * Collects the caller's phone number as a full-screen fragment, with the same presenter wiring as
 * the dialog version. onCreate reads the call create type, an optional IVR number and a
 * skip-visibility flag from the arguments and builds a PhoneNumberPresenter with this fragment as
 * its view. onCreateView inflates one of two layouts by call type, styles the title and
 * description, and binds the shared controls. The toolbar menu is replaced with an exit item, and
 * Up pops the back stack. The region picker is pushed as a replacement fragment on the back stack
 * rather than shown as a dialog. User actions go to the presenter, which drives the view through
 * the PhoneNumberView methods.
 */
package co.lorbemex.android.app.call.phonenumber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.call.regionCode.RegionCodeFragment;
import co.lorbemex.android.app.call.scheduled.confirm.ScheduleConfirmDialogFragment;
import co.lorbemex.android.app.error.AlertDialogFragment;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.logging.Logger2;

public class PhoneNumberInputFragment extends BaseFragment implements PhoneNumberContract.PhoneNumberView {

    private PhoneNumberContract.PresenterCallback presenter;

    private FancyButton nextButton;
    private TextView countryCodeView;
    /**
     * Bound only in the InAppIvrCall branch of onCreateView, so it is null for other call types.
     * Code that also runs for the standard layout checks it before use.
     */
    private FancyButton skipAndCallButton;
    private EditText phoneNumberView;

    private CallCreateType callCreateType;
    /**
     * Read from the arguments in onCreate. getBoolean gives false when the key is absent, as for
     * instances built by newInstance. Used only to set the skip button's visibility.
     */
    private boolean skipButtonVisible;

    @Keep
    public PhoneNumberInputFragment() {
    }

    /**
     * Stores the enum by name, which onCreate restores with valueOf. No IVR number or skip flag is
     * set, so both read back as their defaults.
     */
    public static PhoneNumberInputFragment newInstance(CallCreateType callCreateType) {
        Bundle args = new Bundle();
        args.putString("call_create_type", callCreateType.name());

        PhoneNumberInputFragment fragment = new PhoneNumberInputFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adds the IVR phone number for the presenter and the boolean that onCreateView uses for the
     * skip button's visibility.
     */
    public static PhoneNumberInputFragment newInstanceWithSkipOption(CallCreateType callCreateType, String phoneNumber, boolean skipButtonVisibility) {
        Bundle args = new Bundle();
        args.putString("call_create_type", callCreateType.name());
        args.putString("ivr_phone_number", phoneNumber);
        args.putBoolean("skip_button_visibility", skipButtonVisibility);

        PhoneNumberInputFragment fragment = new PhoneNumberInputFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentActivity activity = getActivity();
        // With no host activity the presenter cannot be built. finishActivity returns early in
        // that case too, so setup simply stops.
        if (activity == null) {
            finishActivity();
            return;
        }

        if (getArguments() != null) {
            final String callCreateTypeName = getArguments().getString("call_create_type");
            // valueOf throws if the name is null or matches no CallCreateType constant.
            callCreateType = CallCreateType.valueOf(callCreateTypeName);
            final String ivrPhoneNumber = getArguments().getString("ivr_phone_number");
            skipButtonVisible = getArguments().getBoolean("skip_button_visibility");
            // The presenter receives this fragment as its view, plus collaborators from
            // InternalComponents, and calls back into the region below.
            presenter = new PhoneNumberPresenter(activity, getRepository(),
                    LocalRepository.getInstance(getContext(), InternalComponents.getSerializer()),
                    UjetInternal.getUjetRequestListener(), getSettings(), InternalComponents.getAuthManager(activity), callCreateType, ivrPhoneNumber, this,
                    InternalComponents.getUseCaseRunner(), InternalComponents.provideSavePhoneNumber(activity), InternalComponents.providePhoneNumberRepository(activity),
                    InternalComponents.provideCompanyRequest(activity), InternalComponents.provideGetMenuIdUseCase(activity), InternalComponents.provideMenuDetailUseCase(activity), InternalComponents.provideSessionIdUseCase(activity),
                    InternalComponents.provideStartCallUseCase(getActivity()));
        } else {
            // Without arguments there is no call type to act on, so the host activity is closed.
            Logger2.d("Call create type doesn't exists");
            finishActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view;
        // Relies on callCreateType from onCreate. The IVR layout gets an all-caps short title, the
        // skip button and a description styled but not given text here.
        if (callCreateType == CallCreateType.InAppIvrCall) {
            view = inflater.inflate(R.layout.ujet_fragment_phone_number_input_in_app_ivr, container, false);
            ViewStyler.applyBackgroundColor(getTheme(), view);
            final TextView titleView = (TextView) view.findViewById(R.id.title_view);
            ViewStyler.applyFont(getTheme(), titleView);
            ViewStyler.applyPrimaryTextColor(getTheme(), titleView);
            titleView.setAllCaps(true);
            titleView.setText(R.string.ujet_ask_phone_number_title_lite);

            // Must run before the typeface line below, because phoneNumberView is assigned inside
            // bindViews.
            bindViews(view);

            phoneNumberView.setTypeface(getTheme().getTypeface());
            skipAndCallButton = (FancyButton) view.findViewById(R.id.skip_and_call_button);

            ViewStyler.styleSecondaryButton(getTheme(), skipAndCallButton);
            skipAndCallButton.setVisibility(skipButtonVisible ? View.GONE : View.VISIBLE);
            skipAndCallButton.setOnClickListener(skipClickListener);

            final TextView description = (TextView) view.findViewById(R.id.description);
            ViewStyler.applyFont(getTheme(), description);
            ViewStyler.applySecondaryTextColor(getTheme(), description);
        } else {
            // The standard layout sets both title and description text in code, and has no skip
            // button.
            view = inflater.inflate(R.layout.ujet_fragment_phone_number_input, container, false);
            ViewStyler.applyBackgroundColor(getTheme(), view);
            final TextView titleView = (TextView) view.findViewById(R.id.title_view);
            ViewStyler.applyFont(getTheme(), titleView);
            ViewStyler.applyPrimaryTextColor(getTheme(), titleView);
            titleView.setText(getString(R.string.ujet_ask_phone_number_title));

            final TextView description = (TextView) view.findViewById(R.id.description);
            ViewStyler.applyFont(getTheme(), description);
            ViewStyler.applySecondaryTextColor(getTheme(), description);
            description.setText(R.string.ujet_ask_phone_number_description);

            bindViews(view);
        }

        // Without this call onCreateOptionsMenu would not run, and the exit item would not appear.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the activity or other fragments, so only the exit
        // menu shows.
        menu.clear();
        inflater.inflate(R.menu.ujet_menu_exit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Exit finishes the whole host activity. Up pops the back stack, and without a fragment
        // manager the item is handed to the superclass instead.
        if (item.getItemId() == R.id.ujet_menu_item_exit) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            final FragmentManager fm = getFragmentManager();
            if (fm == null) {
                return super.onOptionsItemSelected(item);
            }
            fm.popBackStack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Next starts disabled until the presenter enables it. The country code text and icon share
     * one listener, and the phone row takes the theme background color.
     */
    private void bindViews(View view) {
        nextButton = (FancyButton) view.findViewById(R.id.next_button);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(nextClickListener);
        ViewStyler.stylePrimaryButton(getTheme(), nextButton);
        countryCodeView = (TextView) view.findViewById(R.id.country_code);
        ViewStyler.applyFont(getTheme(), countryCodeView);
        ViewStyler.applyPrimaryTextColor(getTheme(), countryCodeView);
        countryCodeView.setOnClickListener(countryCodeClickListener);
        ImageView countryCodeIcon = (ImageView) view.findViewById(R.id.country_code_icon);
        countryCodeIcon.setColorFilter(getTheme().getPrimaryColor());
        countryCodeIcon.setOnClickListener(countryCodeClickListener);
        phoneNumberView = (EditText) view.findViewById(R.id.phone_number);
        ViewStyler.applyFont(getTheme(), phoneNumberView);
        view.findViewById(R.id.phone_number_under_bar).setBackgroundColor(getTheme().getPrimaryColor());
        final View phoneNumberBoundary = view.findViewById(R.id.phone_number_boundary);
        // A tap on the boundary focuses the field, moves the cursor to the end and asks for the
        // keyboard.
        phoneNumberBoundary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumberView.requestFocus();
                phoneNumberView.setSelection(phoneNumberView.length());

                if (phoneNumberView != null) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(phoneNumberView, 0);
                }
            }
        });

        LinearLayout phoneNumberLayout = (LinearLayout) view.findViewById(R.id.phone_number_layout);
        phoneNumberLayout.setBackgroundColor(getTheme().getBackgroundColor());
    }

    /**
     * Disables Next and, when present, skip, and shows the spinner before submitting, so repeated
     * taps do not resubmit. showError and hideCallInProgress turn Next back on.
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
     * Only attached in the IVR branch, where skipAndCallButton is bound.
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

        // The whole edited text goes to the presenter after each change.
        @Override
        public void afterTextChanged(Editable s) {
            presenter.onTextChanged(s);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 9 is the only one acted on, and only on RESULT_OK, when the region_code
        // extra is passed to the presenter.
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
        // createCall runs on every resume, and the watcher is attached only afterwards.
        presenter.createCall();
        phoneNumberView.addTextChangedListener(phoneNumberTextWatcher);
    }

    @Override
    public void onPause() {
        // Pairs with the add in onResume so each resume registers exactly one watcher. The
        // keyboard is hidden before the fragment leaves the foreground.
        phoneNumberView.removeTextChangedListener(phoneNumberTextWatcher);
        if (phoneNumberView != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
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

    @Override
    public void showRegionCodePicker() {
        // Replaces this fragment with the picker and adds the change to the back stack, so Back or
        // Up returns here. The picker receives this fragment.
        FragmentNavigator.replaceFragmentWithBackStack(this, RegionCodeFragment.newInstance(this),
                RegionCodeFragment.class.getSimpleName());
    }

    @Override
    public void updateHeaderVisibility() {
        // Returns early when detached. Otherwise there is nothing further to do.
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
     * Restores Next and skip from their in-progress state, then shows the message in an alert
     * dialog when a fragment manager exists.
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
        // Shows the confirmation only while the fragment is added and has a fragment manager.
        final FragmentManager fm = getFragmentManager();
        if (fm != null && isAdded()) {
            ScheduleConfirmDialogFragment.newInstance().show(fm, ScheduleConfirmDialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void restartUjetActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            // The intent is taken before finish(). A UjetActivity host restarts with that same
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
        // Loading uses the same visuals as a call in progress.
        showCallInProgress();
    }

    @Override
    public void showCallInProgress() {
        if (!isAdded()) {
            return;
        }
        // Changes only Next, leaving the skip button as it is.
        nextButton.setEnabled(false);
        nextButton.setIndicatorVisible(true);
    }

    @Override
    public void hideCallInProgress() {
        if (!isAdded()) {
            return;
        }
        // Turns Next back on and hides the spinner, whatever the current phone text is.
        nextButton.setEnabled(true);
        nextButton.setIndicatorVisible(false);
    }
    // endregion
}
