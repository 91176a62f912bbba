/*
 * Declares the inquiry calls to the verify server's internal API: creating an inquiry, creating a
 * session, and reading or updating an inquiry by ID.
 */
package com.jalrador.sdk.inquiry.internal.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The verify server's inquiry calls. Calls return Response, so a non-2xx status is a value to check.
 */
internal interface InquiryService {
  @POST("/api/internal/verify/v1/inquiries")
  suspend fun createInquiry(
    @Body request: CreateInquiryRequest
  ): Response<CreateInquiryResponse>

  @POST("/api/internal/verify/v1/inquiry-sessions")
  suspend fun createInquirySession(
    @Body request: CreateInquirySessionRequest
  ): Response<CreateInquirySessionResponse>

  /**
   * The session token string is sent unchanged as the Authorization header value.
   */
  @GET("/api/internal/verify/v1/inquiries/{inquiryId}")
  suspend fun checkInquiry(
    @Header("Authorization") sessionToken: String,
    @Path("inquiryId") inquiryId: String
  ): Response<CheckInquiryResponse>

  /**
   * The PATCH returns the same body type as the GET, so an update yields the inquiry's new state
   * in one round trip.
   */
  @PATCH("/api/internal/verify/v1/inquiries/{inquiryId}")
  suspend fun updateInquiry(
    @Header("Authorization") sessionToken: String,
    @Path("inquiryId") inquiryId: String,
    @Body request: UpdateInquiryRequest
  ): Response<CheckInquiryResponse>
}
