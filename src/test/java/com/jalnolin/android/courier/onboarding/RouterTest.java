/*
 * Checks the screen that Router.navigateToNextScreen picks, using a mocked Navigator. Each test
 * sets the login state, account state and SMS requirement through account(). It then verifies
 * exactly one navigator call and nothing more. The stored application form passed in is either
 * unfinishedForm, which names a form, or null. The test runs under Robolectric with a plain
 * Application so that a real Activity can be handed to the router.
 */
package com.jalnolin.android.courier.onboarding;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.app.Application;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.accountstatus.AccountStatus;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;

import messages.fleet.CountryCodes;
import messages.fleet.Fleet;
import messages.fleet.Signup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Router's choice of the next screen for each account state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {

    private final AccountDao accountDao = mock(AccountDao.class);
    private final WaypointDao waypointDao = mock(WaypointDao.class);
    private final Navigator navigator = mock(Navigator.class);
    /**
     * The PMCSharedPreferences mock is never stubbed, so any reads the router makes from it get
     * Mockito defaults.
     */
    private final Router router = new Router(accountDao, waypointDao, mock(PMCSharedPreferences.class));
    /**
     * The response still names the "address" form, which is what makes sign-up count as unfinished
     * in the INACTIVE case.
     */
    private final Signup.ApplicationFormResponse unfinishedForm = Signup.ApplicationFormResponse.newBuilder()
            .setForm(Signup.ApplicationForm.newBuilder().setKey("address"))
            .build();
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity to the resumed state. The router passes it on only when it
        // opens the sign-up steps.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every test gets the same US courier, so the routing outcome depends only on the account,
        // the login state and the form.
        when(waypointDao.getCourier()).thenReturn(new Courier(Fleet.Courier.newBuilder()
                .setUuid("c1")
                .setMetadata(Fleet.CourierInfo.newBuilder().setSignupCountryCode(CountryCodes.CountryCode.US))
                .build()));
    }

    /**
     * Each call re-stubs the DAO with a fresh status mock, so the values stubbed in one test
     * cannot carry into another.
     */
    private void account(boolean loggedIn, AccountStatus.AccountState state, boolean smsRequired) {
        AccountStatus status = mock(AccountStatus.class);
        when(status.getAccountState()).thenReturn(state);
        when(status.isSmsVerificationRequired()).thenReturn(smsRequired);
        when(accountDao.isLoggedin()).thenReturn(loggedIn);
        when(accountDao.getAccountStatusLocal()).thenReturn(status);
    }

    @Test
    public void aLoggedOutUserGoesToSignUpWhateverTheAccountSays() {
        // Being logged out outranks ACTIVE, SMS-required and the unfinished form: sign-up opens
        // with true and two nulls, so the stored form is not passed on.
        account(false, AccountStatus.AccountState.ACTIVE, true);
        router.navigateToNextScreen(navigator, activity, unfinishedForm);
        verify(navigator).showSignUpScreen(true, null, null);
        // Fails if the router also opened a second screen or made any other navigator call.
        verifyNoMoreInteractions(navigator);
    }

    @Test
    public void anActiveAccountThatNeedsSmsVerificationGoesToLogin() {
        // When logged in, an ACTIVE account that needs SMS verification goes to login, and the
        // stored form is ignored.
        account(true, AccountStatus.AccountState.ACTIVE, true);
        router.navigateToNextScreen(navigator, activity, unfinishedForm);
        verify(navigator).showLoginScreen(true);
        verifyNoMoreInteractions(navigator);
    }

    @Test
    public void anInactiveAccountWithAnUnfinishedStoredFormGoesToTheSignUpSteps() {
        // INACTIVE with no SMS requirement and a form still named: sign-up opens with false, the
        // form and the activity.
        account(true, AccountStatus.AccountState.INACTIVE, false);
        router.navigateToNextScreen(navigator, activity, unfinishedForm);
        verify(navigator).showSignUpScreen(false, unfinishedForm, activity);
        verifyNoMoreInteractions(navigator);
    }

    @Test
    public void anInactiveAccountWithoutAStoredFormGoesHome() {
        account(true, AccountStatus.AccountState.INACTIVE, false);
        // The same account state as the test above, but with no stored form, so the stored form
        // alone decides between sign-up and the waypoint screen.
        router.navigateToNextScreen(navigator, activity, null);
        verify(navigator).showWaypointScreen(true);
        verifyNoMoreInteractions(navigator);
    }
}
