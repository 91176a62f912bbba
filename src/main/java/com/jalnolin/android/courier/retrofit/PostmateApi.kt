/*
 * Retrofit service interface for courier account, signup, feature, capability, agreement, promo,
 * delivery-issue and experiment endpoints. Retrofit turns each annotated method into a request
 * whose path resolves against the client's base URL. The Bunyan methods give absolute URLs, so
 * they bypass that base. Most methods return RxJava 1 Observables that send the request on
 * subscription. Form-encoded methods send their fields as application/x-www-form-urlencoded, while
 * @Body parameters are serialized by whichever converter the Retrofit instance has registered for
 * their type.
 */
package com.jalnolin.android.courier.retrofit

import com.jalnolin.android.courier.capabilities.DriverLicenseResponse
import com.jalnolin.android.courier.model.CourierApiKey
import com.jalnolin.android.courier.model.CourierLocations
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.courier.model.DeliveryIssue
import com.jalnolin.android.courier.model.DeliveryIssues
import com.jalnolin.android.courier.model.Feature
import com.jalnolin.android.courier.model.Features
import com.jalnolin.android.courier.model.MarketStatus
import com.jalnolin.android.courier.model.Zones
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.model.agreements.AgreementAcceptanceContainer
import com.jalnolin.android.courier.model.agreements.AgreementContainer
import com.jalnolin.android.courier.model.capabilities.Capabilities
import com.jalnolin.android.courier.model.capabilities.MvrInformation
import com.jalnolin.android.experiment.models.Experiments
import messages.fleet.Bunyan
import messages.fleet.Fleet
import messages.fleet.Signup
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface PostmateApi {
    @GET("v1/zones")
    fun zones(): Observable<Zones>

    /*
     * Authentication Related
     */

    @FormUrlEncoded
    @POST("v1/login_courier")
    fun login(@Header("Authorization") authKey: String,
              @FieldMap params: Map<String, String>): Observable<CourierApiKey>

    @FormUrlEncoded
    @POST("v1/courier/account/signup")
    fun signup(@Header("Authorization") authKey: String,
               @FieldMap params: Map<String, String>): Observable<CourierApiKey>

    /**
     * Returns a Call rather than an Observable, so nothing is sent until the caller executes or
     * enqueues it; the Void type means the response body is not parsed.
     */
    @POST("v1/logout")
    fun logoutRequest(@Header("Authorization") authKey: String): Call<Void>

    /**
     * Uses the v2 path, unlike the surrounding v1 authentication calls.
     */
    @GET("v2/courier/account/status")
    fun accountStatus(): Observable<AccountStatus>

    /**
     * Sends the address as a single form field; with a Void body the caller only learns whether
     * the request succeeded or failed.
     */
    @FormUrlEncoded
    @POST("v1/forgot_password")
    fun forgetPassword(@Field("email") email: String): Observable<Void>

    /*
     * Application Calls
     */

    @GET("v2/courier/application")
    @Headers("client: courier.android")
    fun getApplication(
            @Query("form") form: String? = null
    ): Observable<Signup.ApplicationFormResponse>

    @POST("v2/courier/application")
    fun postApplication(
            @Body applicationFormSubmitRequest: Signup.ApplicationFormSubmitRequest
    ): Observable<Signup.ApplicationFormResponse>

    /*
     * Feature Calls
     */

    @GET("v1/courier_api/features")
    fun features(): Observable<Features>

    /**
     * Both values fill path segments, and Retrofit URL-encodes them, so a slash inside featureKey
     * is escaped rather than starting a new segment.
     */
    @POST("v1/courier_api/features/{feature_key}/{state}")
    fun setFeature(@Path("feature_key") featureKey: String, @Path("state") state: String): Observable<Feature>

    @GET("v1/courier_api/capabilities/summary")
    fun capabilities(): Observable<Capabilities>

    /*
     *  MVR Calls
     */

    @GET("v1/courier_api/capabilities/vehicles/motor_vehicle_background_check")
    fun mvrInformation(): Observable<MvrInformation>

    /**
     * Same path as mvrInformation but POSTed as form fields, so reads and submissions of the check
     * share one resource.
     */
    @FormUrlEncoded
    @POST("v1/courier_api/capabilities/vehicles/motor_vehicle_background_check")
    fun submitMotorVehicleBackgroundCheck(@FieldMap params: Map<String, String>): Observable<Void>

    /**
     * Form-encoded like the submission above, but the server's answer is parsed into a
     * DriverLicenseResponse instead of being discarded.
     */
    @FormUrlEncoded
    @POST("v1/courier_api/capabilities/vehicles/validate_driver_license")
    fun validateDriverLicense(@FieldMap params: Map<String, String>): Observable<DriverLicenseResponse>

    /*
     * Agreement Calls
     */

    @GET("v1/agreements")
    fun agreements(): Observable<AgreementContainer>

    /**
     * POSTs to the same path that agreements reads from and gets the updated container back.
     */
    @POST("v1/agreements")
    fun acceptAgreements(@Body agreementContainer: AgreementAcceptanceContainer): Observable<AgreementContainer>

    /*
     * Referral Code
     */

    @GET("v1/courier_promo/referral_code")
    fun referralCode(): Observable<CourierReferralCode>

    /*
     * Market Status
     */

    @GET("v1/courier_market_status")
    fun marketStatus(): Observable<MarketStatus>

    /*
     * Courier Location
     */

    @POST("v1/courier/locations")
    fun postCourierLocations(@Body courierLocations: CourierLocations): Observable<Void>

    /*
     * Promo
     */
    @POST("v1/courier_promo/{promo_uuid}/enroll")
    fun enrollInPromo(@Path("promo_uuid") promoUuid: String): Observable<Void>

    /*
     * Get past delivery issues for a job
     */
    @GET("v1/jobs/{delivery_uuid}/issues")
    fun getDeliveryIssues(@Path("delivery_uuid") deliveryUuid: String): Observable<DeliveryIssues>

    /*
     * Post delivery job issue
     */
    @FormUrlEncoded
    @POST("v1/jobs/{delivery_issue_uuid}/issues")
    fun postDeliveryIssue(@Path("delivery_issue_uuid") deliveryIssueUuid: String,
                          @Field("issue_type") typeCode: String,
                          @Field("context") context: String): Observable<DeliveryIssue>

    /*
     * Cancel delivery job issue
     */
    @POST("v1/job_issues/{delivery_issue_uuid}/cancel")
    fun cancelDeliveryIssue(@Path("delivery_issue_uuid") deliveryIssueUuid: String): Observable<DeliveryIssue>

    /*
     * Experiments
     */

    @GET("v1/experiments")
    fun getV1Experiments(@Query("lat") latitude: Double,
                         @Query("lng") longitude: Double): Observable<Experiments>

    /**
     * The protobuf request travels as the JSON body produced by the registered request converter.
     */
    @POST("v2/courier/device/token")
    fun updateDeviceToken(@Body updateRequest: Fleet.DeviceTokenUpdateRequest): Observable<Fleet.DeviceTokenUpdateResponse>


    /*
     * Bunyan event tracking to production
     */
    @POST("https://events.example/v1/events")
    fun sendBunyanEventProduction(@Body event: Bunyan.BunyanEvent): Observable<Void>

    /*
    * Bunyan event tracking to stage
    */
    @POST("https://events-stage.example/v1/events")
    fun sendBunyanEventStage(@Body event: Bunyan.BunyanEvent): Observable<Void>

    /*
     * Bunyan message tracking to production
     */
    @POST("https://events.example/v1/events")
    fun sendBunyanMessageProduction(@Body event: BunyanMessage): Observable<Void>

    /*
     * Bunyan message tracking to stage
     */
    @POST("https://events-stage.example/v1/events")
    fun sendBunyanMessageStage(@Body event: BunyanMessage): Observable<Void>


}
