/*
 * Checks that a sign-up click sends the account fields with the country found for the courier's
 * location, and then shows the first application step. The presenter gets a real Router built over
 * the mocked AccountDao, WaypointDao and preferences. The mocks are stubbed for each step on the
 * way: the location is reverse-geocoded to a US address, the sign-up call returns an API key, the
 * account status is INACTIVE and the application's first step is user_info. One login click must
 * call signUp with the email, password, push token and "US", and must set that step as the root
 * page.
 */
package com.jalnolin.android.courier.onboarding.signup;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.app.Application;
import android.location.Address;
import android.location.Location;

import com.google.gson.Gson;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.CourierApiKey;
import com.jalnolin.android.courier.model.accountstatus.AccountStatus;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier;
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.PMCLocationProvider;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import java.util.Collections;
import java.util.Locale;

import messages.fleet.CountryCodes;
import messages.fleet.Fleet;
import messages.fleet.PayoutBalanceOuterClass;
import messages.fleet.PayoutMethodOuterClass;
import messages.fleet.Signup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Sign up: the account fields go to the sign-up call with the country of the courier's
 * location, and an inactive account is then shown the first application form step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignUpJobTest {

    @Test
    public void signingUpSendsTheAccountFieldsAndOpensTheFirstFormStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SignUpScreen screen = mock(SignUpScreen.class);
        AccountDao accountDao = mock(AccountDao.class);
        WaypointDao waypointDao = mock(WaypointDao.class);
        PMCSharedPreferences prefs = mock(PMCSharedPreferences.class);
        GooglePlayServiceUtilWrapper playServices = mock(GooglePlayServiceUtilWrapper.class);
        PMCLocationProvider locationProvider = mock(PMCLocationProvider.class);

        // A well-formed email and a six-character password, so the presenter's own checks pass and
        // the click goes on to sign-up.
        when(screen.getEmail()).thenReturn("new.courier@example.com");
        when(screen.getPasswordText()).thenReturn("secret1");
        when(playServices.checkPlayServices(activity)).thenReturn(true);
        // This token is the third argument the signUp call is stubbed and verified with.
        when(prefs.getLatestGcmRegToken()).thenReturn("push-token");
        // The location carries no coordinates; the country comes only from the stubbed reverse
        // geocode.
        Location location = new Location("gps");
        Address address = new Address(Locale.US);
        address.setCountryCode("US");
        when(locationProvider.lastFreshLocation(any())).thenReturn(Observable.just(location));
        // any() accepts whatever location and other argument are passed. The address's country
        // code "US" is the fourth argument that signUp expects.
        when(locationProvider.reverseGeocode(any(), any())).thenReturn(Observable.just(address));

        AccountStatus inactive = mock(AccountStatus.class);
        when(inactive.getAccountState()).thenReturn(AccountStatus.AccountState.INACTIVE);
        // The local status is INACTIVE, and the Router reads it through the AccountDao mock.
        when(accountDao.getAccountStatusLocal()).thenReturn(inactive);
        // The courier the Router gets from the WaypointDao has a uuid and the signup country US.
        when(waypointDao.getCourier()).thenReturn(new Courier(Fleet.Courier.newBuilder()
                .setUuid("c1")
                .setMetadata(Fleet.CourierInfo.newBuilder().setSignupCountryCode(CountryCodes.CountryCode.US))
                .build()));
        // Holds only a form with key user_info; setRootPage is verified with exactly this form.
        Signup.ApplicationFormResponse firstStep = Signup.ApplicationFormResponse.newBuilder()
                .setForm(Signup.ApplicationForm.newBuilder().setKey("user_info"))
                .build();
        // Stubbed with the exact arguments only: a call with any other email, password, token or
        // country gets the mock's default null instead of an API key.
        when(accountDao.signUp("new.courier@example.com", "secret1", "push-token", "US"))
                .thenReturn(Observable.just(new CourierApiKey("key")));
        // Bundles the INACTIVE status and the first step with a default payout balance, an empty
        // list and default payout methods.
        when(accountDao.accountStatusAndApplicationObservable()).thenReturn(Observable.just(
                new AccountDao.AccountInfo(inactive, firstStep, PayoutBalanceOuterClass.PayoutBalance.getDefaultInstance(), Collections.emptyList(),
                PayoutMethodOuterClass.ListPayoutMethodsCopy.getDefaultInstance())));
        // Gives back the same first step as the bundle above, so either lookup leads to user_info.
        when(accountDao.getApplication(null)).thenReturn(Observable.just(firstStep));

        SignUpPresenter presenter = new SignUpPresenter(screen, prefs, mock(MaterialAlertDialog.class), new Gson(),
                mock(SignUpAnalytics.class), mock(Navigator.class), accountDao, playServices, Schedulers.immediate(),
                mock(NetworkErrorHandler.class), mock(UserSubjectUtil.class), mock(PMCMParticle.class), mock(Particule.class),
                mock(DeepLinkController.class), activity, mock(PMCApplication.class), mock(AdaptableSmsVerifier.class),
                mock(LegacyManualSmsVerifier.class), new Router(accountDao, waypointDao, prefs), mock(LocationUtil.class),
                mock(BlockerManager.class), locationProvider);
        // Together with the constructor's immediate scheduler, this keeps the whole chain on the
        // test thread, from location through sign-up to the form, so the verifications see its
        // result.
        presenter.setIoScheduler(Schedulers.immediate());
        presenter.onCreate(null, null);

        presenter.onLoginClick(false);

        verify(accountDao).signUp("new.courier@example.com", "secret1", "push-token", "US");
        // The form from the first-step response must be set as the root page, with true as the
        // second argument.
        verify(screen).setRootPage(firstStep.getForm(), true);
    }
}
