package com.jalnolin.android.courier.retrofit

import com.jalnolin.android.courier.model.CreateDeliveryRequest
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

/**
 * Service for creating deliveries in the staging environment.
 */
interface JobGeneratorApi {

    /**
     * The response body is typed Void, so callers observe only success or error.
     */
    @POST("createDelivery")
    fun createJobInStage(@Body request: CreateDeliveryRequest): Observable<Void>
}
