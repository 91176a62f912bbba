/*
 * Shows a mutable list of vehicle selection items as rows of four kinds and reports taps on them.
 * Each item's type ordinal serves as the RecyclerView view type, and fromOrdinal maps it back so
 * the matching layout is inflated and each row is bound with its own text, colour and icon rules.
 * Taps on the car, vehicle and add-button rows go through the base adapter's addClickListener.
 * Taps on the car details button, the add-motor-vehicle button and the whole MVR status row go to
 * optional subjects. Those subscriptions are made when a holder attaches and are removed when it
 * detaches.
 */
package com.jalnolin.android.courier.capabilities

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.capabilities.VehicleSelectionItemType.ADD_MOTOR_VEHICLE_BUTTON
import com.jalnolin.android.courier.capabilities.VehicleSelectionItemType.CAR
import com.jalnolin.android.courier.capabilities.VehicleSelectionItemType.MVR_STATUS
import com.jalnolin.android.courier.capabilities.VehicleSelectionItemType.VEHICLE
import com.jalnolin.android.courier.components.ClickableRecyclerViewAdapter
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils

import rx.Subscription
import rx.subjects.PublishSubject

/**
 * Passing null for a subject means taps of that kind are never subscribed to. Neither the attach
 * nor the detach handler does anything for that kind.
 */
