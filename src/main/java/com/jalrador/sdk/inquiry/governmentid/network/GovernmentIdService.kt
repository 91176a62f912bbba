/*
 * Retrofit interface for the government-id verification endpoints: it creates a verification, then
 * checks, updates, uploads a photo to, and submits one identified by the verificationToken path
 * segment. Every call sends the session token as the Authorization header. Every call is a suspend
 * function returning a Retrofit Response, so non-success HTTP statuses come back as values for the
 * caller to inspect rather than being thrown.
 */
package com.jalrador.sdk.inquiry.governmentid.network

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

internal interface GovernmentIdService {
  @POST("/api/internal/verify/v1/verification/government-ids")
  suspend fun createVerification(
    @Header("Authorization") sessionToken: String,
    @Body request: CreateVerificationRequest
  ): Response<CreateVerificationResponse>

  @GET("/api/internal/verify/v1/verification/government-ids/{verificationToken}")
  suspend fun checkVerification(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationToken: String
  ): Response<CheckVerificationResponse>

  /**
   * The response body is typed Any, so its content is not mapped to a model.
   */
  @PUT("/api/internal/verify/v1/verification/government-ids/{verificationToken}")
  suspend fun updateVerification(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationToken: String,
    @Body request: UpdateVerificationRequest
  ): Response<Any>

  /**
   * This uses the same PUT path as updateVerification, but its body is a multipart form carrying
   * one prebuilt part instead of a JSON request.
   */
  @PUT("/api/internal/verify/v1/verification/government-ids/{verificationToken}")
  @Multipart
  @Headers("Accept: multipart/form-data")
  suspend fun uploadPhoto(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationToken: String,
    @Part photo: MultipartBody.Part
  ): Response<Any>

  /**
   * Submission posts to the "/submit" sub-path of the same verification and, unlike update and
   * upload, maps its reply to a typed response.
   */
  @POST("/api/internal/verify/v1/verification/government-ids/{verificationToken}/submit")
  suspend fun submitVerification(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationToken: String,
    @Body request: SubmitVerificationRequest
  ): Response<SubmitVerificationResponse>
}
