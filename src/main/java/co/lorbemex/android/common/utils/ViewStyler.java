/*
 * Styles views from a ThemeProvider. applyFont and setTextColor walk a view tree: a FancyButton
 * through its label, a TextView directly, and a ViewGroup through each child; other views are left
 * alone. The public methods combine the font with one of the theme's text colours, or set rounded
 * button backgrounds whose pressed fill comes from getPressedColor. Many methods only delegate to
 * another, so changing the target also changes its aliases.
 */
package co.lorbemex.android.common.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

/**
 * Applies the SDK theme's font and colours to the screens' views. A view group is styled through
 * its text children; a FancyButton through its label.
 */
public final class ViewStyler {

    private ViewStyler() {
    }

    public static void applyFont(ThemeProvider theme, View view) {
        Typeface typeface = theme.getTypeface();
        // Without a theme typeface, every view keeps its own font.
        if (typeface == null) {
            return;
        }
        // FancyButton is tested before the generic branches, so a button is styled only through
        // its label.
        if (view instanceof FancyButton) {
            ((FancyButton) view).getTextView().setTypeface(typeface);
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Recursion reaches nested groups at any depth; children added afterwards are not
            // styled.
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(theme, group.getChildAt(i));
            }
        }
    }

    /**
     * The same walk as applyFont, but with the colour passed in, so each public method picks which
     * theme colour to use.
     */
    private static void setTextColor(View view, int color) {
        if (view instanceof FancyButton) {
            ((FancyButton) view).getTextView().setTextColor(color);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), color);
            }
        }
    }

    public static void applyTextColor(ThemeProvider theme, View view) {
        setTextColor(view, theme.getTextColor());
    }

    public static void applyPrimaryTextColor(ThemeProvider theme, View view) {
        setTextColor(view, theme.getTextPrimaryColor());
    }

    public static void applySecondaryTextColor(ThemeProvider theme, View view) {
        setTextColor(view, theme.getTextSecondaryColor());
    }

    public static void applyBackgroundColor(ThemeProvider theme, View view) {
        view.setBackgroundColor(theme.getBackgroundColor());
    }

    public static void applyBackgroundTheme(ThemeProvider theme, View view) {
        // Buttons get the outlined secondary style; any other view gets only the theme background
        // colour.
        if (view instanceof FancyButton) {
            styleSecondaryButton(theme, view);
        } else {
            applyBackgroundColor(theme, view);
        }
    }

    /** Font and primary text colour; buttons get the primary button style. */
    public static void applyStyle(ThemeProvider theme, View view) {
        if (view instanceof FancyButton) {
            stylePrimaryButton(theme, view);
            // Returning here gives buttons white text instead of the primary text colour.
            return;
        }
        applyFont(theme, view);
        applyPrimaryTextColor(theme, view);
    }

    public static void applyTheme(ThemeProvider theme, View view) {
        applyStyle(theme, view);
    }

    public static void applyTextStyle(ThemeProvider theme, View view) {
        applyFont(theme, view);
        applyPrimaryTextColor(theme, view);
    }

    public static void applyTextTheme(ThemeProvider theme, View view) {
        applyTextStyle(theme, view);
    }

    public static void applyTitleStyle(ThemeProvider theme, View view) {
        applyTextStyle(theme, view);
    }

    public static void styleTitle(ThemeProvider theme, View view) {
        applyTitleStyle(theme, view);
    }

    public static void applySubtitleStyle(ThemeProvider theme, View view) {
        applyFont(theme, view);
        applySecondaryTextColor(theme, view);
    }

    public static void applyDescriptionStyle(ThemeProvider theme, View view) {
        applySubtitleStyle(theme, view);
    }

    public static void styleDescription(ThemeProvider theme, View view) {
        applySubtitleStyle(theme, view);
    }

    public static void applyButtonTextStyle(ThemeProvider theme, View view) {
        applyTextStyle(theme, view);
    }

    public static void styleMessage(ThemeProvider theme, View view) {
        applyTextStyle(theme, view);
    }

    public static void styleTimestamp(ThemeProvider theme, View view) {
        applyFont(theme, view);
        // The tertiary text colour is used only by this method.
        setTextColor(view, theme.getTextTertiaryColor());
    }

    /** Filled with the primary colour, white label. */
    public static void stylePrimaryButton(ThemeProvider theme, View button) {
        int color = theme.getPrimaryColor();
        // The border equals the fill, so the one-pixel stroke blends in; only the pressed fill
        // differs.
        button.setBackground(DimensUtils.createRoundedBackground(color, getPressedColor(color),
                color, theme.getButtonRadius()));
        applyFont(theme, button);
        setTextColor(button, Color.WHITE);
    }

    public static void applyPrimaryStyle(ThemeProvider theme, View button) {
        stylePrimaryButton(theme, button);
    }

    /** Outlined in the primary colour, primary-coloured label. */
    public static void styleSecondaryButton(ThemeProvider theme, View button) {
        int color = theme.getPrimaryColor();
        // Fill and pressed fill come from the background colour; the primary colour marks the
        // border and the label.
        button.setBackground(DimensUtils.createRoundedBackground(theme.getBackgroundColor(),
                getPressedColor(theme.getBackgroundColor()), color, theme.getButtonRadius()));
        applyFont(theme, button);
        setTextColor(button, color);
    }

    /** The colour darkened by a fifth, for the pressed state. */
    public static int getPressedColor(int color) {
        // Each colour channel is multiplied by 0.8 and truncated, and alpha is kept; for example
        // 0xFF3366CC becomes 0xFF2851A3 (51→40, 102→81, 204→163).
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.8f),
                (int) (Color.green(color) * 0.8f), (int) (Color.blue(color) * 0.8f));
    }
}
