/*
 * Gives access to a DashboardScreen without tying the caller to its implementation.
 */
package com.jalnolin.android.courier.account

interface DashboardScreenProvider {
    val dashboardScreen: DashboardScreen
}
