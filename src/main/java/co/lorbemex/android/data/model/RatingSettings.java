package co.lorbemex.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How a call or chat is rated at its end.
 */
public class RatingSettings {

    /**
     * The end user may add written feedback to the rating.
     */
    @SerializedName("feedback_enabled")
    public boolean feedbackEnabled;
}
