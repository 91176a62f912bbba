/*
 * Checks how DeepLinkController matches link strings against real handlers, with Navigator mocked
 * so that the selfie handler's call can be verified. handleLink returns whether any handler took
 * the link, and the screen a handler opened is read back from the activity's shadow. A launch link
 * that arrives before login is held by onBaseActivityStart and released by the first
 * handleAuthDelayedLink call. The share test builds its own controller around
 * ShareDeepLinkHandler, with every scheduler running work immediately.
 */
package com.jalnolin.android.courier.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.deeplink.handler.EarningsDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.SelfieDeepLinkHandler;
import com.jalnolin.android.courier.deeplink.handler.ShareDeepLinkHandler;
import com.jalnolin.android.courier.earnings.EarningsActivity;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.CourierReferralCode;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

/** DeepLinkController's matching of links to handlers, and its keeping of a link until login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkControllerTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh mock with no
     * recorded calls.
     */
    private final Navigator navigator = mock(Navigator.class);
    private DeepLinkController controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        controller = new DeepLinkController(new DeepLinkHandler[] {
                new EarningsDeepLinkHandler(app), new SelfieDeepLinkHandler(app, navigator)},
                mock(PMCMParticle.class), null);
    }

    /** Links are handled from the started activity, as BaseFleetActivity hands it in. */
    private static Activity activity(Intent intent) {
        // setup() takes the activity through create, start and resume, and whatever it starts is
        // recorded on its shadow.
        return Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    /**
     * Each call consumes one recorded start and returns null once none are left.
     */
    private static String nextStartedActivity(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void anAppSchemeLinkOpensItsHandlersScreen() {
        Activity activity = activity(new Intent());
        assertTrue(controller.handleLink(activity, "courier://earnings"));
        assertEquals(EarningsActivity.class.getName(), nextStartedActivity(activity));

        // The show_as_blocker=true query selects the blocker form of the selfie screen instead of
        // a started activity.
        assertTrue(controller.handleLink(activity, "courier://upload_profile_photo?show_as_blocker=true"));
        verify(navigator).showSelfieCaptureScreenAsBlocker();
    }

    @Test
    public void onlyAWholeMatchInTheAppSchemeIsHandled() {
        Activity activity = activity(new Intent());
        // An extra path segment or another scheme matches no handler, so handleLink returns false
        // and leaves everything untouched.
        assertFalse(controller.handleLink(activity, "courier://earnings/today"));
        assertFalse(controller.handleLink(activity, "https://earnings"));
        assertNull(nextStartedActivity(activity));
        verifyNoInteractions(navigator);
    }

    @Test
    public void aUrlLaunchBeforeLoginIsKeptAndHandledOnceAfterLogin() {
        // The link comes in as the activity's ACTION_VIEW data, as it does when the app is
        // launched from outside.
        Activity activity = activity(new Intent(Intent.ACTION_VIEW, Uri.parse("courier://earnings")));
        // The array lets the lambda write a result; it starts as true, so a false afterwards
        // proves the callback ran and reported the link as unhandled.
        boolean[] callbackValue = {true};

        // The false argument means not logged in, so the link is kept rather than handled.
        assertFalse(controller.onBaseActivityStart(false, activity, handled -> {
            callbackValue[0] = handled;
            return Unit.INSTANCE;
        }));
        assertFalse(callbackValue[0]);
        assertNull(nextStartedActivity(activity));

        // The first call after login handles the kept link; the second returns false because the
        // link was cleared.
        assertTrue(controller.handleAuthDelayedLink(activity, false));
        assertEquals(EarningsActivity.class.getName(), nextStartedActivity(activity));
        assertFalse(controller.handleAuthDelayedLink(activity, false));
    }

    @Test
    public void aShareLinkWhoseShortLinkCannotBeMadeSharesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        AccountDao accountDao = mock(AccountDao.class);
        // The cached referral code is parsed from JSON, including the metadata used to build a
        // short link.
        when(accountDao.getCachedCourierReferralCode()).thenReturn(new Gson().fromJson("{\"code\":\"COURIER1A2B\","
                + "\"branch_metadata\":{\"$og_title\":\"Deliver with me\",\"$og_description\":\"Earn on your schedule\","
                + "\"feature\":\"referral\"}}", CourierReferralCode.class));
        WaypointDao waypointDao = mock(WaypointDao.class);
        when(waypointDao.getCourierUuid()).thenReturn("courier-1");
        // Immediate schedulers run the share work synchronously, so the assertions can follow
        // right away.
        ReferralCodeSharer sharer = new ReferralCodeSharer(new PMCSharedPreferences(app, new Gson()), Schedulers.immediate());
        DeepLinkController shareLinks = new DeepLinkController(new DeepLinkHandler[] {
                new ShareDeepLinkHandler(app, sharer, accountDao, waypointDao, Schedulers.immediate())},
                mock(PMCMParticle.class), null);
        // Branch has no session here, so the short link fails as it does offline
        Activity activity = activity(new Intent());
        // The message is URL-encoded with placeholders; the handler claims the link even though no
        // share screen is opened.
        assertTrue(shareLinks.handleLink(activity, "courier://share?flow=sms&share_message=Use%20%7Breferral_code%7D%20%7Blink%7D"));
        assertNull(nextStartedActivity(activity));
    }
}
