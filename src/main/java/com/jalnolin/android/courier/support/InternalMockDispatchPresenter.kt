/*
 * Injects a hard-coded delivery offer into the app as though it had just arrived, for internal
 * testing. The presenter is one row of the internal tools list: lineItemModel gives the row its
 * label and onItemClick runs the action. On click, generateDispatchEvent builds a protobuf
 * Events.Event of kind MATCH_CREATED. Its match carries a three-stop itinerary (one pickup, two
 * dropoffs) plus payout details. The event is wrapped in the app's Event model and handed to
 * userSubjectUtil, and only after that is a confirmation dialog shown whose first button leads to
 * the home screen.
 */
package com.jalnolin.android.courier.support

import android.app.Activity
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.Event
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.toFloatValue
import com.jalnolin.android.courier.waypoint.ext.toInt32Value
import java.util.concurrent.TimeUnit
import messages.fleet.Common
import messages.fleet.CurrencyOuterClass
import messages.fleet.Events
import messages.fleet.Fleet
import messages.fleet.Units

/**
 * Activity-scoped, so the injected activity, dialog and navigator belong to the current screen. It
 * keeps no state of its own between clicks, because every event is rebuilt from literals on each
 * click.
 */
@ActivityScope
class InternalMockDispatchPresenter(
    val materialAlertDialog: MaterialAlertDialog,
    val activity: Activity,
    val navigator: Navigator,
    val userSubjectUtil: UserSubjectUtil
) : InternalToolsItemPresenter {
    /**
     * A getter rather than a stored value, so the label is read from the activity's string
     * resources on every access and a new LineItemModel is created each time.
     */
    override val lineItemModel: InternalToolsActivity.LineItemModel
        get() = InternalToolsActivity.LineItemModel(activity.getString(R.string.internal_create_mock_dispatch))

    /**
     * The mock event is emitted before the dialog is configured, so it has already been delivered
     * when the user sees the dialog. Choosing the home-screen button only navigates and does not
     * emit a second event.
     */
    override fun onItemClick() {
        // Each click builds a fresh event whose timestamps are taken at that moment. Every UUID
        // inside it is a fixed literal, so repeated clicks emit events that carry identical event,
        // match, waypoint and delivery ids.
        userSubjectUtil.notifyNewDispatchEvent(createMockDispatch())
        // Each setter returns the dialog, so the calls chain into one configuration that ends in
        // show(). Button1 sends the user to the home screen through navigator. Button2 gets a
        // listener that does nothing beyond whatever the dialog itself does on a press.
        materialAlertDialog
            .setTitleText(R.string.internal_mock_dispatch_title)
            .setBodyText(R.string.internal_mock_dispatch_body)
            .setButton1(
                textId = R.string.internal_mock_dispatch_open_home,
                listener1 = { navigator.showHomeScreen() })
            .setButton2(
                textId = R.string.internal_mock_dispatch_ok,
                listener2 = { })
            .show()
    }

    /**
     * Calls generateDispatchEvent with its default arguments, so expiry and creation times come
     * from the clock at the moment of the click rather than being fixed.
     */
    private fun createMockDispatch() = generateDispatchEvent()

    /**
     * The defaults place creation 45 seconds in the past and expiry 2 × 60 = 120 seconds ahead.
     * With the clock at 1,000,000 ms, created is 955,000 and expiry is 1,120,000, a window of
     * 165,000 ms, give or take a millisecond because the clock is read twice. The pickup waypoint
     * carries two Work entries, each with its own order manifest of category groups and line
     * items, and each dropoff carries one. All three share one delivery uuid, and the order of the
     * addItinerary calls below fixes the stops as pickup, first dropoff, then second dropoff.
     */
    private fun generateDispatchEvent(
        expiry: Long = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(2 * 60),
        created: Long = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(45)
    ): Event {

        // Pickup waypoint
        val wp1 = Fleet.Waypoint.newBuilder()
            .setKind(Fleet.Waypoint.Kind.PICKUP)
            .addWork(
                Fleet.Work.newBuilder()
                    .setRequiresSignature(false)
                    .setDeliveryUuid("f980ee77-a156-479e-a818-ec1aebcd6069")
                    .setRequiresOrdering(false)
                    .setRequiresPayment(true)
                    .setManifest(
                        Fleet.Manifest.newBuilder()
                            .setOrder(
                                Fleet.Order.newBuilder()
                                    .setSourceCategory("Mexican")
                                    .setSourceName("Sample Cantina")
                                    .setImg(
                                        Common.Image.newBuilder()
                                            .addResolutions(
                                                Common.ImageResolution.newBuilder()
                                                    .setUrl("https://images-a.example/386db7f7-7cda-4e6a-a1a8-89d06dbeafec/orig.png")
                                                    .setWidth(160)
                                                    .setHeight(160)
                                            )
                                            .setUuid("ad848963-8db8-4e5c-ac4f-a7ef3e6520e3")
                                    )
                                    .setRecipient("")
                                    .setReference("")
                            .addGroups(Fleet.CategoryGroup.newBuilder()
                                .addLineItems(Fleet.LineItem.newBuilder()
                                    .setSpecialInstructions("")
                                    .setText("Super Taco")
                                    .addAllOptionGroups(emptyList())
                                    .setCurrency(CurrencyOuterClass.Currency.USD)
                                    .setBasePrice("4.50")
                                    .setQuantity(4)
                                )
                                .setName("Entrees"))
                            .addGroups(Fleet.CategoryGroup.newBuilder()
                                .addLineItems(Fleet.LineItem.newBuilder()
                                    .setSpecialInstructions("")
                                    .setText("Burrito")
                                    .addAllOptionGroups(emptyList())
                                    .setCurrency(CurrencyOuterClass.Currency.USD)
                                    .setBasePrice("3.50")
                                    .setQuantity(5)))
                                    .setSummary("Order for Somebody")
                            )
                    )
            )
            .addWork(
                Fleet.Work.newBuilder()
                    .setRequiresSignature(false)
                    .setDeliveryUuid("f980ee77-a156-479e-a818-ec1aebcd6069")
                    .setRequiresOrdering(false)
                    .setRequiresPayment(true)
                    .setManifest(
                        Fleet.Manifest.newBuilder()
                            .setOrder(
                                Fleet.Order.newBuilder()
                                    .setSourceCategory("Mexican")
                                    .setSourceName("Sample Cantina")
                                    .setImg(
                                        Common.Image.newBuilder()
                                            .addResolutions(
                                                Common.ImageResolution.newBuilder()
                                                    .setUrl("https://images-a.example/386db7f7-7cda-4e6a-a1a8-89d06dbeafec/orig.png")
                                                    .setWidth(160)
                                                    .setHeight(160)
                                            )
                                            .setUuid("ad848963-8db8-4e5c-ac4f-a7ef3e6520e3")
                                    )
                                    .setRecipient("")
                                    .setReference("")
                            .addGroups(Fleet.CategoryGroup.newBuilder()
                                .addLineItems(Fleet.LineItem.newBuilder()
                                    .setSpecialInstructions("")
                                    .setText("Mediocre Taco")
                                    .addAllOptionGroups(emptyList())
                                    .setCurrency(CurrencyOuterClass.Currency.USD)
                                    .setBasePrice("4.50")
                                    .setQuantity(99)
                                )
                                .setName("Entrees"))
                            .addGroups(Fleet.CategoryGroup.newBuilder()
                                .addLineItems(Fleet.LineItem.newBuilder()
                                    .setSpecialInstructions("")
                                    .setText("Nachos")
                                    .addAllOptionGroups(emptyList())
                                    .setCurrency(CurrencyOuterClass.Currency.USD)
                                    .setBasePrice("3.50")
                                    .setQuantity(25))
                                    .addLineItems(Fleet.LineItem.newBuilder()
                                        .setSpecialInstructions("")
                                        .setText("Mexican Coke")
                                        .addAllOptionGroups(emptyList())
                                        .setCurrency(CurrencyOuterClass.Currency.USD)
                                        .setBasePrice("1.50")
                                        .setQuantity(25)))
                                    .setSummary("Order for Somebody")
                            )
                    )
            )
            .setUuid("pickup:f980ee77-a156-479e-a818-ec1aebcd6069")
            .setMetadata(
                Fleet.WaypointInfo.newBuilder()
                    .setCity("San Francisco")
                    .setDisplayName("Sample Cantina")
                    .setNotes("")
                    .setState("")
                    .addStreetAddress("100 Sample Ave")
                    .setLat(37.7653712)
                    .setLng(-122.4216279)
            )

        // First dropoff waypoint
        val wp2 = Fleet.Waypoint.newBuilder()
            .setKind(Fleet.Waypoint.Kind.DROPOFF)
            .addWork(
                Fleet.Work.newBuilder()
                    .setRequiresSignature(false)
                    .setDeliveryUuid("f980ee77-a156-479e-a818-ec1aebcd6069")
                    .setRequiresOrdering(false)
                    .setRequiresPayment(true)
                    .setManifest(
                        Fleet.Manifest.newBuilder()
                            .setOrder(
                                Fleet.Order.newBuilder()
                                    .setSourceCategory("Restaurant")
                                    .setSourceName("Sample Cantina")
                                    .setImg(
                                        Common.Image.newBuilder()
                                            .addResolutions(
                                                Common.ImageResolution.newBuilder()
                                                    .setUrl("https://images-b.example/9770e0fb-8ed1-4fc9-8829-f2e81f74b259/orig.jpg")
                                                    .setWidth(160)
                                                    .setHeight(160)
                                            )
                                            .setUuid("ad848963-8db8-4e5c-ac4f-a7ef3e6520e3")
                                    )
                                    .setRecipient("")
                                    .setReference("")
                                    .addGroups(
                                        Fleet.CategoryGroup.newBuilder()
                                            .addLineItems(
                                                Fleet.LineItem.newBuilder()
                                                    .setSpecialInstructions("")
                                                    .setText("Super Taco")
                                                    .addAllOptionGroups(emptyList())
                                                    .setCurrency(CurrencyOuterClass.Currency.USD)
                                                    .setBasePrice("4.50")
                                                    .setQuantity(4)
                                            )
                                            .setName("Entrees")
                                    )
                                    .addGroups(
                                        Fleet.CategoryGroup.newBuilder()
                                            .addLineItems(
                                                Fleet.LineItem.newBuilder()
                                                    .setSpecialInstructions("")
                                                    .setText("Burrito")
                                                    .addAllOptionGroups(emptyList())
                                                    .setCurrency(CurrencyOuterClass.Currency.USD)
                                                    .setBasePrice("3.50")
                                                    .setQuantity(5)
                                            )
                                    )
                                    .setSummary("Order for Somebody")
                            )
                    )
            )
            .setUuid("dropoff:f980ee77-a156-479e-a818-ec1aebcd6069")
            .setMetadata(
                Fleet.WaypointInfo.newBuilder()
                    .setCity("San Francisco")
                    .setDisplayName("Someone's House")
                    .setNotes("")
                    .setState("")
                    .setZipCode("94105")
                    .addStreetAddress("Lombard St")
                    .setLat(37.806021)
                    .setLng(-122.41861)
            )

        // Second dropoff waypoint
        val wp3 = Fleet.Waypoint.newBuilder()
            .setKind(Fleet.Waypoint.Kind.DROPOFF)
            .addWork(
                Fleet.Work.newBuilder()
                    .setRequiresSignature(false)
                    .setDeliveryUuid("f980ee77-a156-479e-a818-ec1aebcd6069")
                    .setRequiresOrdering(false)
                    .setRequiresPayment(true)
                    .setManifest(
                        Fleet.Manifest.newBuilder()
                            .setOrder(
                                Fleet.Order.newBuilder()
                                    .setSourceCategory("Restaurant")
                                    .setSourceName("Sample Cantina")
                                    .setImg(
                                        Common.Image.newBuilder()
                                            .addResolutions(
                                                Common.ImageResolution.newBuilder()
                                                    .setUrl("https://images-b.example/9770e0fb-8ed1-4fc9-8829-f2e81f74b259/orig.jpg")
                                                    .setWidth(160)
                                                    .setHeight(160)
                                            )
                                            .setUuid("ad848963-8db8-4e5c-ac4f-a7ef3e6520e3")
                                    )
                                    .setRecipient("")
                                    .setReference("")
                                    .addGroups(
                                        Fleet.CategoryGroup.newBuilder()
                                            .addLineItems(
                                                Fleet.LineItem.newBuilder()
                                                    .setSpecialInstructions("")
                                                    .setText("Super Taco")
                                                    .addAllOptionGroups(emptyList())
                                                    .setCurrency(CurrencyOuterClass.Currency.USD)
                                                    .setBasePrice("4.50")
                                                    .setQuantity(4)
                                            )
                                            .setName("Entrees")
                                    )
                                    .addGroups(
                                        Fleet.CategoryGroup.newBuilder()
                                            .addLineItems(
                                                Fleet.LineItem.newBuilder()
                                                    .setSpecialInstructions("")
                                                    .setText("Burrito")
                                                    .addAllOptionGroups(emptyList())
                                                    .setCurrency(CurrencyOuterClass.Currency.USD)
                                                    .setBasePrice("3.50")
                                                    .setQuantity(5)
                                            )
                                    )
                                    .setSummary("Order for Somebody")
                            )
                    )
            )
            .setUuid("dropoff:f980ee77-a156-479e-a818-ec1aebcd6069")
            .setMetadata(
                Fleet.WaypointInfo.newBuilder()
                    .setCity("San Francisco")
                    .setDisplayName("Someone's House")
                    .setNotes("")
                    .setState("")
                    .setZipCode("94105")
                    .addStreetAddress("Lombard St")
                    .setLat(37.8038516)
                    .setLng(-122.4462292)
            )

        // notification event generated for the offer
        val wrapper = Events.Event.newBuilder()
            .setSound("alarm_multi.wav")
            .setKind(Events.Event.Kind.MATCH_CREATED)
            .setUuid("87362336-73aa-4215-8e69-fd5776fe1788")
            .setTitle("")
            .setTimestamp(Timestamps.fromMillis(created))
            .setAlert("A new delivery is available.")
            .setNeedsAck(true)
            .setSilent(false)

        // Payout figures are whole cents. A range of 550 to 770 cents reads as 5.50 to 7.70 in the
        // USD currency set here, plus a bonus of 150 cents. Bonus, blitz, duration and distance go
        // through the toInt32Value and toFloatValue extensions rather than being set as plain
        // numbers. The distance of 7.0 only has meaning together with the MI unit set on the last
        // line. This builder is attached to the match below and is built along with it.
        val detail = Events.Match.Details.newBuilder()
            .setShowOrderDetails(true)
            .setCurrency(CurrencyOuterClass.Currency.USD)
            .setPayoutRangeInCents(
                Common.Int32Range.newBuilder()
                    .setLowerLimit(550)
                    .setUpperLimit(770)
            )
            .setBonusInCents(150.toInt32Value())
            .setBlitz(2.5f.toFloatValue())
            .setDurationInMinutes(5.toInt32Value())
            .setDistanceLength(7.0f.toFloatValue())
            .setDistanceUnit(Units.Unit.Distance.MI)

        //the itinerary holding the information
        val itin = Events.Match.newBuilder()
            .setKind(Events.Match.Kind.MANUAL)
            .setDetails(detail)
            .addItinerary(wp1)
            .addItinerary(wp2)
            .addItinerary(wp3)
            .setUuid("51581a44-3279-4ae4-aeff-22dc745b97c0")
            .setExpiry(Timestamps.fromMillis(expiry))

        // create the event wrapper
        wrapper.setMatchCreated(Events.MatchCreatedData.newBuilder()
            .setMatch(itin)
        )

        // The match is attached to the wrapper through setMatchCreated just above, after the
        // wrapper's own fields. This build() call is what turns the whole tree of nested builders
        // into immutable messages, so anything set on those builders afterwards would not reach
        // the event. The created time stamps the wrapper and the expiry time stamps the match,
        // both converted from epoch milliseconds by Timestamps.fromMillis. The result is wrapped
        // in the app's Event model with an empty second argument and the REST fetch method, and
        // that is the form userSubjectUtil receives in onItemClick.
        return Event(wrapper.build(), "", Event.EventFetchMethod.REST)
    }
}
