/*
 * Declares the Retrofit calls for one basic verification: create it, then read, update or submit
 * it using the token in the path. Every call sends the session token as the Authorization header
 * and suspends until a Response arrives. Callers must check the HTTP status themselves.
 */
package com.jalrador.sdk.inquiry.basic.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface BasicService {
    @POST("/api/internal/verify/v1/verification/basics")
    suspend fun createVerification(
        @Header("Authorization") sessionToken: String,
        @Body request: CreateVerificationRequest,
    ): Response<CreateVerificationResponse>

    /**
     * The verificationToken path segment is the id returned by createVerification, which
     * BasicVerificationWorker emits as its Success token.
     */
    @GET("/api/internal/verify/v1/verification/basics/{verificationToken}")
    suspend fun checkVerification(
        @Header("Authorization") sessionToken: String,
        @Path("verificationToken") verificationToken: String,
    ): Response<CheckVerificationResponse>

    /**
     * The response type is Response<Any>, so the body is not modelled and callers can only rely on
     * the status code.
     */
    @PUT("/api/internal/verify/v1/verification/basics/{verificationToken}")
    suspend fun updateVerification(
        @Header("Authorization") sessionToken: String,
        @Path("verificationToken") verificationToken: String,
        @Body request: UpdateVerificationRequest,
    ): Response<Any>

    @POST("/api/internal/verify/v1/verification/basics/{verificationToken}/submit")
    suspend fun submitVerification(
        @Header("Authorization") sessionToken: String,
        @Path("verificationToken") verificationToken: String,
        @Body request: SubmitVerificationRequest,
    ): Response<SubmitVerificationResponse>
}
