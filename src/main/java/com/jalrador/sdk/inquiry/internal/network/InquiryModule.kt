/*
 * Builds Retrofit service proxies for the inquiry, phone, basic, government ID and selfie calls
 * from the one Retrofit passed in, so they share its base URL, client and converter. The companion
 * collects the four bindings of the inquiry's own screens and turns any set of bindings into a
 * single ViewRegistry.
 */
package com.jalrador.sdk.inquiry.internal.network

import com.jalrador.sdk.inquiry.basic.network.BasicService
import com.jalrador.sdk.inquiry.governmentid.network.GovernmentIdService
import com.jalrador.sdk.inquiry.internal.InquiryCompleteRunner
import com.jalrador.sdk.inquiry.internal.InquiryCountrySelectRunner
import com.jalrador.sdk.inquiry.internal.InquiryFailRunner
import com.jalrador.sdk.inquiry.internal.InquiryStartRunner
import com.jalrador.sdk.inquiry.phone.network.PhoneService
import com.jalrador.sdk.inquiry.selfie.network.SelfieService
import com.squareup.workflow.ui.ViewBinding
import com.squareup.workflow.ui.ViewRegistry
import retrofit2.Retrofit

/**
 * The verify server's services, all on one Retrofit, and the views of the inquiry's own screens.
 */
internal class InquiryModule {
    /**
     * retrofit.create returns a proxy that turns each annotated interface method into an HTTP
     * call; each call of these methods builds another proxy.
     */
    fun inquiryService(retrofit: Retrofit): InquiryService = retrofit.create(InquiryService::class.java)

    fun phoneService(retrofit: Retrofit): PhoneService = retrofit.create(PhoneService::class.java)

    fun basicService(retrofit: Retrofit): BasicService = retrofit.create(BasicService::class.java)

    fun governmentService(retrofit: Retrofit): GovernmentIdService = retrofit.create(GovernmentIdService::class.java)

    fun selfieService(retrofit: Retrofit): SelfieService = retrofit.create(SelfieService::class.java)

    companion object {
        // JvmStatic lets Java callers reach these functions without going through the Companion
        // instance.
        @JvmStatic
        fun provideViewBindings(): Set<ViewBinding<*>> = setOf(
            InquiryStartRunner,
            InquiryCountrySelectRunner,
            InquiryCompleteRunner,
            InquiryFailRunner
        )

        /** One registry of every step's bindings. */
        @JvmStatic
        fun viewRegistry(viewBindings: Set<@JvmSuppressWildcards ViewBinding<*>>): ViewRegistry =
            ViewRegistry(*viewBindings.toTypedArray())
    }
}
