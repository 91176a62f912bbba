/*
 * Helps screens style their action bar and back arrow, convert between dp, pixels and millimetres
 * using the display metrics, and build Calligraphy typeface spans from font names stored as string
 * resources. Work on a particular screen takes the activity as an argument. Conversions, colours
 * and fonts use the Application passed in at construction.
 */
package com.jalnolin.android.courier.utils;

import android.app.Application;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.waypoint.ext.ContextExtKt;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

@SuppressWarnings("WeakerAccess")
public class UiUtil {
    /**
     * Selects which font string resource getCalligraphyTypeSpan loads.
     */
    public enum CalligraphyType {
        REGULAR,
        MEDIUM,
        BOLD
    }

    private final Application context;

    public UiUtil(Application context) {
        this.context = context;
    }

    /**
     * The colour drawable is built even when the activity has no support action bar, in which case
     * nothing is changed. Passing 0 with the DISPLAY_SHOW_TITLE mask clears only the title flag
     * and leaves the other display options as they were.
     */
    public void setActionBarEnabled(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        ColorDrawable colorDrawable = new ColorDrawable(activity.getResources().getColor(R.color.pm_white_primary));
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayOptions(0, ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setBackgroundDrawable(colorDrawable);
            actionBar.setElevation(0);
        }
    }

    /**
     * When black is true, a dedicated black arrow drawable is used. Otherwise the AppCompat back
     * arrow is mutated before tinting, so the gray filter does not spread to other users of the
     * same drawable. SRC_ATOP keeps the icon's shape and paints it gray.
     */
    public void setupBackArrow(AppCompatActivity activity, boolean black) {
        ActionBar actionBar = activity.getSupportActionBar();
        Drawable backArrowIcon;
        if (black) {
            backArrowIcon = activity.getResources().getDrawable(R.drawable.icn_appbar_back_arrow_black);
        } else {
            backArrowIcon = activity.getResources().getDrawable(R.drawable.abc_ic_ab_back_material).mutate();
            backArrowIcon.setColorFilter(activity.getResources().getColor(R.color.gray), PorterDuff.Mode.SRC_ATOP);
        }
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(backArrowIcon);
        }
    }

    /**
     * Performs conversion from dp to pixels.
     * 
     * @param dp dp (Density-Independent Pixels)
     * @return Pixel
     */
    public int pixelFromDp(float dp) {
        // Rounding is left to the extension function, so use pixelFromDpAsFloat when the
        // fractional part matters.
        return ContextExtKt.dpToPixels(context, dp);
    }

    /**
     * Performs conversion from dp to pixels.
     * @param dp dp (Density-Independent Pixels)
     * @return Pixel
     */
    public float pixelFromDpAsFloat(float dp) {
        // Multiplies dp by the screen density factor: for example, 16 dp on a screen of density
        // 2.0 gives 32.0 pixels.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Performs conversion from pixels to mm.
     *
     * @param pixels Pixels.
     * @return Mm
     */
    public float mmFromPixels(float pixels) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing by xdpi gives inches, and dividing again by 0.03937008 (inches per millimetre)
        // turns that into millimetres. For example, 320 px at 320 xdpi is 1 inch, or about 25.4
        // mm. Only the horizontal density is used.
        return pixels / metrics.xdpi / 0.03937008f;
    }

    public int getLightBlue() {
        return context.getResources().getColor(R.color.android_holo_light_blue);
    }

    public CalligraphyTypefaceSpan getCalligraphyTypeSpan(CalligraphyType type) {
        int fontType;
        switch (type) {
            case MEDIUM:
                fontType = R.string.font_medium;
                break;
            case BOLD:
                fontType = R.string.font_bold;
                break;
            case REGULAR:
            // REGULAR and any unlisted type fall back to the regular font. A null type throws at
            // the switch before any case is reached.
            default:
                fontType = R.string.font_regular;
                break;
        }
        // The string resource supplies the font asset path that TypefaceUtils.load reads from the
        // Application's assets.
        return new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), context.getString(fontType)));
    }
}
