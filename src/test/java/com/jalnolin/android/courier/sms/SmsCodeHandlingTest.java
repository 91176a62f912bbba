/*
 * Checks the app's SMS verification paths under Robolectric. Before each test, setUp subscribes
 * codes to a SilentConfirmationUiSmsVerifier's SMS observation, so its broadcast receiver is
 * registered and its ten-second timeout runs on the TestScheduler clock; the tests then send
 * retriever broadcasts or advance the clock. Other tests build verifiers with mocked
 * collaborators, drive them through the callbacks they hand to a mocked verification dialog, and
 * verify what the delegate and dialog are told.
 */
package com.jalnolin.android.courier.sms;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.jalnolin.android.courier.BaseFleetActivity;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.RxUtil;

import android.app.FragmentManager;

import com.google.protobuf.Any;
import com.jalnolin.android.courier.ActivityComponent;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GrpcUtil;

import io.grpc.protobuf.StatusProto;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import messages.fleet.FleetError;
import messages.fleet.VerificationSms;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/** How the SMS verifiers get the code: read from the retrieved SMS, timed out, or by the chosen verifier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsCodeHandlingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final TestScheduler clock = new TestScheduler();
    private final TestSubscriber<String> codes = new TestSubscriber<>();
    /**
     * A fresh intent for each test, since JUnit makes a new instance per test; the receiver tests
     * fill its extras and then use it to look up registered receivers.
     */
    private final Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);

    @Before
    public void setUp() throws Exception {
        // RxJava operators that default to the computation scheduler, such as timeout, now run on
        // clock, so the ten seconds pass only when a test advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // The retriever's broadcasts come from Play services, which holds SEND_PERMISSION; here the
        // test sends them in its place, so the sender holds it too.
        shadowOf((Application) context).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // Immediate schedulers make its work run synchronously inside each call, so no thread has
        // to be waited on for the Rx steps.
        SilentConfirmationUiSmsVerifier verifier =
                new SilentConfirmationUiSmsVerifier(new RxUtil(), Schedulers.immediate(), Schedulers.immediate());
        // The particule field is assigned directly; a mock makes calls on it do nothing.
        verifier.particule = mock(Particule.class);
        observeSmsReception(verifier).subscribe(codes);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /** observeSmsReception is internal, so its JVM name carries the module name. */
    @SuppressWarnings("unchecked")
    private Observable<String> observeSmsReception(SilentConfirmationUiSmsVerifier verifier) throws Exception {
        // Takes the first declared method whose name starts with observeSmsReception and calls it
        // with the application context. If that method is renamed, the test ends here in an
        // AssertionError.
        for (Method method : SilentConfirmationUiSmsVerifier.class.getDeclaredMethods()) {
            if (method.getName().startsWith("observeSmsReception")) {
                return (Observable<String>) method.invoke(verifier, context);
            }
        }
        throw new AssertionError("observeSmsReception not found");
    }

    /** A permissionless verifier whose every request to the server fails with {@code error}. */
    private PermissionlessUiSmsVerifier verifierFailingWith(Throwable error) {
        PermissionlessUiSmsVerifier verifier = new PermissionlessUiSmsVerifier(Schedulers.immediate(), Schedulers.immediate());
        verifier.particule = mock(Particule.class);
        verifier.sharedPreferences = mock(PMCSharedPreferences.class);
        verifier.accountDao = mock(AccountDao.class);
        verifier.grpcUtil = mock(GrpcUtil.class);
        // Every RPC, whatever its request, emits the given error on subscription. With immediate
        // schedulers, the error reaches the verifier during the call that made the request.
        when(verifier.grpcUtil.getObservableFromRpc(any())).thenReturn(Observable.error(error));
        return verifier;
    }

    /** A screen on which the verification dialog {@code fragment} is shown. */
    private BaseFleetActivity screenShowing(SmsVerificationFragment fragment) {
        when(fragment.isAdded()).thenReturn(true);
        FragmentManager fragments = mock(FragmentManager.class);
        // Any tag finds this fragment, so whatever tag the verifier looks the dialog up by, it
        // gets this mock.
        when(fragments.findFragmentByTag(anyString())).thenReturn(fragment);
        BaseFleetActivity activity = mock(BaseFleetActivity.class);
        when(activity.getFragmentManager()).thenReturn(fragments);
        // A mock component means calls on it get default answers rather than meeting a null
        // component.
        when(activity.getComponent()).thenReturn(mock(ActivityComponent.class));
        return activity;
    }

    @Test
    public void theCodeIsTheLastWordOfTheRetrievedSmsFirstLineAndTheReceiverIsThenRemoved() {
        retrieved.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        // The first line is "<#> Your Fleet code is 482913", and its last word, 482913, is the
        // code expected; the second line plays no part in it.
        retrieved.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Fleet code is 482913\nFA+9qCX9VSu");
        context.sendBroadcast(retrieved);
        // The broadcast reaches the receiver only when the main looper runs its queue.
        shadowOf(Looper.getMainLooper()).idle();

        codes.assertValue("482913");
        codes.assertCompleted();
        assertTrue(shadowOf((Application) context).getReceiversForIntent(retrieved).isEmpty());
    }

    @Test
    public void noSmsWithinTenSecondsEndsInATimeOut() {
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        // Nine seconds in, the stream is still open because the timeout is not yet due.
        codes.assertNoTerminalEvent();

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // The tenth second ends the stream with SmsTimeOutException, and the receiver is
        // unregistered here too.
        codes.assertError(SmsTimeOutException.class);
        assertTrue(shadowOf((Application) context).getReceiversForIntent(retrieved).isEmpty());
    }

    @Test
    public void anUnreadableRetrieverResultIsMissingDataNotACode() {
        // Sent with neither a status nor a message extra, the broadcast yields no code and ends in
        // SmsDataMissingException.
        context.sendBroadcast(retrieved);
        shadowOf(Looper.getMainLooper()).idle();

        codes.assertNoValues();
        codes.assertError(SmsDataMissingException.class);
    }

    @Test
    public void theSilentVerifierIsTheDefaultAndTheLegacyOverridePicksTheManualOne() {
        LegacyManualSmsVerifier legacy = mock(LegacyManualSmsVerifier.class);
        SilentConfirmationUiSmsVerifier silent = mock(SilentConfirmationUiSmsVerifier.class);
        PMCSharedPreferences prefs = mock(PMCSharedPreferences.class);
        AdaptableSmsVerifier adaptable = new AdaptableSmsVerifier(legacy, mock(PermissionlessUiSmsVerifier.class),
                silent, mock(MockSmsVerifier.class), prefs);
        BaseFleetActivity activity = mock(BaseFleetActivity.class);
        SmsVerificationDelegate delegate = mock(SmsVerificationDelegate.class);

        // The override is matched case-sensitively: "legacy" falls back to the silent verifier,
        // and only "Legacy" picks the manual one.
        when(prefs.getSMSVerificationMethodOverride()).thenReturn("legacy");
        adaptable.startVerification(activity, delegate);
        verify(silent).startVerification(activity, delegate);

        when(prefs.getSMSVerificationMethodOverride()).thenReturn("Legacy");
        adaptable.startVerification(activity, delegate);
        verify(legacy).startVerification(activity, delegate);
    }

    @Test
    public void theManualVerifierWithNoServiceNumberReportsItCannotStart() {
        LegacyManualSmsVerifier legacy = new LegacyManualSmsVerifier(mock(PMCSharedPreferences.class),
                mock(com.jalnolin.android.courier.utils.PhoneUtils.class),
                mock(com.jalnolin.android.courier.utils.PackageUtil.class), mock(Particule.class));
        SmsVerificationDelegate delegate = mock(SmsVerificationDelegate.class);
        // With an empty service SMS number, the manual verifier must report that it cannot start
        // rather than completing.
        when(delegate.getServiceSmsPhoneNumber()).thenReturn("");

        legacy.startVerification(mock(BaseFleetActivity.class), delegate);

        verify(delegate).unableToStartSmsVerification();
        verify(delegate, never()).verificationCompleted(true, "");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWrongCodeMarksTheCodeFieldAndDoesNotCompleteVerification() {
        // The error's details pack a ConfirmVerificationSMSError carrying an invalid-code error,
        // which the verifier must turn into a marked code field.
        PermissionlessUiSmsVerifier verifier = verifierFailingWith(StatusProto.toStatusRuntimeException(
                com.google.rpc.Status.newBuilder().setCode(3).addDetails(Any.pack(VerificationSms.ConfirmVerificationSMSError.newBuilder()
                        .setInvalidVerificationCodeError(FleetError.Error.newBuilder().setMessage("wrong code")).build())).build()));
        // With an entered phone number in preferences, startVerification hands the dialog a
        // code-entered callback, which is captured and then called.
        when(verifier.sharedPreferences.getSmsVerificationEnteredPhoneNumber()).thenReturn("4155550100");

        SmsVerificationFragment fragment = mock(SmsVerificationFragment.class);
        BaseFleetActivity activity = screenShowing(fragment);
        SmsVerificationDelegate delegate = mock(SmsVerificationDelegate.class);
        when(delegate.isActive()).thenReturn(true);

        verifier.startVerification(activity, delegate);
        ArgumentCaptor<Function2<String, SmsVerificationFragment, Unit>> codeEntered = ArgumentCaptor.forClass(Function2.class);
        verify(fragment).onVerificationCodeEntered(codeEntered.capture());
        // Entering 000000 sends the code, and the RPC's error comes back within the same call.
        codeEntered.getValue().invoke("000000", fragment);

        // The field error carries no message text, loading ends, and verification never completes.
        verify(fragment).showVerificationCodeFieldError(null);
        verify(delegate).finishedLoading();
        verify(delegate, never()).verificationCompleted(anyBoolean(), anyString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedSmsRequestWithoutErrorDetailsShowsTheErrorDialog() {
        // This error has no details, so the verifier must fall back to the activity's generic
        // error dialog, passing it the very same exception.
        Throwable unavailable = StatusProto.toStatusRuntimeException(
                com.google.rpc.Status.newBuilder().setCode(14).setMessage("unavailable").build());
        PermissionlessUiSmsVerifier verifier = verifierFailingWith(unavailable);

        SmsVerificationFragment fragment = mock(SmsVerificationFragment.class);
        BaseFleetActivity activity = screenShowing(fragment);
        SmsVerificationDelegate delegate = mock(SmsVerificationDelegate.class);
        when(delegate.isActive()).thenReturn(true);

        verifier.startVerification(activity, delegate);
        ArgumentCaptor<Function2<String, SmsVerificationFragment, Unit>> phoneEntered = ArgumentCaptor.forClass(Function2.class);
        verify(fragment).onPhoneNumberEntered(phoneEntered.capture());
        // The mocked preferences hold no entered number, so the dialog is handed a phone-number
        // callback instead; calling it sends the SMS request, which fails at once.
        phoneEntered.getValue().invoke("4155550100", fragment);

        verify(delegate).finishedLoading();
        verify(activity).showDialogForAnyException(unavailable);
    }
}
