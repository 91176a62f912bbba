package co.lorbemex.android.common.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Sizes and colours from resources.
 */
public final class DimensUtils {

    private DimensUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The font at that path in the assets, or the fallback when the path is empty or the font
     * can't be read.
     */
    public static Typeface getTypeface(Context context, String assetPath, Typeface fallback) {
        if (assetPath == null || assetPath.isEmpty()) {
            return fallback;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), assetPath);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * A rounded rectangle filled with color, pressedColor while pressed, with a one-pixel border
     * of borderColor.
     */
    public static Drawable createRoundedBackground(int color, int pressedColor, int borderColor, float radius) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, rounded(pressedColor, borderColor, radius));
        states.addState(new int[]{}, rounded(color, borderColor, radius));
        return states;
    }

    private static GradientDrawable rounded(int color, int borderColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, borderColor);
        return drawable;
    }
}
