/*
 * Checks under Robolectric, with a plain Application, that the app's resources resolve by id: a
 * string, a colour, a launcher drawable with a real size, and a font asset whose file name is
 * itself a string resource. It then checks that ids in R classes of other packages equal the ids
 * in this package's R.
 */
package com.jalnolin.android.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringColourDrawableAndFontResolveByName() throws Exception {
        assertEquals("Courier", context.getString(R.string.app_name));
        assertEquals(Color.BLACK, context.getResources().getColor(R.color.black, null));
        Drawable icon = context.getResources().getDrawable(R.drawable.ic_launcher, null);
        assertTrue(icon.getIntrinsicWidth() > 0);
        // The font resource holds an asset path, so the string is looked up first and the file is
        // opened through the AssetManager. A first byte other than -1 shows the file exists and is
        // not empty. Try-with-resources closes the stream.
        try (InputStream font = context.getAssets().open(context.getString(R.string.font_regular))) {
            assertTrue(font.read() >= 0);
        }
    }

    @Test
    public void committedRClassesKeepTheirIds() {
        // Equal ids mean each library R class and the app's R give one name the same integer, so
        // code using either one reaches the same resource.
        assertEquals(com.jalnolin.android.core.R.string.app_name, R.string.app_name);
        assertEquals(com.jalnolin.android.core.R.drawable.ic_launcher, R.drawable.ic_launcher);
        assertEquals(com.jalnolin.android.experiment.R.string.save, R.string.save);
        assertEquals(com.jalnolin.android.experiment.R.id.experiment_name, R.id.experiment_name);
        assertEquals(com.jalnolin.android.experiment.R.id.save, R.id.save);
    }
}
