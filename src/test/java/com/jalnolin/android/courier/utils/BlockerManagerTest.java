/*
 * Tests BlockerManager with mocked collaborators, a real Robolectric activity and RxJava 1's
 * Schedulers.immediate(), which runs scheduled work on the calling thread, so each result can be
 * checked right after the call returns. setUp stubs a courier who is logged in and off duty or
 * without a courier, and whose local account status is the mocked AccountStatus. Each test then
 * sets only that status's state and what the state needs. One test expects an inactive account to
 * be sent to its sign-up screen once, with no blocker shown. The other expects a suspended account
 * that cannot go online to show the blocker with its message and to fetch the account status.
 */
package com.jalnolin.android.courier.utils;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Activity;
import android.app.Application;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.accountstatus.AccountStatus;
import com.jalnolin.android.courier.model.accountstatus.Message;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.view.FullScreenBlockerDialog;

import messages.fleet.Signup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

/** BlockerManager's decisions: sign-up routing for inactive accounts, the account blocker for blocked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlockerManagerTest {

    private final AccountDao accountDao = mock(AccountDao.class);
    private final WaypointDao waypointDao = mock(WaypointDao.class);
    private final FullScreenBlockerDialog blockerDialog = mock(FullScreenBlockerDialog.class);
    private final Navigator navigator = mock(Navigator.class);
    private final Router router = mock(Router.class);
    /**
     * The object getAccountStatusLocal returns; the tests stub its state, and its flags and
     * message where needed, so the manager sees only these stubbed values.
     */
    private final AccountStatus status = mock(AccountStatus.class);
    private BlockerManager blockerManager;
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so onResume later receives
        // an activity that is already resumed.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only accountDao, waypointDao, blockerDialog, navigator and router are checked or
        // stubbed; the other dependencies are fresh mocks. UserSubjectUtil is a real instance
        // built over mocked preferences.
        blockerManager = new BlockerManager(activity, accountDao, waypointDao, mock(LocationUtil.class),
                mock(GooglePlayServiceUtilWrapper.class), Schedulers.immediate(), mock(ResourceUtil.class),
                mock(PMCApplication.class), new UserSubjectUtil(mock(PMCSharedPreferences.class)), blockerDialog, navigator,
                mock(PermissionUtil.class), router, mock(PMCMParticle.class));
        // Stubs shared by both tests: logged in, local status is the mock, and the waypoint DAO
        // reports off duty or no courier.
        when(accountDao.isLoggedin()).thenReturn(true);
        when(accountDao.getAccountStatusLocal()).thenReturn(status);
        when(waypointDao.isOffDutyOrNoCourier()).thenReturn(true);
    }

    @Test
    public void anInactiveAccountIsRoutedToItsSignUpScreenOnlyOnceWhileItStaysTheSame() {
        // A minimal form whose key is "address". The router is stubbed for this exact instance, so
        // the verify below also checks that the same form object reaches the navigator.
        Signup.ApplicationFormResponse form = Signup.ApplicationFormResponse.newBuilder()
                .setForm(Signup.ApplicationForm.newBuilder().setKey("address"))
                .build();
        when(status.getAccountState()).thenReturn(AccountStatus.AccountState.INACTIVE);
        when(accountDao.readApplicationFormResponse()).thenReturn(form);
        when(router.getNextSignUpScreen(form)).thenReturn(Router.SignUpScreen.FORM);

        // onResume makes one pass and updateBlockers a second. The test expects updateBlockers to
        // return true, and times(1) below proves the second pass did not navigate again.
        blockerManager.onResume(activity);
        assertTrue(blockerManager.updateBlockers());

        verify(navigator, times(1)).showSignUpScreen(true, form, null);
        // any(Message.class) selects the show overload that takes a Message; never() means no
        // blocker appeared on either pass.
        verify(blockerDialog, never()).show(any(), any(Message.class));
    }

    @Test
    public void aSuspendedAccountThatCannotGoOnlineShowsTheAccountBlockerWithItsMessage() {
        Message message = mock(Message.class);
        when(status.getAccountState()).thenReturn(AccountStatus.AccountState.SUSPENDED);
        // The manager is expected to block only when the account cannot go online, so this flag is
        // set explicitly rather than left to the mock's default.
        when(status.canCourierGoOnline()).thenReturn(false);
        when(status.getMessage()).thenReturn(message);

        blockerManager.onResume(activity);

        assertTrue(blockerManager.isAccountBlockerShown());
        verify(blockerDialog).show(activity, message);
        // A plain verify means exactly one call, so onResume fetches the status and application
        // once.
        verify(accountDao).fetchAccountStatusAndApplication();
    }
}
