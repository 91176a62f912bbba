package com.jalnolin.android.courier.mapapp

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable

/**
 * @param app An enum identifying the Map App.
 * @param appInfo Information about the package name/enabled status.
 * @param appIcon The identifying logo for the app.
 */
class PMApplicationInfo(val app: MapAppManager.MapApp, val appInfo: ApplicationInfo?, val appIcon: Drawable?)
