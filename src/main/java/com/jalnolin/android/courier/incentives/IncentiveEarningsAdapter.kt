/*
 * Shows a list of earnings delivery-group items in a RecyclerView, as either a date header or a
 * detail cell depending on whether the item carries a default header. getItemViewType picks the
 * kind and passes it on as the enum ordinal. onCreateViewHolder and onBindViewHolder turn that
 * ordinal back into the enum to inflate and fill the matching layout. Taps on detail cells are
 * pushed to cellDestinationClicks for the owner to observe.
 */
package com.jalnolin.android.courier.incentives

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.view.DefaultViewHolder
import com.jalnolin.android.courier.view.earning.StackedRoundImageView
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.model.TimeInterval
import messages.fleet.ui.Ui
import messages.fleet.v3.Earnings
import rx.subjects.PublishSubject

class IncentiveEarningsAdapter(
    private val cells: List<Earnings.DeliveriesGroup.Item>,
    private val imageLoader: ImageLoaderManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits the sheet of a tapped cell's navigation destination. Being a PublishSubject, it
     * delivers only to observers subscribed at the moment of the click.
     */
    val cellDestinationClicks = PublishSubject.create<Ui.Sheet>()

    override fun getItemCount() = cells.size

    /**
     * RecyclerView receives these kinds as ordinals, so reordering or inserting constants changes
     * the integer each kind maps to. Both directions of the mapping go through the same ordinal.
     */
    enum class IncentiveDetailsItemViewType {
        HEADER,
        CELL;

        companion object {
            /**
             * Any value outside 0 until the number of constants throws instead of falling back to
             * a default. With the two constants here, -1 or 2 both throw.
             */
            fun fromOrdinal(ordinal: Int): IncentiveDetailsItemViewType {
                return when {
                    ordinal < 0 || ordinal >= values().size -> {
                        throw IllegalStateException(String.format("Unknown IncentiveDetailsItemViewType, ordinal=%d", ordinal))
                    }
                    else -> values()[ordinal]
                }
            }
        }
    }

    /**
     * Both kinds share DefaultViewHolder and differ only in layout. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewType = IncentiveDetailsItemViewType.fromOrdinal(viewType)
        return when (itemViewType) {
            IncentiveDetailsItemViewType.HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.incentive_details_earning_header, parent, false)
                DefaultViewHolder(view)
            }
            IncentiveDetailsItemViewType.CELL -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.incentive_details_earning_cell, parent, false)
                DefaultViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = cells[position]
        holder.itemView.run {
            val context = context
            // The kind is recomputed from the item at this position, so header items are read only
            // through headerDefault and all others only through cellDetailsWithImage.
            val itemViewType = IncentiveDetailsItemViewType.fromOrdinal(getItemViewType(position))
            when (itemViewType) {
                IncentiveDetailsItemViewType.HEADER -> {
                    // A TimeInterval whose start and end are the same timestamp is built just to
                    // reuse its formatting, here as a date without the year.
                    val timestamp = cell.headerDefault.title.time.timestamp
                    findViewById<TextView>(R.id.date_text_view).text = TimeInterval(timestamp, timestamp).getLocaleAwareFormattedDateWithoutYear(context)
                }
                IncentiveDetailsItemViewType.CELL -> {
                    val timestamp = cell.cellDetailsWithImage.title.time.timestamp
                    findViewById<StackedRoundImageView>(R.id.merchant_image).displayPersonas(cell.cellDetailsWithImage.personasList, imageLoader)
                    findViewById<TextView>(R.id.title_text_view).text = cell.cellDetailsWithImage.description.text
                    // The same single-instant interval is formatted as a start time for the
                    // subtitle.
                    findViewById<TextView>(R.id.subtitle_text_view).text = TimeInterval(timestamp, timestamp).getLocaleAwareFormattedStartTime(context)
                    findViewById<TextView>(R.id.amount_text_view).text = cell.cellDetailsWithImage.label1.text
                    // label2 is handed to setTextOrMakeViewGone rather than assigned directly like
                    // label1.
                    findViewById<TextView>(R.id.description_text_view).setTextOrMakeViewGone(cell.cellDetailsWithImage.label2.text)
                    // The listener is replaced on every bind, so a recycled cell emits the
                    // destination of the item now bound. Header views get no listener here.
                    setOnClickListener { cellDestinationClicks.onNext(cell.cellDetailsWithImage.navigationDestination.sheet) }
                }
            }
        }
    }

    /**
     * An item is a header exactly when hasHeaderDefault is true. Every other item is treated as a
     * cell and read through cellDetailsWithImage.
     */
    override fun getItemViewType(position: Int) = with(cells[position]) {
            when {
                hasHeaderDefault() -> IncentiveDetailsItemViewType.HEADER
                else -> IncentiveDetailsItemViewType.CELL
            }
        }.ordinal
}
