/*
 * On each broadcast it receives, it logs an upgrade message and injects its DAOs from the user
 * component. It then restarts the heartbeat service through the waypoint DAO, but only if an
 * account is logged in.
 */
package com.jalnolin.android.courier.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.utils.AccountDao
import javax.inject.Inject

class AppUpdatedReceiver : BroadcastReceiver(){
    @Inject lateinit var accountDao: AccountDao
    @Inject lateinit var waypointDao: WaypointDao

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG, "App upgraded, checking if need to restart services")
        // Injection must come before both DAO calls because the fields are lateinit.
        PMCApplication.getUserComponent(context).inject(this)
        if(accountDao.isLoggedin())
            waypointDao.startHeartbeatService()
    }
}
