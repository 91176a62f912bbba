/*
 * Declares the contract for an order-details screen that shows a header, a scrolling list, a
 * footer and several bottom sheets. Callers build `Header` and `Footer` values and pass them to
 * `update` together with the list's adapter. The `PublishSubject` values inside those models and
 * in the sheet methods are created by the caller and handed to the screen, so the caller holds the
 * same subjects the screen receives. Most sheet methods come in show/hide pairs, and the two
 * animation calls likewise pair starting a hint animation with stopping animations.
 */
package com.jalnolin.android.courier.waypoint.screen

import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveMultipleConfirmationAdapter
import rx.subjects.PublishSubject

interface FleetFiveWorksheetOrderDetailsScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {

    /**
     * `contactButtonClickSubject` defaults to null, so a header can omit it.
     * `helpButtonClickSubject` has no default and must always be supplied.
     */
    data class Header(
        val title: String,
        val subtitle: String,
        val contactButtonClickSubject: PublishSubject<Unit>? = null,
        val helpButtonClickSubject: PublishSubject<Unit>
    )

    /**
     * Every variant passes `buttonText` and `primaryButtonClickSubject` up to this base class, so
     * code can read both without knowing the variant. Because the class is sealed, an exhaustive
     * `when` over `Footer` must cover all seven subclasses.
     */
    sealed class Footer(
        val buttonText: String,
        val primaryButtonClickSubject: PublishSubject<Unit>
    ) {
        class DefaultFooter(
            val title: String,
            val subtitle: String,
            buttonText: String,
            primaryButtonClickSubject: PublishSubject<Unit>
        ) : Footer(buttonText, primaryButtonClickSubject)

        class IconButtonFooter(
            val title: String,
            val subtitle: String,
            buttonText: String,
            val icon: Int,
            primaryButtonClickSubject: PublishSubject<Unit>
        ) : Footer(buttonText, primaryButtonClickSubject)

        /**
         * `subtitle` is a `CharSequence` here, while every other footer takes a `String`, so this
         * variant alone can accept non-`String` text such as a span-styled sequence.
         */
        class SecondaryActionFooter(
            val title: String,
            val subtitle: CharSequence,
            buttonText: String,
            primaryButtonClickSubject: PublishSubject<Unit>,
            val secondaryButtonClickSubject: PublishSubject<Unit>
        ) : Footer(buttonText, primaryButtonClickSubject)

        class SecondaryActionIconButtonFooter(
            val title: String,
            val subtitle: String,
            buttonText: String,
            val icon: Int,
            primaryButtonClickSubject: PublishSubject<Unit>,
            val secondaryButtonClickSubject: PublishSubject<Unit>
        ) : Footer(buttonText, primaryButtonClickSubject)

        class OnlyButtonFooter(
            buttonText: String,
            primaryButtonClickSubject: PublishSubject<Unit>
        ) : Footer(buttonText, primaryButtonClickSubject)

        /**
         * The second subject is named `recaptureReceiptButtonClickSubject`, not
         * `secondaryButtonClickSubject`. A `when` branch must therefore read it by this name.
         */
        class SecondaryActionWithChevronCellFooter(
            val title: String,
            val subtitle: String,
            buttonText: String,
            val cellLabel: String,
            val icon: Int,
            primaryButtonClickSubject: PublishSubject<Unit>,
            val recaptureReceiptButtonClickSubject: PublishSubject<Unit>
        ) : Footer(buttonText, primaryButtonClickSubject)

        class HintIconButtonFooter(
            val hint: String,
            buttonText: String,
            val icon: Int,
            primaryButtonClickSubject: PublishSubject<Unit>
        ) : Footer(buttonText, primaryButtonClickSubject)
    }

    /**
     * Takes the header, adapter and footer in one call, and `reminderText` may be null.
     */
    fun update(header: Header, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, footer: Footer, reminderText: String?)

    fun performCommonlyMissedItemsSheetHintAnimation()

    fun stopAnimations()

    /**
     * Besides the continue subject, the caller passes a plain `dismissAction` callback.
     */
    fun showCommonlyMissedItemsSheet(continueButtonClickSubject: PublishSubject<Unit>,
                                     commonlyMissedItemsAdapter: FleetFiveMultipleConfirmationAdapter,
                                     dismissAction: () -> Unit)

    fun hideCommonlyMissedItemsSheet()

    fun showAddReceiptWarningSheet(okButtonClickSubject: PublishSubject<Unit>)

    fun hideAddReceiptWarningSheet()

    fun showMarkAllItemsWarningSheet(okButtonClickSubject: PublishSubject<Unit>)

    fun hideMarkAllitemsWarningSheet()

    /**
     * `progressPercent` is nullable, so callers may pass null.
     */
    fun updateDividerProgress(progressPercent: Float?)
}
