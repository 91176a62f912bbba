package co.lorbemex.android.api.request;

import co.lorbemex.android.libs.c.c;

/**
 * Body of PUT {commType}/{commId}/rating: the score and optional feedback.
 */
public class RatingRequest {

    @c(a = "rating")
    public int rating;

    @c(a = "feedback")
    public String feedback;

    public RatingRequest(int rating, String feedback) {
        this.rating = rating;
        this.feedback = feedback;
    }
}
