/*
 * Builds a customer-contact sheet on top of FleetFiveSheetView. init inflates the sheet body and
 * makes the sheet wrap its content. update then fills a second stub with the layout for one of
 * four Header kinds and connects the message, phone and secondary buttons to the PublishSubjects
 * the caller passes in. setScreenState changes the title, avatar, spinner and error text only for
 * ContactCustomerHeaderWithDescription, and it uses the views that update filled, so update must
 * run first. cancelPendingUIEventsOnButtons drops pending input on the two contact buttons.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.view.FleetFiveAvatarImageView
import com.jalnolin.android.courier.view.WaypointImage
import com.jalnolin.android.courier.view.WaypointPlaceholderImage
import com.jalnolin.android.courier.waypoint.screen.FleetFiveContactCustomerScreen
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOverviewScreen

import rx.subjects.PublishSubject

/**
 * JvmOverloads produces the one-, two- and three-argument constructors that Android uses when it
 * builds a view from XML or from code.
 */
@ActivityScope
class FleetFiveContactCustomerView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveContactCustomerScreen {

    /**
     * Each subclass picks the layout that update inflates and carries the text and image data for
     * it. Only ActionSecondaryHeader brings a subject for the secondary button.
     */
    sealed class Header {
        class ContactCustomerHeader(val title: String,
                                    val imageLoader: ImageLoaderManager,
                                    val profileImage: FleetFiveWorksheetOverviewScreen.FleetFiveWorksheetProfileImage):Header()
        /**
         * displayName is not shown by update. setScreenState puts it into the unverified
         * instruction text.
         */
        class ContactCustomerHeaderWithDescription(val title: String,
                                                   val description: String,
                                                   val imageLoader: ImageLoaderManager,
                                                   val profileImage: FleetFiveWorksheetOverviewScreen.FleetFiveWorksheetProfileImage,
                                                   val displayName: String):Header()
        class SubtitleHeader(val title: String,
                             val subtitle: String):Header()
        /**
         * When buttonTitleOverride is null, the secondary button keeps the text it already has.
         */
        class ActionSecondaryHeader(val title: String,
                                    val subtitle: String,
                                    val continueButtonClickSubject: PublishSubject<Unit>,
                                    val buttonTitleOverride: String? = null):Header()
    }

    /**
     * Only setScreenState reads this state, and only for ContactCustomerHeaderWithDescription.
     * DEFAULT puts back the header's own title.
     */
    enum class ContactScreenState {
        DEFAULT,
        VERIFYING,
        UNVERIFIED
    }

    /**
     * Both heights are set to WRAP_CONTENT so the sheet and its scroll area size to their content
     * rather than to a fixed or parent height.
     */
    init {
        (findViewById<ConstraintLayout>(R.id.fleet_five_sheet).layoutParams).height = LayoutParams.WRAP_CONTENT
        (findViewById<FleetFiveScrollView>(R.id.scrollable_view).layoutParams).height = LayoutParams.WRAP_CONTENT
        // The layout resource must be set before inflate. A ViewStub inflates only once and is
        // then replaced by its content.
        findViewById<ViewStub>(R.id.header_view).setLayoutResource(R.layout.fleet_five_contact_customer_view)
        findViewById<ViewStub>(R.id.header_view).inflate()
    }

