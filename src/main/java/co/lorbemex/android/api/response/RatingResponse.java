/*
 * Gson target for a rating answer: the stored score under "rating".
 */
package co.lorbemex.android.api.response;

import com.google.gson.annotations.SerializedName;

public class RatingResponse {

    @SerializedName("rating")
    public int rating;
}
