/*
 * Drives the phone number entry screen. It picks a region and keeps the national part of the
 * number formatted as the user types. It enables the next step only for a number libphonenumber
 * accepts as valid, then hands the final number to a CallCreator chosen by call type. The shared
 * state is region, countryCode and nationalNumber; setRegion, initialize and onTextChanged all
 * rewrite it and push the result to the view. createCall must run first: it triggers the creator
 * and loads any saved number into selectedNumber, after which initialize fills the screen.
 */
package co.lorbemex.android.app.call.phonenumber;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.R;
import co.lorbemex.android.UjetRequestListener;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.network.request.AuthManager;
import co.lorbemex.android.app.call.phonenumber.creator.ActionOnlyCallCreator;
import co.lorbemex.android.app.call.phonenumber.creator.CallCreator;
import co.lorbemex.android.app.call.phonenumber.creator.IvrCallCreator;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.call.usecase.StartCallUseCase;
import co.lorbemex.android.clean.domain.company.usecase.CompanyRequest;
import co.lorbemex.android.clean.domain.menu.usecase.GetMenuIdUseCase;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.domain.menu.usecase.MenuDetailUseCase;
import co.lorbemex.android.clean.domain.phonenumber.usecase.CreateCallUseCase;
import co.lorbemex.android.clean.domain.device.usecase.PhoneNumberRepository;
import co.lorbemex.android.clean.domain.session.usecase.SessionIdUseCase;
import co.lorbemex.android.clean.entity.device.PhoneNumber;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.logging.Logger2;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

final class PhoneNumberPresenter implements PhoneNumberContract.PresenterCallback {

    private final Context context;
    private final PhoneNumberContract.PhoneNumberView view;
    private final CallCreateType callType;
    @NonNull
    private final UseCaseRunner callNumberUseCase;
    private final CallCreator creator;
    private final CreateCallUseCase createCallUseCase;
    private final PhoneNumberRepository validateNumberUseCase;

    /**
     * Shared libphonenumber singleton used for parsing, validating, formatting and example
     * numbers; initialize also calls PhoneNumberUtil.getInstance() directly, which returns the
     * same instance.
     */
    private PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

    // Current region, its country code and the national number typed by the user. The nationalNumber
    // is reset when the region changes because it is no longer valid.
    private String region;
    /**
     * Calling code as decimal digits without the plus, for example "1" for region "US";
     * getCountryCodeForRegion yields 0 for an unknown region, so this then becomes "0".
     */
    private String countryCode;
    private String nationalNumber;

    /**
     * Number loaded from PhoneNumberRepository in createCall; initialize prefers it over the typed
     * number when its regionCode matches the current region or no region is set yet.
     */
    PhoneNumber selectedNumber;

    /**
     * Passed unchanged as the second argument of every creator.createCall call.
     */
    @Nullable
    private String callSource;

    PhoneNumberPresenter(
            @NonNull Context context, @NonNull CallSession callSession,
            @NonNull LocalRepository repository, @NonNull UjetRequestListener listener,
            @NonNull UjetApiService ujetApiService, @NonNull AuthManager authManager,
            @NonNull CallCreateType callType, @Nullable String callSource,
            @NonNull PhoneNumberContract.PhoneNumberView view,
            @NonNull UseCaseRunner useCaseRunner,
            @NonNull CreateCallUseCase createCallUseCase,
            @NonNull PhoneNumberRepository validateNumberUseCase,
            @NonNull CompanyRequest sessionUseCase, @NonNull GetMenuIdUseCase menuSettingUseCase,
            @NonNull MenuDetailUseCase menuUseCase, @NonNull SessionIdUseCase sessionUseCase1,
            @NonNull StartCallUseCase startCallUseCase) {

        this.context = Preconditions2.checkNotNull(context);
        this.view = Preconditions2.checkNotNull(view);

        this.callType = callType;
        this.callNumberUseCase = Preconditions2.checkNotNull(useCaseRunner);
        this.createCallUseCase = Preconditions2.checkNotNull(createCallUseCase);
        this.validateNumberUseCase = Preconditions2.checkNotNull(validateNumberUseCase);

        this.callSource = callSource;

        // ActionOnlyCall, Scheduled and InAppIvrCall each get their own creator; any other type
        // leaves creator null, which createCall reports by closing the screen.
        this.creator = callType == CallCreateType.ActionOnlyCall
                ? new ActionOnlyCallCreator(
                context, ujetApiService, repository, listener, view, useCaseRunner, menuSettingUseCase)
                : callType == CallCreateType.Scheduled
                ? new co.lorbemex.android.app.call.phonenumber.creator.PhoneNumberPresenter(context,
                ujetApiService, authManager, repository, view, useCaseRunner,
                new LanguageRepository(repository, InternalComponents.getConfiguration()), menuSettingUseCase)
                : callType == CallCreateType.InAppIvrCall
                ? new IvrCallCreator(context, callSession, useCaseRunner, sessionUseCase, menuUseCase,
                menuSettingUseCase, startCallUseCase, sessionUseCase1, view)
                : null;
    }

