/*
 * Builds the camera-access fragment's view by hand through onCreateView and onViewCreated, without
 * adding the fragment to the activity. It then installs the enable callback and clicks the enable
 * button. The callback sets a flag, and the test checks that the click reached it.
 */
package com.jalnolin.android.courier.selfie;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.jalnolin.android.courier.R;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The selfie camera-access sheet: its enable button reaches the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfieCaptureCameraAccessTest {

    @Test
    public void enableAccessTapReachesACallbackSetAfterTheViewExists() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicBoolean enabled = new AtomicBoolean();
        SelfieCaptureCameraAccessFragment fragment = new SelfieCaptureCameraAccessFragment();
        // The activity only supplies the inflater's context; the null container and null saved
        // state give a fresh view that is not attached to any parent.
        View view = fragment.onCreateView(LayoutInflater.from(activity), null, null);
        fragment.onViewCreated(view, null);
        // Set only now: the button reads the callback at tap time.
        fragment.setEnableAccessClickCallback(() -> { enabled.set(true); return kotlin.Unit.INSTANCE; });

        // The click comes after the callback is set, so it shows that a callback installed late is
        // still the one that runs.
        view.findViewById(R.id.enable_access_btn).performClick();
        assertTrue(enabled.get());
    }
}