internal class VehicleSelectionAdapter(
        private val carDetailsButtonTapSubject: PublishSubject<Int?>? = null,
        private val addMotorVehicleButtonTapSubject: PublishSubject<Unit?>? = null,
        private val mvrStatusButtonTapSubject: PublishSubject<Unit?>? = null
) : ClickableRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    /**
     * Each map is keyed by holder so that detaching can find and cancel exactly the subscription
     * made when that holder attached. A holder that attaches again overwrites its entry.
     */
    private val carDetailsButtonSubscriptions = mutableMapOf<VehicleSelectionCarItemViewHolder, Subscription>()
    private val addMotorVehicleButtonSubscriptions =
            mutableMapOf<VehicleSelectionAddMotorVehicleButtonItemViewHolder, Subscription>()
    private val mvrStatusButtonSubscriptions = mutableMapOf<VehicleSelectionMVRStatusItemViewHolder, Subscription>()

    /**
     * Nothing in this class calls a notify method, so callers that change this list must notify
     * the adapter themselves.
     */
    val items = mutableListOf<VehicleSelectionItem>()

    override fun getItemCount() = items.size

    /**
     * The ordinal round-trips through fromOrdinal in onCreateViewHolder, onBindViewHolder and the
     * attach and detach handlers.
     */
    override fun getItemViewType(position: Int) = items[position].itemType.ordinal

    /**
     * The when covers every enum constant and has no else branch. Adding a new item type therefore
     * fails to compile here until it gets a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (fromOrdinal(viewType)) {
        CAR -> VehicleSelectionCarItemViewHolder(parent.inflateView(R.layout.vehicle_selection_car_item))
        VEHICLE -> VehicleSelectionVehicleItemViewHolder(parent.inflateView(R.layout.vehicle_selection_vehicle_item))
        ADD_MOTOR_VEHICLE_BUTTON -> VehicleSelectionAddMotorVehicleButtonItemViewHolder(parent.inflateView(
                R.layout.vehicle_selection_add_motor_vehicle_button_item))
        MVR_STATUS -> VehicleSelectionMVRStatusItemViewHolder(parent.inflateView(
                R.layout.vehicle_selection_mvr_status_item))
    }

    /**
     * The view is inflated against the parent so its layout params apply, but it is not attached,
     * because RecyclerView adds it itself.
     */
    private fun ViewGroup.inflateView(@LayoutRes layoutId: Int) =
            LayoutInflater.from(context).inflate(layoutId, this, false)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (fromOrdinal(holder.itemViewType)) {
            // Items are cast by their declared itemType. A CAR item whose class is not
            // VehicleSelectionCarItem throws ClassCastException here.
            CAR -> with(item as VehicleSelectionCarItem) {
                holder as VehicleSelectionCarItemViewHolder
                val context = holder.nameText.context
                // When selected, the name reads as the car label plus a make-and-model suffix, and
                // the info line shows the current-vehicle text in green. When not selected, the
                // info line shows the make and model in black, or is hidden if it is null.
                if (isSelected) {
                    holder.nameText.text = SpannableStringBuilder().apply {
                        append(SpannableString(context.getString(R.string.vehicle_car)))
                        makeAndModel?.let {
                            val name = SpannableString(context.getString(
                                    R.string.vehicle_selection_car_item_name_make_model_addition, it))
                            val typeface = TypefaceUtils.load(context.assets, context.getString(R.string.font_regular))
                            // The span covers the whole suffix from 0 to its length, so only the
                            // suffix uses the regular font while the car label keeps the view's
                            // own typeface.
                            name.setSpan(CalligraphyTypefaceSpan(typeface), 0, name.length, 0)
                            append(name)
                        }
                    }
                    holder.infoText.setTextOrMakeViewGone(context.getString(R.string.vehicle_selection_current_vehicle))
                    holder.infoText.setTextColor(context.compat.getColor(R.color.new_green))
                } else {
                    holder.nameText.text = context.getString(R.string.vehicle_car)
                    holder.infoText.setTextOrMakeViewGone(makeAndModel)
                    holder.infoText.setTextColor(context.compat.getColor(R.color.black))
                }

                // The details button appears only when a make and model is known. Its taps are
                // wired up in onViewAttachedToWindow.
                holder.detailsButton.visibility = if (makeAndModel != null) View.VISIBLE else View.GONE
                holder.view.addClickListener(position)
            }
            VEHICLE -> with(item as VehicleSelectionVehicleItem) {
                holder as VehicleSelectionVehicleItemViewHolder
                val context = holder.nameText.context
                holder.iconImage.setImageResource(iconRes)
                holder.nameText.text = context.getString(nameRes)
                holder.selectedText.visibility = if (isSelected) View.VISIBLE else View.GONE

                holder.view.addClickListener(position)
            }
            // This row never gets addClickListener. Its taps reach mvrStatusButtonTapSubject only,
            // through the whole-view subscription made on attach.
            MVR_STATUS -> with(item as VehicleSelectionMVRStatusItem) {
                holder as VehicleSelectionMVRStatusItemViewHolder
                val context = holder.titleText.context
                // With no title colour given, the title falls back to black, so a recycled holder
                // never keeps an earlier colour.
                holder.titleText.setTextColor(context.compat.getColor(titleTextColorRes ?: R.color.black))
                holder.statusText.setTextOrMakeViewGone(statusTextRes?.let { context.getString(it) })
                holder.statusIconImage.apply {
                    // The image is only replaced when an icon is given. Otherwise the view is
                    // hidden, so a recycled holder's old image is never shown.
                    statusIconRes?.let { setImageResource(it) }
                    visibility = if (statusIconRes != null) View.VISIBLE else View.GONE
                }
            }
            // The add button row has no item data to bind, and its only tap handling comes from
            // the attach subscription.
            ADD_MOTOR_VEHICLE_BUTTON -> {}
        }
    }

    // Tap subscriptions live while a holder is attached and are released when it is detached.
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        when (fromOrdinal(holder.itemViewType)) {
            CAR -> {
                holder as VehicleSelectionCarItemViewHolder
                // The position is read when the tap happens, not at bind time, so it reflects the
                // holder's current place. It can be RecyclerView.NO_POSITION (-1) if the holder is
                // being removed.
                carDetailsButtonTapSubject?.let { subject ->
                    carDetailsButtonSubscriptions[holder] = holder.detailsButton.debouncedClicks()
                            .errorlessSubscribe { subject.onNext(holder.adapterPosition) }
                }
            }
            ADD_MOTOR_VEHICLE_BUTTON -> {
                holder as VehicleSelectionAddMotorVehicleButtonItemViewHolder
                addMotorVehicleButtonTapSubject?.let { subject ->
                    addMotorVehicleButtonSubscriptions[holder] = holder.addButton.debouncedClicks()
                            .errorlessSubscribe { subject.onNext(null) }
                }
            }
            MVR_STATUS -> {
                holder as VehicleSelectionMVRStatusItemViewHolder
                mvrStatusButtonTapSubject?.let { subject ->
                    mvrStatusButtonSubscriptions[holder] = holder.view.debouncedClicks()
                            .errorlessSubscribe { subject.onNext(null) }
                }
            }
            VEHICLE -> {}
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (fromOrdinal(holder.itemViewType)) {
            // remove returns null when no subscription was stored, for example because the subject
            // was null, so the safe call skips unsubscribing.
            CAR -> carDetailsButtonSubscriptions.remove(holder)?.unsubscribe()
            ADD_MOTOR_VEHICLE_BUTTON ->
                addMotorVehicleButtonSubscriptions.remove(holder)?.unsubscribe()
            MVR_STATUS -> mvrStatusButtonSubscriptions.remove(holder)?.unsubscribe()
            VEHICLE -> {}
        }
    }

    /**
     * Each holder looks up its child views once, at creation, and rebinding reuses them.
     */
    private class VehicleSelectionVehicleItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val iconImage = view.findViewById<ImageView>(R.id.vehicle_icon_image)
        val nameText = view.findViewById<TextView>(R.id.vehicle_name_text)
        val selectedText = view.findViewById<TextView>(R.id.vehicle_selected_text)
    }

    private class VehicleSelectionCarItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val nameText = view.findViewById<TextView>(R.id.car_name_text)
        val infoText = view.findViewById<TextView>(R.id.car_info_text)
        val detailsButton = view.findViewById<ImageView>(R.id.details_button)
    }

    /**
     * Only the button is needed from this layout, so the root view is not kept as a property.
     */
    private class VehicleSelectionAddMotorVehicleButtonItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addButton = view.findViewById<Button>(R.id.add_motor_vehicle_button)
    }

    private class VehicleSelectionMVRStatusItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleText = view.findViewById<TextView>(R.id.title_text)
        val statusText = view.findViewById<TextView>(R.id.status_text)
        val statusIconImage = view.findViewById<ImageView>(R.id.status_icon_image)
    }

    companion object {

        /**
         * The range check turns a bad view type into a clear error instead of an index exception.
         * For example, with the four types, ordinals 0 to 3 map to constants, while 4 or -1 throw
         * IllegalStateException naming the ordinal.
         */
        fun fromOrdinal(ordinal: Int) =
                if (ordinal < 0 || VehicleSelectionItemType.values().size <= ordinal)
                    throw IllegalStateException(String.format("Unknown vehicle selection item type, ordinal=%d", ordinal))
                else
                    VehicleSelectionItemType.values()[ordinal]
    }
}
