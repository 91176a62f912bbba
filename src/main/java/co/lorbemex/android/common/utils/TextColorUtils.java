package co.lorbemex.android.common.utils;

import android.content.res.ColorStateList;

public class TextColorUtils {

    /**
     * Text colours of a button: the pressed colour while pressed, else the normal colour.
     */
    public static ColorStateList createColorStateList(int normalColor, int pressedColor) {
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[]{pressedColor, normalColor});
    }
}
