/*
 * Turns connectivity-change broadcasts into a stream of ConnectivityStatus values. For each
 * subscription, observeConnectivity registers a receiver. On every broadcast, that receiver asks
 * getConnectivityStatus for the current status. getConnectivityStatus picks the Wi-Fi or mobile
 * helper by the active network's type. The last posted value lives in the shared status field, so
 * repeated values are dropped. Unsubscribing resets that field to UNKNOWN and unregisters the
 * receiver.
 */
package com.jalnolin.android.courier.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.jalnolin.android.courier.utils.ConnectivityStatus
import com.jalnolin.android.courier.utils.RxUtil

import rx.Observable

class NetworkObserver(private val context: Context, private val rxUtil: RxUtil) {

    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    
    /**
     * Shared by every subscription of observeConnectivity. Each broadcast is compared against it,
     * so only changes reach subscribers.
     */
    private var status = ConnectivityStatus.UNKNOWN

    /**
      * Listen for changes in the network connectivity and internet availability
      * and post changes to an observable.
      */
    fun observeConnectivity(): Observable<ConnectivityStatus> {

        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        // Each subscriber gets its own receiver registered with the filter. The cleanup added to
        // the subscriber undoes that registration and forgets the last status.
        val observable = Observable.create<ConnectivityStatus> { subscriber ->

            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val newStatus = getConnectivityStatus()
                    if (newStatus != status) {
                        status = newStatus
                        subscriber.onNext(status)
                    }
                }
            }

            context.registerReceiver(receiver, filter)
            subscriber.add(rxUtil.unsubscribeInUiThread {
                status = ConnectivityStatus.UNKNOWN
                context.unregisterReceiver(receiver)
            })
        }.onBackpressureLatest()
         .defaultIfEmpty(if (isConnected()) ConnectivityStatus.ONLINE else ConnectivityStatus.OFFLINE)

        return observable
    }

    fun isConnected(): Boolean {
        // Reads the status twice. True only for the two HAS_INTERNET values, so a Wi-Fi network
        // whose NetworkInfo is not connected counts as not connected.
        return getConnectivityStatus() == ConnectivityStatus.MOBILE_CONNECTED_HAS_INTERNET
                || getConnectivityStatus() == ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET
    }

    private fun getConnectivityStatus(): ConnectivityStatus {
        // No active network, or one that is neither Wi-Fi nor mobile, yields OFFLINE.
        val activeNetwork = manager.activeNetworkInfo
        if (activeNetwork != null) {
            return when {
                activeNetwork.type == ConnectivityManager.TYPE_WIFI -> getWifiInternetStatus(activeNetwork)
                activeNetwork.type == ConnectivityManager.TYPE_MOBILE -> getMobileInternetStatus(activeNetwork)
                else -> ConnectivityStatus.OFFLINE
            }
        }
        return ConnectivityStatus.OFFLINE
    }

    private fun getWifiInternetStatus(networkInfo: NetworkInfo): ConnectivityStatus {
        // NetworkInfo.isConnected alone decides between the HAS_INTERNET and HAS_NO_INTERNET
        // values.
        return when (networkInfo.isConnected) {
            true -> ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET
            else -> ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET
        }
    }

    private fun getMobileInternetStatus(networkInfo: NetworkInfo): ConnectivityStatus {
        return when (networkInfo.isConnected) {
            true -> ConnectivityStatus.MOBILE_CONNECTED_HAS_INTERNET
            else -> ConnectivityStatus.MOBILE_CONNECTED_HAS_NO_INTERNET
        }
    }
}
