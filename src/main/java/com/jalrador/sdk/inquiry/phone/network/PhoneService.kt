/*
 * Declares the HTTP calls of a phone-number verification flow, which Retrofit implements as
 * suspend functions. createVerification posts to the collection path. The other four calls address
 * one verification through the verificationToken path segment, which is filled from the
 * verificationId argument. Each call sends sessionToken unchanged as the Authorization header.
 * Because the return type is Response rather than a bare body, Retrofit does not throw on non-2xx
 * replies, so callers must check the status themselves.
 */
package com.jalrador.sdk.inquiry.phone.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PhoneService {
  @POST("/api/internal/verify/v1/verification/phone-numbers")
  suspend fun createVerification(
    @Header("Authorization") sessionToken: String,
    @Body data: CreateVerificationRequest
  ): Response<CreateVerificationResponse>

  @POST("/api/internal/verify/v1/verification/phone-numbers/{verificationToken}/sms-confirmation-code")
  suspend fun generateConfirmationCode(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationId: String,
    @Body data: GenerateConfirmationCodeRequest
  ): Response<GenerateConfirmationCodeResponse>

  @POST("/api/internal/verify/v1/verification/phone-numbers/{verificationToken}/confirm")
  suspend fun submitConfirmationCode(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationId: String,
    @Body data: SubmitConfirmationCodeRequest
  ): Response<SubmitConfirmationCodeResponse>

  @POST("/api/internal/verify/v1/verification/phone-numbers/{verificationToken}/submit")
  suspend fun submitName(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationId: String,
    @Body data: SubmitNameRequest
  ): Response<SubmitNameResponse>

  /**
   * A GET with no body, whose reply is parsed with the same SubmitNameResponse type that
   * submitName uses.
   */
  @GET("/api/internal/verify/v1/verification/phone-numbers/{verificationToken}")
  suspend fun checkPhoneVerification(
    @Header("Authorization") sessionToken: String,
    @Path("verificationToken") verificationId: String,
  ): Response<SubmitNameResponse>
}
