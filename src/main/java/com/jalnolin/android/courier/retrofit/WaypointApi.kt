/*
 * Retrofit service interface for live courier operations: going online and offline, match and
 * waypoint updates, vehicles, incentives, earnings, proofs and uploads. Most bodies are protobuf
 * messages. The signature and receipt calls take a prebuilt RequestBody that is sent as given, and
 * sendSelfie uploads a multipart part. Paths beginning with a slash resolve from the host root and
 * drop any path on the base URL, while the others append to it. Nullable query or header
 * arguments, such as pageToken or courierUuid, are left out of the request when null.
 */
package com.jalnolin.android.courier.retrofit

import com.jalnolin.android.courier.model.UjetPayloadRequest
import com.jalnolin.android.courier.model.UjetPayloadResponse
import messages.fleet.Events
import messages.fleet.Fleet
import messages.fleet.v3.Earnings
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface WaypointApi {

    /*
     * Get current logged-in courier
     */
    @GET("v2/courier/self")
    fun getCourier(): Observable<Fleet.SelfResponse>

    /*
     * Take courier offline
     */
    @POST("v2/courier/offline")
    fun goOffline(): Observable<Fleet.OfflineResponse>

    /*
     * Take courier online
     */
    @POST("v2/courier/online")
    fun goOnline(@Body onlineRequest: Fleet.OnlineRequest): Observable<Fleet.OnlineResponse>

    /*
     * Accept match
     */
    @POST("v2/courier/match/{match_uuid}/accept")
    fun acceptMatch(@Path("match_uuid") matchUuid: String): Observable<Fleet.AcceptMatchResponse>

    /*
     * Reject match
     */
    @POST("v2/courier/match/{match_uuid}/reject")
    fun rejectMatch(@Path("match_uuid") matchUuid: String): Observable<Fleet.RejectMatchResponse>

    /*
     * Update Waypoint status
     */
    @POST("v2/courier/waypoint/{waypoint_uuid}")
    fun waypointUpdate(@Path("waypoint_uuid") uuid: String, @Body waypointUpdate: Fleet.WaypointUpdateRequest): Observable<Fleet.WaypointUpdateResponse>

    /*
     * Get Events
     */
    @GET("v2/courier/events")
    fun getEvents(@Query("token") pageToken: String?, @Query("limit") limit: Int): Observable<Events.EventsResponse>

    /**
     * The vehicle lookups chain: makes give the make uuid for models, and models give the model
     * uuid for years.
     */
    @GET("v2/courier/vehicle_info/colors")
    fun getVehicleColors(): Observable<Fleet.VehicleColorsResponse>

    @GET("v2/courier/vehicle_info/makes")
    fun getVehicleMakes(): Observable<Fleet.VehicleMakesResponse>

    /**
     * makeUuid comes from a VehicleMakesResponse entry and fills one path segment.
     */
    @GET("v2/courier/vehicle_info/{make_uuid}/models")
    fun getVehicleModels(@Path("make_uuid") makeUuid: String): Observable<Fleet.VehicleModelsResponse>

    /**
     * modelUuid comes from a VehicleModelsResponse entry; a make uuid here would hit the wrong
     * resource.
     */
    @GET("v2/courier/vehicle_info/{model_uuid}/years")
    fun getVehicleYears(@Path("model_uuid") modelUuid: String): Observable<Fleet.VehicleYearsResponse>

    /**
     * Save, list and delete share one path and differ only by HTTP method.
     */
    @POST("v2/courier/vehicles")
    fun saveCourierVehicle(@Body courierVehiclesPostRequest: Fleet.CourierVehiclesPostRequest): Observable<Fleet.CourierVehiclesPostResponse>

    @GET("v2/courier/vehicles")
    fun getCourierVehicles(): Observable<Fleet.CourierVehiclesResponse>

    @HTTP(path = "v2/courier/vehicles", method = "DELETE", hasBody = true)
    fun deleteCourierVehicle(@Body deleteRequest: Fleet.CourierVehiclesDeleteRequest): Observable<Fleet.CourierVehiclesDeleteResponse>

    /*
     * Get Incentives
     */
    @GET("v2/courier/incentives/available")
    fun getIncentives(@Query("lat") latitude: Double,
                      @Query("lng") longitude: Double): Observable<Fleet.IncentiveResponse>

    /*
     * Fence Trigger
     */
    @POST("v2/courier/fences")
    fun fenceTrigger(@Header("Courier-UUID") courierUuid: String?,
                     @Body request: Fleet.FenceTriggerRequest): Observable<Fleet.FenceTriggerResponse>

    /*
     * Save Signature
     */
    @POST("v2/courier/delivery/{delivery_uuid}/waypoint/{waypoint_uuid}/signature/{signature_uuid}")
    fun saveSignature(@Path("delivery_uuid") deliveryUuid: String,
                      @Path("waypoint_uuid") waypointUuid: String,
                      @Path("signature_uuid") uuid: String,
                      @Body body: RequestBody): Observable<Fleet.SignaturePostResponse>

    /*
     * Save verification proof
     */
    @POST("/v2/courier/delivery/{delivery_uuid}/waypoint/{waypoint_uuid}/proofs")
    fun saveVerificationProof(@Path("delivery_uuid") deliveryUuid: String,
                              @Path("waypoint_uuid") waypointUuid: String,
                              @Body addVerificationProofRequest: Fleet.AddVerificationProofRequest): Observable<Fleet.AddVerificationProofResponse>

    /*
     * Save Receipt
     */
    @POST("v2/courier/delivery/{delivery_uuid}/receipt/{receipt_uuid}")
    fun saveReceipt(@Path("delivery_uuid") deliveryUuid: String,
                    @Path("receipt_uuid") receiptUuid: String,
                    @Body body: RequestBody): Observable<Fleet.ReceiptPostResponse>

    /*
     * Delete Receipt
     */
    @DELETE("v2/courier/delivery/{delivery_uuid}/receipt/{receipt_uuid}")
    fun deleteReceipt(@Path("delivery_uuid") deliveryUuid: String, @Path("receipt_uuid") receiptUuid: String): Observable<Fleet.ReceiptDeleteResponse>

    /*
     * Update Capabilities
     */
    @POST("v2/courier/capabilities/vehicle_type")
    fun updateCapabilities(@Body vehicleTypeUpdateRequest: Fleet.VehicleTypeUpdateRequest): Observable<Fleet.VehicleTypeUpdateResponse>

    /*
     * Curbside check in
     */
    @POST("v2/courier/curbside_checkin")
    fun performCurbsideCheckIn(@Body request: Fleet.CourierCurbsideCheckinRequest): Observable<Fleet.CourierCurbsideCheckinResponse>


    /**
     *
     * Send courier data
     */
    @POST("v2/courier/data")
    fun postCourierData(@Body courierDataRequest: Fleet.CourierDataRequest): Observable<Void>

    /**
     *  Incentive Calls
     */
    @POST("v2/courier/incentives/by_uuids")
    fun getIncentivesByUuid(@Body incentiveListRequest: Fleet.IncentiveListRequest): Observable<Fleet.IncentiveResponse>

    /**
     * Sent as POST so the expired-incentive query can travel as a protobuf body instead of query
     * parameters.
     */
    @POST("v2/courier/incentives/expired")
    fun getExpiredIncentives(@Body expiredIncentivesRequest: Fleet.ExpiredIncentivesRequest): Observable<Fleet.ExpiredIncentivesResponse>

    /*
     *  Courier Earnings
     */
    @POST("v1/courier/incentive_earnings")
    fun getIncentiveEarnings(@Body getIncentiveEarningsRequest: Earnings.IncentiveEarningsRequest): Observable<Earnings.IncentiveEarningsResponse>


    /*
     *  Courier Earnings
     */
    @POST("/v3/courier/earnings")
    fun getCourierEarningsV3(@Body getEarningsRequest: Earnings.GetEarningsRequest): Observable<Earnings.GetEarningsResponse>

    /*
     * Simulate a card swipe for internal testing
     */
    @POST("v2/internal/courier/simulate_card_swipe")
    fun internalSimulateCardSwipe(): Observable<Void>

    /*
     * Upload courier account photo
     */
    @Multipart
    @POST("v1/courier/account/photo")
    fun sendSelfie(@Part imageFile: MultipartBody.Part): Observable<Void>

    /**
     * The leading slash resolves from the host root. payloadType fills the path segment, and the
     * request is serialized by whichever converter handles UjetPayloadRequest.
     */
    @POST("/v1/courier/ujet/sign/{payload_type}")
    fun signUjetPayload(@Path("payload_type") payloadType: String,
                        @Body ujetPayloadRequest: UjetPayloadRequest): Observable<UjetPayloadResponse>


}
