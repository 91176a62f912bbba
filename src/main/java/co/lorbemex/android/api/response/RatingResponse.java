package co.lorbemex.android.api.response;

import co.lorbemex.android.libs.c.c;

public class RatingResponse {

    @c(a = "rating")
    public int rating;
}
