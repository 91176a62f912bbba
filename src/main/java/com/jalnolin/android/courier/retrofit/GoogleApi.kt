/*
 * Retrofit declaration of one Directions request: a GET of "json" under the client's base URL,
 * with all five arguments sent as query parameters, emitting one Directions result.
 */
package com.jalnolin.android.courier.retrofit

import com.jalnolin.android.courier.model.Directions
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/** Google Directions API, relative to GoogleRestClient's base URL (.../maps/api/directions/). */
interface GoogleApi {

    /**
     * Retrofit leaves a null key out of the query string entirely.
     */
    @GET("json")
    fun getDirections(@Query("origin") origin: String,
                      @Query("destination") destination: String,
                      @Query("mode") mode: String,
                      @Query("alternatives") alternatives: Boolean,
                      @Query("key") key: String?): Observable<Directions>
}
