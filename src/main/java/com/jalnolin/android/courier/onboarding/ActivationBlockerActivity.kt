/*
 * Base screen for activities that can hold the courier on one screen until activation is finished.
 * On resume it starts GCM registration when conditions allow. Back presses and finishing depend on
 * the subclass's isBlocking and isDisplayingRootView answers, and a blocking screen that finishes
 * restarts the app from LaunchActivity. The info action sheet and the logout confirmation share
 * materialAlertDialog, and each choice is routed to an abstract hook that the subclass implements.
 */
package com.jalnolin.android.courier.onboarding

import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper
import com.jalnolin.android.courier.waypoint.ext.getCompat

abstract class ActivationBlockerActivity : BaseFleetActivity(), ActivationBlockerScreen {

    lateinit var accountDao: AccountDao

    lateinit var application: PMCApplication

    lateinit var googlePlayServiceUtilWrapper: GooglePlayServiceUtilWrapper

    override fun onResume() {
        super.onResume()

        // Registration runs only when Play services are present, the application counts at least
        // one activity, and this resume is not part of a configuration change such as a rotation.
        if (googlePlayServiceUtilWrapper.isGooglePlayServiceAvailable() &&
                application.activityCount > 0 &&
                !application.isActivityChangingConfigurations) {

            try {
                accountDao.startGcmRegIntentService()
            } catch (error: IllegalStateException) {
                // Report the failed service start instead of crashing
                this.logRemoteNonFatal(error)
            }
        }
    }

    override fun onBackPress() {
        // Back is swallowed only when the screen blocks and is at its root view. A blocking screen
        // showing a nested view still goes back.
        if (!isBlocking() || !isDisplayingRootView()) {
            super.goBack()
        }
    }

    override fun finishActivity() {
        super.finishActivity()
        // Clearing the task means a blocking screen cannot finish into whatever activity was
        // beneath it, and the app starts over from LaunchActivity.
        if (isBlocking()) {
            with(Intent(activity, LaunchActivity::class.java)) {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(this)
            }
        }
    }

    override fun showInfo() {
        // The click callback maps the tapped position back through this array and matches by
        // string resource, so entries can be reordered without changing the when.
        val infoOptions = arrayOf(
                R.string.help_center_settings_item_title,
                R.string.account_logout,
                R.string.cancel
        )
        materialAlertDialog.setAdapter(object : ArrayAdapter<Int>(activity, R.layout.activitysheet_dialog_list_item, infoOptions) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val adapterContext = context
                return (convertView ?: LayoutInflater.from(context).inflate(R.layout.activitysheet_dialog_list_item, parent, false)).apply {
                    findViewById<TextView>(R.id.text).text = getString(infoOptions[position])

                    // Text and colour are set on every call, so a recycled convertView never keeps
                    // the colour of the row it showed before. Cancel is green and the other rows
                    // use black_l10.
                    val cancelLayoutInt = if (infoOptions[position] == R.string.cancel) {
                        R.color.button_label_green
                    } else {
                        R.color.black_l10
                    }
                    findViewById<TextView>(R.id.text).setTextColor(adapterContext.getCompat().getColor(cancelLayoutInt))
                }
            }
        }, { which ->
            when (infoOptions[which]) {
                R.string.help_center_settings_item_title -> onInfoHelpCenterClick()
                R.string.account_logout -> onInfoSignOutClick()
                R.string.cancel -> onInfoCancelClick()
            }
        }).showAsActivitySheet(this)
    }

    override fun hideInfo() {
        materialAlertDialog.dismiss()
    }

    override fun showSignOutDialog() {
        // If the info sheet is open, it is dismissed first. The logout dialog is then posted to
        // run after the current message, so it is built on the same dialog object only after the
        // dismiss has been handled.
        if (materialAlertDialog.isShowing) {
            materialAlertDialog.dismiss()

            Handler().post(object : Runnable {
                override fun run() {
                    signOutDialog()
                }
            })
        } else {
            signOutDialog()
        }
    }

    private fun signOutDialog() {
        materialAlertDialog.showLogoutConfirmationDialog(resources, null, {
            onSignOutClick()
        })
    }

    protected abstract fun isBlocking(): Boolean
    protected abstract fun onSignOutClick()
    protected abstract fun isDisplayingRootView(): Boolean

    protected abstract fun onInfoHelpCenterClick()
    protected abstract fun onInfoCancelClick()
    protected abstract fun onInfoSignOutClick()

}
