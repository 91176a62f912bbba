/*
 * Declares the view contract for a worksheet's order-details screen, on top of the sheet and
 * home-state screen contracts. The caller fills the whole view through update and then changes
 * single parts such as the footer, hints and bottom sheets. Button events travel through
 * PublishSubject instances that the caller passes in and can subscribe to.
 */
package com.jalnolin.android.courier.waypoint.screen

import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveMultipleConfirmationAdapter
import rx.subjects.PublishSubject

/**
 * Screen showing the order details of a worksheet.
 */
interface FleetFiveWorksheetOrderDetailsScreenV2 : FleetFiveSheetScreen, FleetFiveHomeStateScreen {

    /**
     * Header Section
     */
    data class Header(
        val title: String,
        val subtitle: String,
        val instructions: String?,
        val contactButtonClickSubject: PublishSubject<Unit>? = null,
        val helpButtonClickSubject: PublishSubject<Unit>
    )

    /**
     * Footer Section
     */
    data class Footer(
        var buttonText: String,
        var primaryButtonClickSubject: PublishSubject<Unit>? = null,
        var buttonIcon: Int? = null,
        var title: String? = null,
        var subtitle: String? = null,
        var subtitleIcon: Int? = null,
        var secondaryButtonClickSubject: PublishSubject<Unit>? = null
    )

    /**
     * The list arrives as a ready-made adapter, and reminderText is nullable.
     */
    fun update(
        header: Header,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        footer: Footer,
        reminderText: String?
    )

    fun showMarkItemHint(index: Int)

    fun hideMarkItemHint()

    fun stopAnimations()

    /**
     * Footer fields are var, so a caller can change one field and pass the same instance again.
     */
    fun displayFooterState(footer: Footer)

    fun showAddReceiptWarningSheet(okButtonClickSubject: PublishSubject<Unit>)

    fun hideAddReceiptWarningSheet()

    /**
     * Unlike the receipt warning sheet, this sheet also gets a plain dismissAction callback next
     * to its subject.
     */
    fun showCommonlyMissedItemsSheet(
        continueButtonClickSubject: PublishSubject<Unit>,
        commonlyMissedItemsAdapter: FleetFiveMultipleConfirmationAdapter,
        dismissAction: () -> Unit
    )

    fun hideCommonlyMissedItemsSheet()

    fun performCommonlyMissedItemsSheetHintAnimation()

}
