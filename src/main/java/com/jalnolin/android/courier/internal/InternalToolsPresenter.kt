/*
 * Activity-scoped presenter that hands its InternalToolsScreen to BaseActivityPresenter and offers
 * getJobForCourier and toolbar-navigation handlers, both with empty bodies.
 */
package com.jalnolin.android.courier.internal

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.support.InternalToolsScreen

@ActivityScope
class InternalToolsPresenter(
        screen: InternalToolsScreen
) : BaseActivityPresenter(screen) {

    fun getJobForCourier() {

    }

    fun onToolbarNavClicked() {

    }

}
