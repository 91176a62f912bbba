/*
 * Builds VerificationPresenterImpl from the application, the CallSession singleton, the shared
 * LocalRepository, a headless fragment in a FragmentActivity, and a mocked API and view.
 * Robolectric shadows of KeyguardManager and FingerprintManager decide which confirmation methods
 * the device offers. The tests check the order fingerprint, then device lock, then an error. They
 * also check that a failure count of two switches from fingerprint to device lock, and that with
 * no ongoing call or chat nothing is sent.
 */
package co.lorbemex.android.app.request.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * How the agent's verification request confirms the end user: fingerprint while it has not
 * failed, then the device lock, else an error; with no ongoing call or chat nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerificationMethodTest {

    Application app;
    FragmentActivity activity;
    Fragment fragment;
    VerificationContract.VerificationView view;
    UjetApiService api;
    LocalRepository repository;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment at once, so it already has its activity when a presenter
        // is built. The tests then look for the device-lock screen among the activity's started
        // activities.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "verification").commitNow();
        view = mock(VerificationContract.VerificationView.class);
        // Mock booleans default to false, so updateTitle is stubbed to return true.
        when(view.updateTitle()).thenReturn(true);
        api = mock(UjetApiService.class);
        repository = LocalRepository.getInstance(app, new DataSource2());
        // Call and chat are cleared so no test finds an ongoing communication unless it sets one.
        repository.setCall(null);
        repository.setChat(null);
    }

    /**
     * Each call builds a new presenter; the third test uses a second one to see how a fresh start
     * behaves after failures.
     */
    VerificationPresenterImpl presenter() {
        return new VerificationPresenterImpl(app, CallSession.getInstance(), repository, fragment, api, view);
    }

    /**
     * Both the keyguard and the device are marked secure.
     */
    void secureLock() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
    }

    ShadowFingerprintManager fingerprint() {
        return Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
    }

    /**
     * Detected hardware plus one enrolled fingerprint makes fingerprint usable.
     */
    void enrolledFingerprint() {
        fingerprint().setIsHardwareDetected(true);
        fingerprint().setDefaultFingerprints(1);
    }

    @Test
    public void withoutALockOrAFingerprintTheUserIsToldNoMethodExists() {
        presenter().start();

        // With neither method available, the dialog stays up with the error instead of being
        // hidden.
        verify(view).showNoMethodError();
        verify(view, never()).hideDialog();
    }

    @Test
    public void aSecureLockWithoutFingerprintOpensTheDeviceLock() {
        secureLock();

        presenter().start();

        verify(view).hideDialog();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void fingerprintComesFirstAndTheDeviceLockAfterTwoFailures() {
        secureLock();
        enrolledFingerprint();
        VerificationPresenterImpl presenter = presenter();

        presenter.start();
        // With a fingerprint available the dialog stays open while waiting for the finger.
        verify(view, never()).hideDialog();

        // Seeding a count of 1 means the next failure brings it to 2, which is expected to open
        // the device lock.
        presenter.prefs.edit().putInt("failed_count", 1).apply();
        fingerprint().authenticationFails();

        assertEquals(2, presenter.getFailedCount());
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

        // A fresh presenter is expected to go straight to the device lock, so the count of 2 must
        // outlive the presenter in prefs.
        presenter().start();
        verify(view).hideDialog();
    }

    @Test
    public void withNoOngoingCallOrChatNothingIsSentAndTheDialogCloses() {
        VerificationPresenterImpl presenter = presenter();
        // Seeding 1 shows that ending without a call or chat also resets the failure count to 0.
        presenter.prefs.edit().putInt("failed_count", 1).apply();

        presenter.verifyCommunication();

        verify(api, never()).submitVerification(anyString(), anyInt(), any(), any());
        verify(view).dismissDialog2();
        assertEquals(0, presenter.getFailedCount());
    }
}
