/*
 * Activation checklist screen: a blocker that always reports both blocking and root view, so back
 * presses do nothing and finishing restarts the app from LaunchActivity. onCreate inflates the
 * layout and wires each tappable view to the presenter. The presenter then drives the screen
 * through the show and update methods, and each of these looks its view up again by id. Info sheet
 * choices and the logout confirmation are forwarded unchanged to the presenter.
 */
package com.jalnolin.android.courier.onboarding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.accountstatus.ActivationChecklistItem
import com.jalnolin.android.courier.virtualtour.VirtualTourItemView
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone

@ActivityScope
class ActivationChecklistActivity : ActivationBlockerActivity(), ActivationChecklistScreen {

    override lateinit var presenter: ActivationChecklistPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupActivationStatus()
    }

    /**
     * Inflates the layout before any lookups are made. The other methods depend on this having
     * run, because their findViewById calls search this content.
     */
    override fun setupActivationStatus() {
        setContentView(R.layout.activity_activation_status)

        findViewById<ImageView>(R.id.virtual_tour_list_deliveries).setOnClickListener {
            presenter.onVirtualTourDeliveriesClick()
        }
        findViewById<VirtualTourItemView>(R.id.virtual_tour_list_earnings).setOnClickListener {
            presenter.onVirtualTourEarningsClick()
        }
        findViewById<ImageView>(R.id.activation_status_info_button).setOnClickListener {
            presenter.onInfoClick()
        }
        findViewById<ConstraintLayout>(R.id.vehicle_profile_container_button).setOnClickListener {
            presenter.onVehicleProfileEntryClick()
        }
    }

    override fun showVehicleProfileEntry(show: Boolean) {
        // GONE rather than INVISIBLE, so the entry takes up no space when it is hidden.
        findViewById<ConstraintLayout>(R.id.vehicle_profile_container_button).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showActivationStatusVirtualTourCheckmarks(showDeliveriesCheckmark: Boolean,
                                                           showEarningsCheckmark: Boolean) {
        findViewById<ImageView>(R.id.virtual_tour_list_deliveries_checkmark).visibility =
                if (showDeliveriesCheckmark) View.VISIBLE else View.GONE

        // The earnings checkmark is set only here. Passing false leaves whatever disclosure image
        // the view already shows.
        if (showEarningsCheckmark) {
            findViewById<VirtualTourItemView>(R.id.virtual_tour_list_earnings)
                    .setDisclosureImage(R.drawable.ic_controls_checkmark_selected)
        }
    }

    override fun onInfoHelpCenterClick() {
        presenter.onInfoHelpCenterClick()
    }

    override fun onInfoSignOutClick() {
        presenter.onInfoSignOutClick()
    }

    override fun onInfoCancelClick() {
        presenter.onInfoCancelClick()
    }

    override fun onSignOutClick() {
        presenter.onSignOutClick()
    }

    override fun updateActivationStatus(stepText: String,
                                        item: ActivationChecklistItem,
                                        incompleteProgressFallback: String,
                                        duration: Duration?,
                                        progressStart: Int?,
                                        progressStartDefault: Int,
                                        onCompletedCallback: (() -> Unit)?) {
        // Step text goes through setTextOrMakeViewGone. The item, timing values and completion
        // callback are passed unchanged to the progress view.
        findViewById<TextView>(R.id.activation_status_steps)
                .setTextOrMakeViewGone(stepText)

        findViewById<ActivationStatusProgressView>(R.id.activation_status_progress_view)
                .updateItem(item, incompleteProgressFallback, duration,
                        progressStart, progressStartDefault,
                        onCompletedCallback)
    }

    override fun updateIncompleteProgressText(text: String) {
        findViewById<ActivationStatusProgressView>(R.id.activation_status_progress_view)
                .updateIncompleteProgressText(text)
    }

    /**
     * This matches what the base gate would already do, since isBlocking and isDisplayingRootView
     * both return true here.
     */
    override fun onBackPress() {
        // noop
    }

    /**
     * Returning true makes finishActivity relaunch LaunchActivity in a cleared task.
     */
    override fun isBlocking(): Boolean {
        return true
    }

    override fun isDisplayingRootView(): Boolean {
        return true
    }

}
