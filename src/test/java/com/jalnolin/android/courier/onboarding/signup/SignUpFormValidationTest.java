/*
 * Checks what sign-up refuses and the error each refusal shows. The presenter is built with a
 * mocked screen, account DAO and network error handler, and both of its schedulers are immediate,
 * so each call under test finishes before the verifications run. The two credential tests stub the
 * screen's email and password, then check both errors and that no sign-up call is made. The server
 * test feeds the presenter a 400 answer whose body carries a field error. The last two tests build
 * a real Form in the activity and record what it emits through a TestSubscriber.
 */
package com.jalnolin.android.courier.onboarding.signup;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.ProtobufHelper;
import com.jalnolin.android.courier.retrofit.RetrofitException;
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.TextField;

import messages.fleet.FleetError;
import messages.fleet.Signup;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/**
 * What sign-up rejects and the error each rejection shows: the presenter's email and password
 * rules, the server's field errors for a form step, and a form step's own field rules (Form).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUpFormValidationTest {

    /**
     * Its stubbed getters feed the presenter the typed email and password, and the tests verify on
     * it the errors the presenter shows.
     */
    private final SignUpScreen screen = mock(SignUpScreen.class);
    private final AccountDao accountDao = mock(AccountDao.class);
    private final NetworkErrorHandler networkErrorHandler = mock(NetworkErrorHandler.class);
    private SignUpPresenter presenter;
    private Activity activity;
    /**
     * Records each submit request a Form emits; userInfoStep subscribes it, so it stays empty when
     * a step is held back.
     */
    private final TestSubscriber<Signup.ApplicationFormSubmitRequest> submitted = new TestSubscriber<>();

    @Before
    public void setUp() {
        // Both the presenter and Form take this real activity as their context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GooglePlayServiceUtilWrapper playServices = mock(GooglePlayServiceUtilWrapper.class);
        // Only this activity is stubbed to have Play services; every other mock gives Mockito's
        // defaults, such as false, null or an empty value.
        when(playServices.checkPlayServices(activity)).thenReturn(true);
        presenter = new SignUpPresenter(screen, mock(PMCSharedPreferences.class), mock(MaterialAlertDialog.class), new Gson(),
                mock(SignUpAnalytics.class), mock(Navigator.class), accountDao, playServices, Schedulers.immediate(),
                networkErrorHandler, mock(UserSubjectUtil.class), mock(PMCMParticle.class), mock(Particule.class),
                mock(DeepLinkController.class), activity, mock(PMCApplication.class), mock(AdaptableSmsVerifier.class),
                mock(LegacyManualSmsVerifier.class), mock(Router.class), mock(LocationUtil.class),
                mock(BlockerManager.class), mock(PMCLocationProvider.class));
        // With the constructor's immediate scheduler, this makes the presenter's observables run
        // on the test thread, so errors are shown before verify is called.
        presenter.setIoScheduler(Schedulers.immediate());
        presenter.onCreate(null, null);
    }

    @Test
    public void aMalformedEmailAndAnEmptyPasswordAreBothShownAndNothingIsSent() {
        // An address with no domain, so the expected error is the malformed-email one, not the
        // empty-email one the next test expects.
        when(screen.getEmail()).thenReturn("courier@");
        when(screen.getPasswordText()).thenReturn("");

        presenter.onLoginClick(false);

        verify(screen).showEmailError(R.string.error_invalid_email);
        verify(screen).showPasswordError(R.string.signup_error_empty_password);
        // The email and password errors must not stop at showing messages: no sign-up request may
        // follow either.
        verify(accountDao, never()).signUp(anyString(), anyString(), any(), anyString());
    }

    @Test
    public void aPasswordUnderSixCharactersIsRejected() {
        // An empty email with a five-character password, one under six, checks both rules in one
        // click, each with its own message.
        when(screen.getEmail()).thenReturn("");
        when(screen.getPasswordText()).thenReturn("12345");

        presenter.onLoginClick(false);

        verify(screen).showEmailError(R.string.error_empty_email);
        verify(screen).showPasswordError(R.string.error_password_too_short);
        verify(accountDao, never()).signUp(anyString(), anyString(), any(), anyString());
    }

    @Test
    public void aFormStepTheServerRejectsShowsEachErrorOnItsField() throws Exception {
        // The body is the JSON form of an ApplicationFormResponse whose one error has the field
        // key "zip" as its title and the text to show as its message.
        String body = ProtobufHelper.messageToJson(Signup.ApplicationFormResponse.newBuilder()
                .addErrors(FleetError.Error.newBuilder().setTitle("zip").setMessage("Enter a 5 digit ZIP code"))
                .build());
        // Wraps a 400 HTTP response carrying that body, as the account DAO's call would fail.
        RetrofitException rejected = RetrofitException.httpError("v2/courier/application",
                new HttpException(Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body))), null);
        // The handler is a mock, so the status code the presenter reads from it must be stubbed to
        // 400.
        when(networkErrorHandler.getStatusCode(any())).thenReturn(400);
        Signup.ApplicationFormSubmitRequest request = Signup.ApplicationFormSubmitRequest.newBuilder().setForm("address").build();
        // Protobuf messages compare by value, so this stub matches the request passed below, built
        // with form "address".
        when(accountDao.postApplication(request)).thenReturn(Observable.error(rejected));

        presenter.postApplication(request);

        verify(screen).showFieldError("zip", "Enter a 5 digit ZIP code");
    }

    /** A step with a required first name and an optional referral code, both blank. */
    private Form userInfoStep() {
        // One component with two TEXT fields, each 1 to 50 characters long: first_name is
        // required, referral_code is not.
        Form form = new Form(activity, Signup.ApplicationForm.newBuilder().setKey("user_info")
                .addComponents(Signup.ApplicationFormComponent.newBuilder()
                        .addFields(textField("first_name", true))
                        .addFields(textField("referral_code", false)))
                .build());
        activity.setContentView(form);
        // Subscribed before any tap, so a request emitted on submit is not missed.
        form.getSubmitRequests().subscribe(submitted);
        return form;
    }

    /**
     * Taps continue. The click debouncer's on/off flag is shared by all views and re-enabled by a
     * posted task, so the main looper runs before and after the tap.
     */
    private static void submit(Form form) {
        shadowOf(Looper.getMainLooper()).idle();
        form.getContinueButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the builder unbuilt, so userInfoStep adds it to the component as it is.
     */
    private static Signup.ApplicationFormComponentField.Builder textField(String key, boolean required) {
        return Signup.ApplicationFormComponentField.newBuilder().setKey(key)
                .setKind(Signup.ApplicationFormComponentField.Kind.TEXT).setRequired(required)
                .setMinLength(1).setMaxLength(50);
    }

    @Test
    public void aRequiredFieldLeftBlankHoldsBackTheStepWithItsMessage() {
        Form form = userInfoStep();

        submit(form);

        // Nothing may be emitted while the required first name is blank.
        submitted.assertNoValues();
        // The error is the app's first_name_empty string, not a generic one.
        assertEquals(activity.getString(R.string.first_name_empty), form.field("first_name").getError());
    }

    @Test
    public void aCompleteStepIsSentWithoutItsBlankOptionalField() {
        Form form = userInfoStep();
        ((TextField) form.field("first_name")).setText("Ada");

        submit(form);

        submitted.assertValueCount(1);
        Signup.ApplicationFormSubmitRequest request = submitted.getOnNextEvents().get(0);
        assertEquals("user_info", request.getForm());
        // Only one data entry is sent, because the blank optional referral_code is left out and
        // only first_name goes through.
        assertEquals(1, request.getDataCount());
        assertEquals("first_name", request.getData(0).getKey());
        assertEquals("Ada", request.getData(0).getValue());
    }
}
