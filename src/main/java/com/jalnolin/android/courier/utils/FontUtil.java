/*
 * Applies the app's four font styles to TextViews through Calligraphy. The constructor reads each
 * font's asset path from string resources once, and each setter hands the matching path to
 * CalligraphyUtils for the given view.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.jalnolin.android.courier.ApplicationScope;
import com.jalnolin.android.courier.R;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

@ApplicationScope
public class FontUtil {

    /**
     * Final and set once in the constructor, so a resource change after construction is not picked
     * up.
     */
    private final String FONT_PATH_REGULAR;
    private final String FONT_PATH_MEDIUM;
    private final String FONT_PATH_BOLD;

    private final String FONT_PATH_ITALIC;

    @Inject
    FontUtil(Resources resources) {
        FONT_PATH_REGULAR = resources.getString(R.string.font_regular);
        FONT_PATH_MEDIUM = resources.getString(R.string.font_medium);
        FONT_PATH_BOLD = resources.getString(R.string.font_bold);
        FONT_PATH_ITALIC = resources.getString(R.string.font_italic);
    }

    public void setTypefaceRegular(Context context, TextView textView) {
        // CalligraphyUtils loads the typeface from this asset path and sets it on the view.
        CalligraphyUtils.applyFontToTextView(context, textView, FONT_PATH_REGULAR);
    }

    public void setTypefaceMedium(Context context, TextView textView) {
        CalligraphyUtils.applyFontToTextView(context, textView, FONT_PATH_MEDIUM);
    }

    public void setTypefaceBold(Context context, TextView textView) {
        CalligraphyUtils.applyFontToTextView(context, textView, FONT_PATH_BOLD);
    }

    public void setTypefaceItalic(Context context, TextView textView) {
        CalligraphyUtils.applyFontToTextView(context, textView, FONT_PATH_ITALIC);
    }
}
