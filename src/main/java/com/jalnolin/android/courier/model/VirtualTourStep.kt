/*
 * Describes the screens of two onboarding tours and builds them as ordered lists. Each step is a
 * mutable VirtualTourStep whose five nullable fields are filled by one of four nested subclasses,
 * so which fields are non-null tells one kind of step from another. The companion's builders
 * return a fresh list on each call. Steps can travel through a Parcel: writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR rebuilds every step as the base
 * class.
 */
package com.jalnolin.android.courier.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.jalnolin.android.courier.R

/**
 * This class models the different types of steps in new courier on-boarding process - "deliveries"
 * and "earnings".
 */
@Suppress("MemberVisibilityCanBePrivate")
open class VirtualTourStep(
    var topTitle: Int? = null,
    var centerTitle: Int? = null,
    var icon: Int? = null,
    var videoUri: Uri? = null,
    var image: Int? = null
) : Parcelable {

    /**
     * Reads the five values back in exactly the order writeToParcel wrote them; reordering either
     * side moves values into the wrong fields, so a resource id lands in another field or the Uri
     * cast throws. A null written by writeValue comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Uri::class.java.classLoader) as Uri?,
        parcel.readValue(Int::class.java.classLoader) as Int?
    )

    /**
     * Writes all five fields, nulls included, with writeValue, so each value carries its own type
     * tag; this order is the contract the Parcel constructor reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(topTitle)
        dest.writeValue(centerTitle)
        dest.writeValue(icon)
        dest.writeValue(videoUri)
        dest.writeValue(image)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each subclass calls the empty base constructor, which leaves every field null, then sets
     * only its own fields in init; this one fills centerTitle alone.
     */
    class VirtualTourCenterTitleStep(centerTitle: Int) : VirtualTourStep() {
        init {
            this.centerTitle = centerTitle
        }
    }

    /**
     * Fills topTitle, image and videoUri, turning the string into a Uri with Uri.parse, which does
     * not validate it.
     */
    class VirtualTourTopTitleVideoStep(
        topTitle: Int,
        videoUri: String,
        image: Int?
    ) : VirtualTourStep() {
        init {
            this.topTitle = topTitle
            this.videoUri = Uri.parse(videoUri)
            this.image = image
        }
    }

    /**
     * Fills centerTitle and icon; with a null icon the step has the same fields as
     * VirtualTourCenterTitleStep.
     */
    class VirtualTourIconCenterTitleStep(centerTitle: Int, icon: Int?) : VirtualTourStep() {
        init {
            this.centerTitle = centerTitle
            this.icon = icon
        }
    }

    /**
     * Fills topTitle and image only, leaving videoUri null.
     */
    class VirtualTourTopTitleImageStep(topTitle: Int, image: Int?) : VirtualTourStep() {
        init {
            this.topTitle = topTitle
            this.image = image
        }
    }

    companion object {
        /**
         * Each video path below is built from string templates at compile time: this base, then
         * virtualTourUri, then a numbered file name.
         */
        private const val fleetResourcesUri: String = "https://media.example"
        private const val virtualTourUri = "$fleetResourcesUri/feature/virtual-tour/1"
        private const val deliveryBVideoUri = "$virtualTourUri/1-offline-to-online.mp4"
        private const val deliveryCVideoUri = "$virtualTourUri/2-getting-an-offer.mp4"
        private const val deliveryDVideoUri = "$virtualTourUri/3-accepting-an-offer.mp4"
        private const val deliveryEVideoUri = "$virtualTourUri/4-pickup-imminent.mp4"
        private const val deliveryFVideoUri = "$virtualTourUri/5-begin-pickup.mp4"
        private const val deliveryGVideoUri = "$virtualTourUri/6-pickup-tap-order.mp4"
        private const val deliveryHVideoUri = "$virtualTourUri/7-pickup-confirm-order.mp4"
        private const val deliveryIVideoUri = "$virtualTourUri/8-pickup-swipe-to-complete.mp4"
        private const val deliveryLVideoUri = "$virtualTourUri/9-begin-dropoff.mp4"
        private const val deliveryMVideoUri = "$virtualTourUri/10-dropoff-confirm-order.mp4"
        private const val deliveryNVideoUri = "$virtualTourUri/11-dropoff-swipe-to-complete.mp4"

        /**
         * Builds a new 17-step list on every call, so changing one step's fields does not affect
         * later calls. Steps b to i and l to n pair a video with an image, j and k are text-only
         * steps between the pickup and dropoff videos, o pairs a title with an image, and the last
         * step reuses the first title string with the checkmark icon.
         */
        fun getDeliveriesSteps(): List<VirtualTourStep> {
            return listOf(
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_delivery_a),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_b, videoUri = deliveryBVideoUri,
                    image = R.drawable.virtual_tour_1_going_online),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_c, videoUri = deliveryCVideoUri,
                    image = R.drawable.virtual_tour_2_getting_an_offer),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_d, videoUri = deliveryDVideoUri,
                    image = R.drawable.virtual_tour_3_accepting_an_offer),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_e, videoUri = deliveryEVideoUri,
                    image = R.drawable.virtual_tour_4_pickup_imminent),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_f, videoUri = deliveryFVideoUri,
                    image = R.drawable.virtual_tour_5_begin_pickup),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_g, videoUri = deliveryGVideoUri,
                    image = R.drawable.virtual_tour_6_pickup_tap_order),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_h, videoUri = deliveryHVideoUri,
                    image = R.drawable.virtual_tour_7_pickup_confirm_order),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_i, videoUri = deliveryIVideoUri,
                    image = R.drawable.virtual_tour_8_pickup_swipe_complete),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_delivery_j),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_delivery_k),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_l, videoUri = deliveryLVideoUri,
                    image = R.drawable.virtual_tour_9_begin_dropoff),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_m, videoUri = deliveryMVideoUri,
                    image = R.drawable.virtual_tour_10_dropoff_confirm_order),
                VirtualTourTopTitleVideoStep(topTitle = R.string.virtual_tour_delivery_n, videoUri = deliveryNVideoUri,
                    image = R.drawable.virtual_tour_11_dropoff_swipe_complete),
                VirtualTourTopTitleImageStep(topTitle = R.string.virtual_tour_delivery_o,
                    image = R.drawable.virtual_tour_payout),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_delivery_p),
                VirtualTourIconCenterTitleStep(centerTitle = R.string.virtual_tour_delivery_a,
                    icon = R.drawable.ic_controls_checkmark)
            )
        }

        /**
         * Builds 9 steps: eight text-only steps a to h, then a closing step that reuses earnings_a
         * with the checkmark icon, the same ending shape as getDeliveriesSteps.
         */
        fun getEarningsSteps(): List<VirtualTourStep> {
            return listOf(
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_a),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_b),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_c),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_d),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_e),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_f),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_g),
                VirtualTourCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_h),
                VirtualTourIconCenterTitleStep(centerTitle = R.string.virtual_tour_earnings_a,
                    icon = R.drawable.ic_controls_checkmark)
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VirtualTourStep> {
            override fun createFromParcel(parcel: Parcel): VirtualTourStep {
                return VirtualTourStep(parcel)
            }

            // Returns an array of the requested size holding only nulls.
            override fun newArray(size: Int): Array<VirtualTourStep?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Two tour kinds, named like the two list builders above.
         */
        enum class VirtualTourType {
            DELIVERIES, EARNINGS
        }
    }
}
