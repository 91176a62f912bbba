/*
 * Shortcut to the AppComponent returned by the static PMCApplication.getAppComponent().
 */
package com.jalnolin.android.courier.waypoint.ext

import com.jalnolin.android.courier.AppComponent
import com.jalnolin.android.courier.PMCApplication

val PMCApplication.appComponent: AppComponent get() = PMCApplication.getAppComponent()