    /**
     * Shows the library's example mobile number for the region as the input hint, cut down to its
     * national part the same way typed numbers are.
     */
    private void showExampleNumber() {
        Phonenumber.PhoneNumber exampleNumberObj =
                phoneNumberUtil.getExampleNumberForType(region, PhoneNumberType.MOBILE);
        // The library returns null when it has no mobile example for the region, and the hint is
        // then left as it was.
        if (exampleNumberObj == null) {
            return;
        }
        // Example: an INTERNATIONAL format of "+1 201-555-0123" with countryCode "1" loses "+1" to
        // give " 201-555-0123", then replaceFirst drops the leading space, leaving "201-555-0123".
        String exampleNumber = phoneNumberUtil
                .format(exampleNumberObj, PhoneNumberFormat.INTERNATIONAL)
                .replace("+" + countryCode, "")
                .replaceFirst("[- ]", "");
        view.setPhoneNumberHint(exampleNumber);
    }

    /**
     * Screen entry point; creator.cancel() runs first, which for IvrCallCreator begins its phone
     * number lookup and for ActionOnlyCallCreator does nothing.
     */
    @Override
    public void createCall() {
        if (creator == null) {
            Logger2.debug("Invalid call create type: %s", callType);
            view.finishActivity();
            return;
        }

        creator.cancel();

        // Both outcomes end in initialize, so the screen is filled whether or not a saved number
        // exists; only success sets selectedNumber.
        callNumberUseCase.execute(validateNumberUseCase,
                new PhoneNumberRepository.Params(),
                new AsyncTaskRunner.Callback() {
                    @Override
                    public void onError() {
                        initialize();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        PhoneNumberRepository.Result response =
                                (PhoneNumberRepository.Result) result;
                        PhoneNumberPresenter.this.selectedNumber = response.phoneNumber;
                        initialize();
                    }
                });
    }

    @Override
    public void onTextChanged(Editable numberEditable) {
        String number = numberEditable.toString();
        // Separators and the plus sign are removed so only the digits the user typed reach the
        // formatter.
        String charsToStrip = "[-+()\\s]";
        String reformattedNumber = number.replaceAll(charsToStrip, "");
        if (reformattedNumber == null || reformattedNumber.length() == 0) {
            nationalNumber = "";
        } else {
            // Priming with "+" and the calling code makes the following digits count as the
            // national part of an international number; countryCode must already be set by
            // setRegion or initialize.
            AsYouTypeFormatter aytf = phoneNumberUtil.getAsYouTypeFormatter(countryCode);
            aytf.inputDigit('+');
            for (int i = 0; i < countryCode.length(); i++) {
                aytf.inputDigit(countryCode.charAt(i));
            }

            // Format when user is typing
            String formattedNumber = "";
            // inputDigit returns the whole number formatted so far, so the value after the last
            // digit is the full result; for countryCode "1" and typed "2015550123" it is "+1
            // 201-555-0123".
            for (int i = 0; i < reformattedNumber.length(); i++) {
                formattedNumber = aytf.inputDigit(reformattedNumber.charAt(i));
            }

            // Drops the "+code" prefix and the separator after it, turning "+1 201-555-0123" into
            // "201-555-0123".
            nationalNumber = formattedNumber.replace("+" + countryCode, "").replaceFirst("[- ]", "");
            nationalNumber.replaceAll(charsToStrip, "");
        }

        // Update our edit text if needed
        if (!nationalNumber.equals(number)) {
            // The whole Editable is rewritten only when its text differs, so text already in
            // formatted form is left alone.
            numberEditable.replace(0, numberEditable.length(), nationalNumber);
        }

        // Validate the number
        try {
            // A parse failure disables the submit button.
            Phonenumber.PhoneNumber p = phoneNumberUtil.parse(nationalNumber, region);
            // Region is the default for a number without a leading plus; a valid number enables
            // the next button, and a parse failure disables it.
            boolean validNumber = phoneNumberUtil.isValidNumber(p);
            view.setNextEnabled(validNumber);
        } catch (NumberParseException e) {
            view.setNextEnabled(false);
        }
    }

