/*
 * Fragment base that gets navigator, waypointDao and particule in onAttach from the component that
 * PMCApplication.getUserComponent returns. These fields can be used only after attach.
 */
package com.jalnolin.android.courier

import android.content.Context

import androidx.fragment.app.Fragment

import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.navigation.Navigator

import javax.inject.Inject

abstract class BaseIncentiveFragment : Fragment() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var waypointDao: WaypointDao
    @Inject lateinit var particule: Particule

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PMCApplication.getUserComponent(context).inject(this)
    }
}
