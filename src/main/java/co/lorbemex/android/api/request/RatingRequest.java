package co.lorbemex.android.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT {commType}/{commId}/rating: the score and optional feedback.
 */
public class RatingRequest {

    @SerializedName("rating")
    public int rating;

    @SerializedName("feedback")
    public String feedback;

    public RatingRequest(int rating, String feedback) {
        this.rating = rating;
        this.feedback = feedback;
    }
}
