package co.lorbemex.android.data.model;

import co.lorbemex.android.libs.c.c;

/**
 * How a call or chat is rated at its end.
 */
public class RatingSettings {

    /**
     * The end user may add written feedback to the rating.
     */
    @c(a = "feedback_enabled")
    public boolean feedbackEnabled;
}
