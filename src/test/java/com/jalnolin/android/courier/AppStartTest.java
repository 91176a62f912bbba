/*
 * Starts the app as the launcher would and checks that it lands on SignUpActivity, then prints
 * that screen's visible text and saves a bitmap of it. The launcher activity is found through the
 * package manager rather than named, built through Robolectric, and the main looper is drained so
 * posted work runs before the started intent is read. collectTexts walks the decor view tree and
 * savePng draws it. Both need the screen built and the looper idled first, so that its views are
 * inflated and laid out.
 */
package com.jalnolin.android.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric boots the manifest's Application (PMCApplication) and its launcher
 * activity, as a fresh install (not logged in), follows where the launcher routes, prints what that
 * screen shows and writes a PNG of it to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void freshInstallStartsAtSignUp() throws Exception {
        assertTrue("the manifest's Application runs",
                RuntimeEnvironment.getApplication() instanceof PMCApplication);

        // This is the same MAIN/LAUNCHER query a home screen makes, limited to this package so
        // only this app's activities match. Exactly one must answer.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        Class<?> launcherClass = Class.forName(launchers.get(0).activityInfo.name);
        assertEquals(LaunchActivity.class, launcherClass);

        // The intent gets the launcher's class name, so the activity receives the launch intent as
        // a home screen would send it. setup() takes it through create, start and resume and makes
        // it visible.
        Activity launcher = Robolectric.buildActivity(launcherClass.asSubclass(Activity.class),
                launch.setClassName(RuntimeEnvironment.getApplication(), launcherClass.getName()))
                .setup().get();
        // Idling runs work the launcher posted to the main looper rather than did directly, so a
        // posted route is counted.
        shadowOf(Looper.getMainLooper()).idle();

        // A start made through the activity is recorded on its own shadow, and one made through
        // the application context is recorded on the application's shadow, so both are checked.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the launcher routed nowhere", next);
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue("the sign-up screen shows no text", !texts.isEmpty());
        savePng(root, "start-" + screen.getClass().getSimpleName() + ".png");
    }

    private static void collectTexts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden text
        // never reaches the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text that is only whitespace is dropped, and kept text is trimmed, so "  Sign up "
            // is added as "Sign up".
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void savePng(View root, String name) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so this reports a view that was not
        // laid out with a plain message first.
        assertTrue("decor view not laid out", root.getWidth() > 0 && root.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + name);
        // mkdirs creates the folder relative to the working directory when it is missing. Its
        // result is not checked, so any failure shows when the stream opens.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // For PNG, compress ignores the quality argument, and the output is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("wrote " + out.getAbsolutePath() + " " + root.getWidth() + "x" + root.getHeight());
    }
}