    /**
     * Recomputes the calling code and clears nationalNumber before initialize redraws the screen;
     * a selectedNumber whose regionCode equals the new region is restored by initialize.
     */
    @Override
    public void setRegion(String region) {
        this.region = region;
        // Preps for parsing
        countryCode = String.valueOf(phoneNumberUtil.getCountryCodeForRegion(region));

        // Reset the national number, because region changed invalidate that
        nationalNumber = null;
        // Reinitialize the phone number
        initialize();
    }

    @Override
    public void onCancel() {
        view.finishActivity();
    }

    @Override
    public void submitNumber() {
        // An empty or unset national number shows the invalid-number error and goes no further.
        if (nationalNumber == null || nationalNumber.isEmpty()) {
            view.showError(context.getString(R.string.ujet_ask_phone_number_invalid_message));
            return;
        }

        // The number handed to the creator, for example "+1 201-555-0123".
        String phoneNumber = String.format("+%s %s", countryCode, nationalNumber);

        PhoneNumber number = new PhoneNumber(countryCode, nationalNumber, region);
        // Saves the typed number through CreateCallUseCase with no result callback, before the
        // creator is called.
        callNumberUseCase.execute(createCallUseCase, new CreateCallUseCase.Params(number));

        creator.createCall(phoneNumber, callSource);
    }

    @Override
    public void skip() {
        // Passes null instead of a number, so the creator proceeds without one.
        creator.createCall(null, callSource);
    }

    /**
     * Resolves region, calling code and national number in priority order, then pushes code, hint,
     * number and button state to the view.
     */
    void initialize() {
        // A saved number from the same region replaces whatever was typed.
        if (selectedNumber != null && region != null && region.equals(selectedNumber.regionCode)) {
            nationalNumber = selectedNumber.phoneNumber;
            countryCode =
                    String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(region));
        }

        // With no region yet, the saved number also decides the region; a saved regionCode "GB",
        // for example, yields countryCode "44".
        if (region == null && selectedNumber != null) {
            region = selectedNumber.regionCode;
            nationalNumber = selectedNumber.phoneNumber;
            countryCode =
                    String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(region));
        }

        // Get the region if we don't have any
        if (TextUtils.isEmpty(region)) {
            // Last resort is the device locale's country; getCountry() can be empty, in which case
            // the calling code becomes "0".
            region = Locale.getDefault().getCountry();
            countryCode = String.valueOf(phoneNumberUtil.getCountryCodeForRegion(region));
        }

        view.setCountryCode("+" + countryCode);

        // Example number
        showExampleNumber();

        // Normalises the stored number to the same national form produced while typing; an
        // unparseable number is left as it was.
        try {
            Phonenumber.PhoneNumber p = phoneNumberUtil.parse(nationalNumber, region);
            nationalNumber = phoneNumberUtil.format(p, PhoneNumberFormat.INTERNATIONAL)
                    .replace("+" + countryCode, "")
                    .replaceFirst("[- ]", "");
        } catch (NumberParseException e) {
            // Do nothing...
        }

        // Keeps the view and the equality check in onTextChanged from ever seeing null.
        if (nationalNumber == null) {
            nationalNumber = "";
        }

        view.setPhoneNumber(nationalNumber);

        // Unlike onTextChanged, a parse failure here leaves the next button in whatever state it
        // had.
        try {
            Phonenumber.PhoneNumber p = phoneNumberUtil.parse(nationalNumber, region);
            boolean validNumber = phoneNumberUtil.isValidNumber(p);
            view.setNextEnabled(validNumber);
        } catch (NumberParseException e) {
            // Do nothing...
        }
    }
}