    /**
     * Every header branch inflates the same contact_customer_header stub. Because a stub inflates
     * only once, a header can be applied only on the first call to update for this view.
     */
    override fun update(header: Header,
               messageButtonClickSubject: PublishSubject<Unit>?,
               phoneButtonClickSubject: PublishSubject<Unit>?,
               hideSms:Boolean) {
        // The two contact headers set up the avatar the same way and hide the secondary button.
        // The other two share the action-secondary layout and look up their texts inside the
        // inflated view.
        if (header is Header.ContactCustomerHeader) {
            findViewById<ViewStub>(R.id.contact_customer_header).setLayoutResource(R.layout.fleet_five_contact_customer_header)
            findViewById<ViewStub>(R.id.contact_customer_header).inflate()
            findViewById<TextView>(R.id.title_text).text = header.title
            // The avatar gets a WaypointImage built from the header's image URI and from sizes and
            // a border taken from resources. It also gets a placeholder built from the profile
            // image's placeholder drawable and default text.
            findViewById<FleetFiveAvatarImageView>(R.id.customer_image).update(
                    WaypointImage(
                            imageLoader = header.imageLoader,
                            imageUri = header.profileImage.imageUri,
                            imageSize = context.resources.getDimension(R.dimen.fleet_five_sheet_profile_image_dimen),
                            borderWidth = context.resources.getDimension(R.dimen.fleet_five_worksheet_border_width),
                            borderColor = R.color.black_a03),
                    WaypointPlaceholderImage(
                            placeholderRes = header.profileImage.placeholderDrawableRes,
                            text = header.profileImage.buyerDefaultText)
            )
           // A plain contact header has no secondary action, so its button is hidden.
           findViewById<Button>(R.id.secondary_button).visibility=View.GONE
        } else if (header is Header.ContactCustomerHeaderWithDescription) {
            findViewById<ViewStub>(R.id.contact_customer_header).setLayoutResource(R.layout.fleet_five_contact_customer_header_with_description)
            findViewById<ViewStub>(R.id.contact_customer_header).inflate()
            findViewById<TextView>(R.id.title_text).text = header.title
            findViewById<TextView>(R.id.description_text).text = header.description
            findViewById<FleetFiveAvatarImageView>(R.id.customer_image).update(
                    WaypointImage(
                            imageLoader = header.imageLoader,
                            imageUri = header.profileImage.imageUri,
                            imageSize = context.resources.getDimension(R.dimen.fleet_five_sheet_profile_image_dimen),
                            borderWidth = context.resources.getDimension(R.dimen.fleet_five_worksheet_border_width),
                            borderColor = R.color.black_a03),
                    WaypointPlaceholderImage(
                            placeholderRes = header.profileImage.placeholderDrawableRes,
                            text = header.profileImage.buyerDefaultText)
            )
            findViewById<Button>(R.id.secondary_button).visibility=View.GONE
        } else if (header is Header.SubtitleHeader) {
            findViewById<ViewStub>(R.id.contact_customer_header).setLayoutResource(R.layout.fleet_five_action_secondary_header)
            val view = findViewById<ViewStub>(R.id.contact_customer_header).inflate()
            view.findViewById<TextView>(R.id.title_text).text = header.title
            view.findViewById<TextView>(R.id.subtitle_text).text = header.subtitle
        } else if (header is Header.ActionSecondaryHeader) {
            findViewById<ViewStub>(R.id.contact_customer_header).setLayoutResource(R.layout.fleet_five_action_secondary_header)
            val view = findViewById<ViewStub>(R.id.contact_customer_header).inflate()
            view.findViewById<TextView>(R.id.title_text).text = header.title
            view.findViewById<TextView>(R.id.subtitle_text).text = header.subtitle

            // Only the action-secondary header shows this button. It is tied to the header's own
            // continue subject.
            findViewById<Button>(R.id.secondary_button).visibility=View.VISIBLE
            header.buttonTitleOverride?.let {
                findViewById<Button>(R.id.secondary_button).text = it
            }
            subscribeToButtonClicks(findViewById<Button>(R.id.secondary_button), header.continueButtonClickSubject)
        }
        // hideSms also hides the divider next to the message button. The message subscription
        // below still runs when a subject is given, even if the button is hidden.
        findViewById<ImageView>(R.id.message_button).visibility = if (hideSms) View.GONE else View.VISIBLE
        findViewById<View>(R.id.vertical_divider).visibility = if (hideSms) View.GONE else View.VISIBLE
        // A null subject leaves that button without a click subscription from this call.
        messageButtonClickSubject?.let {
            val messageButton = findViewById<ImageView>(R.id.message_button)
            subscribeToButtonClicks(messageButton, messageButtonClickSubject)
        }
        phoneButtonClickSubject?.let {
            val phoneButton = findViewById<ImageView>(R.id.phone_button)
            subscribeToButtonClicks(phoneButton, phoneButtonClickSubject)
        }
    }

    override fun setScreenState(header: Header, state: ContactScreenState) {
        // Any other header kind returns here. Past this check the smart cast gives access to title
        // and displayName.
        if (header !is FleetFiveContactCustomerView.Header.ContactCustomerHeaderWithDescription) {
            return
        }

        // These two visibilities are set before the branch. For example, VERIFYING shows the
        // spinner and hides the error, and UNVERIFIED hides the spinner and shows the error.
        findViewById<ImageView>(R.id.loading_icon).visibility = if (state == ContactScreenState.VERIFYING) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.error_text).visibility =
                if (state == ContactScreenState.UNVERIFIED) View.VISIBLE else View.GONE

        when (state) {
            ContactScreenState.DEFAULT -> {
                findViewById<FleetFiveAvatarImageView>(R.id.customer_image).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.loading_icon).clearAnimation()
                findViewById<TextView>(R.id.title_text).text = header.title
            }
            ContactScreenState.VERIFYING -> {
                // INVISIBLE rather than GONE keeps the avatar's space, so the rotating loading
                // icon appears in its place without moving the layout.
                findViewById<FleetFiveAvatarImageView>(R.id.customer_image).visibility = View.INVISIBLE
                val rotation = AnimationUtils.loadAnimation(context, R.anim.rotate)
                findViewById<ImageView>(R.id.loading_icon).startAnimation(rotation)
                findViewById<TextView>(R.id.title_text).text = context.
                        getString(R.string.fleet_five_unavailable_item_contact_verifying_title)
            }
            ContactScreenState.UNVERIFIED -> {
                findViewById<FleetFiveAvatarImageView>(R.id.customer_image).visibility = View.VISIBLE
                // Stopping the rotation here and in DEFAULT ensures the spinner does not keep
                // animating after the verifying state ends.
                findViewById<ImageView>(R.id.loading_icon).clearAnimation()
                findViewById<TextView>(R.id.title_text).text = context.
                        getString(R.string.fleet_five_cna_contact_unverified_title)
                // The customer's displayName is put into the placeholder of the instruction
                // string, and the result is shown as the error text.
                val message=String.format(context.
                        getString(R.string.fleet_five_cna_contact_unverified_instruction),
                        header.displayName)
                findViewById<TextView>(R.id.error_text).text =message
            }
        }
    }

    /**
     * cancelPendingInputEvents drops input events already queued for these two buttons, such as a
     * posted click, so a tap that was made earlier is not delivered later.
     */
    override fun cancelPendingUIEventsOnButtons() {
        findViewById<ImageView>(R.id.message_button).cancelPendingInputEvents()
        findViewById<ImageView>(R.id.phone_button).cancelPendingInputEvents()
    }

}
