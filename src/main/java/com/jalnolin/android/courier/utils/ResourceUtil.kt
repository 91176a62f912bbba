/*
 * Wraps an Android Context to supply localized strings and colors for the courier screens, plus
 * two formatted texts: a payout message and a bag/drink count line. Each property getter reads its
 * resource afresh on every access, and only the Resources object is kept. The package count method
 * builds plain text first, then wraps it in a SpannableString so the separator bullet can be
 * tinted on its own.
 */
package com.jalnolin.android.courier.utils

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.PackageCountData
import com.jalnolin.android.courier.waypoint.ext.compat

class ResourceUtil(private val context: Context) {
    /**
     * Fetched once at construction, so every Resources-based getter below reads through this same
     * instance.
     */
    private val resources: Resources = context.resources

    /**
     * Every getter resolves its resource on each read; callers get no cached copy of the string.
     */
    val genericNetworkError: String
        get() = resources.getString(R.string.generic_network_error)

    val forceQuitError: String
        get() = resources.getString(R.string.force_quit_error)

    val connectionError: String
        get() = resources.getString(R.string.connection_not_available_error)

    val batteryLowErrorTitle: String
        get() = resources.getString(R.string.low_battery_warning)

    val batteryLowErrorBody: String
        get() = resources.getString(R.string.please_charge)

    val batteryLowOffDutyErrorTitle: String
        get() = resources.getString(R.string.force_off_duty)

    val batteryLowOffDutyErrorBody: String
        get() = resources.getString(R.string.battery_too_low)

    val waitingForLocationTryAgain: String
        get() = resources.getString(R.string.waiting_for_location_try_again)

    val locationRequiredForSignup: String
        get() = resources.getString(R.string.location_required_signup)

    val couldntDetermineLocation: String
        get() = resources.getString(R.string.couldnt_determine_location)

    val okayButton: String
        get() = resources.getString(R.string.account_okay)

    val iNeedHelpButton: String
        get() = context.getString(R.string.i_need_help)

    val maintenanceErrorTitle: String
        get() = resources.getString(R.string.maintenance_error_title)

    val maintenanceErrorMessage: String
        get() = resources.getString(R.string.maintenance_error)

    val noWebBrowserError: String
        get() = resources.getString(R.string.error_no_app_web_browser)

    val networkTimeoutTitle: String
        get() = resources.getString(R.string.network_timeout_title)

    val networkTimeoutMessage: String
        get() = resources.getString(R.string.network_timeout_message)

    val forbiddenMessage: String
        get() = resources.getString(R.string.forbidden)

    val deprecatedMessage: String
        get() = resources.getString(R.string.deprecated_version)

    val badRequestMessage: String
        get() = resources.getString(R.string.bad_request)

    val courierIssueCancelButton: String
        get() = resources.getString(R.string.courier_issue_cancel_button)

    val defaultTicketReceivedTitle: String
        get() = resources.getString(R.string.ticket_received_title)

    val defaultTicketReceivedMessage: String
        get() = resources.getString(R.string.ticket_received_message)

    val retryText: String
        get() = resources.getString(R.string.retry)

    val noTelephone: String
        get() = resources.getString(R.string.no_telephone)

    val accountVehicleSelection: String
        get() = resources.getString(R.string.account_vehicle_selection)

    val mvrFieldError: String
        get() = resources.getString(R.string.mvr_field_error)

    val mvrSubmitted: String
        get() = context.getString(R.string.mvr_submitted)

    val mvrIssueDialogMessage: String
        get() = resources.getString(R.string.mvr_issue_dialog_message)

    val vehicleSelectionTitleFirstTime: String
        get() = context.getString(R.string.vehicle_selection_title_first_time)

    val vehicleSelectionDescFirstTime: String
        get() = context.getString(R.string.vehicle_selection_desc_first_time)

    val vehicleSelectionErrorTitle: String
        get() = resources.getString(R.string.vehicle_selection_error_title)

    val vehicleSelectionErrorMessage: String
        get() = resources.getString(R.string.vehicle_selection_error_message)

    /**
     * Returns a packed ARGB color int rather than a resource id.
     */
    val colorLightOrange: Int
        get() = resources.getColor(R.color.light_orange)

    val colorLightRed: Int
        get() = resources.getColor(R.color.light_red)

    val genericError: String
        get() = resources.getString(R.string.generic_error)

    val errorLogoutHasWork: String
        get() = context.getString(R.string.error_logout_has_work)

    /**
     * The given pay text is passed as the format argument of the payout_complete string.
     */
    fun getPayoutString(pay: String): String {
        return context.getString(R.string.payout_complete, pay)
    }

    /**
     * Joins "bags • drinks" text. A part is added only when its count is above zero, and the
     * bullet only when both are, so zero bags and zero or null drinks yields an empty string.
     */
    fun getPackageCountString(packageCountData: PackageCountData): SpannableString {
        val countsBuilder = StringBuilder()
        // Stays null unless a bullet is added, which tells the span step whether there is anything
        // to tint.
        var separatorIndex: Int? = null

        if (packageCountData.bagsCount > 0) {
            // The count picks the plural form and is also passed again as the format argument that
            // fills the number in.
            countsBuilder.append(
                resources.getQuantityString(
                    R.plurals.fleet_five_package_count_order_details_bag_count,
                    packageCountData.bagsCount,
                    packageCountData.bagsCount
                )
            )
        }

        val drinksCount = packageCountData.drinksCount
        // A null drink count is treated like zero: no separator and no drink text.
        if (drinksCount != null) {
            if (drinksCount > 0 && packageCountData.bagsCount > 0) {
                // The +1 skips the leading space of " • ". Example: with "2 bags" (length 6), the
                // space sits at 6 and the bullet at 7.
                separatorIndex = countsBuilder.length + 1
                countsBuilder.append(" \u2022 ")
            }
            if (drinksCount > 0)
                countsBuilder.append(
                    resources.getQuantityString(
                        R.plurals.fleet_five_package_count_order_details_drink_count,
                        drinksCount,
                        drinksCount
                    )
                )
        }
        val packageCountTextString = SpannableString(countsBuilder.toString())

        // Tint the bullet between the bag and drink counts
        separatorIndex?.let {
            // The span covers one character, [it, it + 1), so only the bullet takes the grey
            // colour.
            packageCountTextString.setSpan(
                ForegroundColorSpan(context.compat.getColor(R.color.new_pm_black_40)),
                it,
                it + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return packageCountTextString
    }
}
