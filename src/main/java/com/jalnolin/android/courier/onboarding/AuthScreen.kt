/*
 * Defines what an authentication screen must offer: permission checks and requests, email and
 * password input with per-field errors, a loading view, keyboard hiding and starting the waypoint
 * activity.
 */
package com.jalnolin.android.courier.onboarding

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.model.PMPermission
import rx.Observable

interface AuthScreen : BaseActivityScreen {
    fun getPermissionsObservable(permissions: List<PMPermission>): Observable<Boolean>
    fun arePermissionsGranted(permissions: List<PMPermission>): Boolean
    fun startWaypointActivity()


    fun showEmailError(errorId: Int)
    fun showPasswordError(errorId: Int)
    fun showLoadingView()
    fun hideLoadingView()
    fun clearErrors()
    fun setEmail(email: String)
    fun getEmail(): String
    fun getPasswordText(): String
    fun hideKeyboard()
}
