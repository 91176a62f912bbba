/*
 * Declares the Retrofit HTTP calls for selfie verification. Each one suspends, sends the session
 * token in the Authorization header and returns the raw Response, so callers can check the status
 * before using the body. createVerification posts a request and receives a response holding an id;
 * the other three take a verificationToken path segment and upload a photo, submit, or read the
 * verification's state.
 */
package com.jalrador.sdk.inquiry.selfie.network

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

internal interface SelfieService {

  @POST("/api/internal/verify/v1/verification/selfies")
  suspend fun createVerification(
    @Header("Authorization") sessionToken: String,
    @Body request: CreateVerificationRequest
  ): Response<CreateVerificationResponse>

  /**
   * Sends a multipart body with the single photo part, and the reply body is typed only as Any.
   */
  @Headers("Accept: multipart/form-data")
  @Multipart
  @PUT("/api/internal/verify/v1/verification/selfies/{verificationToken}")
  suspend fun uploadPhoto(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationToken: String,
    @Part photo: MultipartBody.Part
  ): Response<Any>

  @POST("/api/internal/verify/v1/verification/selfies/{verificationToken}/submit")
  suspend fun submitVerification(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationToken: String,
    @Body request: SubmitVerificationRequest
  ): Response<SubmitVerificationResponse>

  /**
   * This GET uses the same path that uploadPhoto sends its PUT to.
   */
  @GET("/api/internal/verify/v1/verification/selfies/{verificationToken}")
  suspend fun checkVerification(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationToken: String
  ): Response<CheckVerificationResponse>
}
