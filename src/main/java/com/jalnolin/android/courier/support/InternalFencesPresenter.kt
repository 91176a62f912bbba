/*
 * Supplies the internal tools line item that lists every fence of the current courier, using
 * InternalFenceUtil to build the rows and showing a toast when no courier is loaded.
 */
package com.jalnolin.android.courier.support

import android.app.Activity
import android.widget.Toast

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.utils.ToastUtil

import javax.inject.Inject

@ActivityScope
class InternalFencesPresenter @Inject constructor(
        val waypointDao: WaypointDao,
        val activity: Activity,
        val fenceUtil: InternalFenceUtil,
        val screen: InternalToolsScreen)
    : InternalToolsItemPresenter {
    override val lineItemModel = InternalToolsActivity.LineItemModel(activity.getString(R.string.view_fences))

    override fun onItemClick() {
        // Read once into a local, so the null check and the fence lookup use the same courier
        // value.
        val courier = waypointDao.courier
        if (courier != null) {
            screen.showList(fenceUtil.getFenceItems(courier.delegate.fencesList))
        } else {
            ToastUtil.safeMakeText(activity, R.string.internal_courier_fences_error_no_courier, Toast.LENGTH_LONG)?.show()
        }
    }
}
