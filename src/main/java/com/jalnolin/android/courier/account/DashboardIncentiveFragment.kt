/*
 * Base fragment that holds one incentive message and restores it from serialized bytes on create.
 * It reads the bytes from saved state, or on first creation from the fragment arguments.
 * onSaveInstanceState writes them back under the same key, so the incentive survives recreation.
 */
package com.jalnolin.android.courier.account

import android.os.Bundle

import com.jalnolin.android.courier.BaseIncentiveFragment
import com.jalnolin.android.courier.waypoint.ext.writeTo

import messages.fleet.FleetApiIncentives

open class DashboardIncentiveFragment : BaseIncentiveFragment() {

    lateinit var incentive: FleetApiIncentives.Incentive

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIncentive(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skips the write when incentive was never assigned, because reading an uninitialized
        // lateinit property throws.
        if (this::incentive.isInitialized) {
            incentive.writeTo(INCENTIVE_KEY, outState)
        }
    }

    private fun initIncentive(savedInstanceState: Bundle?) {
        // Saved state takes priority over arguments. If neither holds bytes under INCENTIVE_KEY
        // this throws, so the creator must put the serialized incentive in the arguments.
        val byteArray = savedInstanceState?.getByteArray(INCENTIVE_KEY)
                ?: arguments?.getByteArray(INCENTIVE_KEY)
                ?: throw IllegalStateException("arguments must not be null")
        incentive = FleetApiIncentives.Incentive.parseFrom(byteArray)
    }

    companion object {
        const val INCENTIVE_KEY = "incentiveMessage"
    }
}
