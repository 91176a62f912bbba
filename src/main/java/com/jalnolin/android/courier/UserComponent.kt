/*
 * User-scoped component interface. Its sixteen inject methods each fill the dependencies of one
 * kind of object: the application, preferences, a fragment, services, broadcast receivers, a
 * dialog, a text field, a newsfeed listener and the map app manager. Beyond injection, plus
 * creates a child ActivityComponent from an ActivityModule, userSubjectUtil hands out one object
 * directly, and eagerlyInitializeObjects returns a nullable Unit.
 */
package com.jalnolin.android.courier

import com.jalnolin.android.courier.analytics.PMCustomNewsfeedClickActionListener
import com.jalnolin.android.courier.gcm.GcmRegIntentService
import com.jalnolin.android.courier.gcm.PMGcmListenerService
import com.jalnolin.android.courier.gcm.PushNotificationOpenedReceiver
import com.jalnolin.android.courier.mapapp.WazeManager
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.service.ActivityRecognizedService
import com.jalnolin.android.courier.service.AppUpdatedReceiver
import com.jalnolin.android.courier.service.EventService
import com.jalnolin.android.courier.service.HeartbeatAlarmBroadcastReceiver
import com.jalnolin.android.courier.service.HeartbeatService
import com.jalnolin.android.courier.service.PowerCycleEventReceiver
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.PlosAlertDialog
import com.jalnolin.android.courier.view.TextField

@UserScope
interface UserComponent {
    fun inject(app: PMCApplication)

    fun inject(pmcSharedPreferences: PMCSharedPreferences)

    fun inject(fragment: BaseIncentiveFragment)

    fun inject(service: PMGcmListenerService)

    fun inject(receiver: AppUpdatedReceiver)

    fun inject(receiver: PushNotificationOpenedReceiver)

    fun inject(service: GcmRegIntentService)

    fun inject(plosAlertDialog: PlosAlertDialog)

    fun inject(service: EventService)

    fun inject(receiver: HeartbeatAlarmBroadcastReceiver)

    fun inject(service: HeartbeatService)

    fun inject(customNewsfeedClickActionListener: PMCustomNewsfeedClickActionListener)

    fun inject(receiver: PowerCycleEventReceiver)

    /**
     * The returned ActivityComponent is built from the ActivityModule passed in and is tied to
     * this user-scoped component.
     */
    fun plus(activityModule: ActivityModule): ActivityComponent

    fun userSubjectUtil(): UserSubjectUtil

    fun inject(service: ActivityRecognizedService)

    fun inject(manager: WazeManager)

    fun inject(textField: TextField)

    fun eagerlyInitializeObjects(): Unit?
}
