/*
 * Handles a power-cycle broadcast: it logs the intent action remotely, injects its dependencies
 * from the user component and then notifies SystemDao.
 */
package com.jalnolin.android.courier.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.utils.SystemDao

import javax.inject.Inject

class PowerCycleEventReceiver : BroadcastReceiver() {

    @Inject
    lateinit var systemDao: SystemDao

    override fun onReceive(context: Context, intent: Intent) {
        val intentAction = intent.action
        logRemote("Power cycle event received: action=%s".format(intentAction))
        // Injection has to happen before systemDao is touched, because the lateinit field is unset
        // until then.
        PMCApplication.getUserComponent(context).inject(this)
        systemDao.notifyPowerCycleEvent()
    }
}
