/*
 * A vertical RecyclerView of tool rows, each with a title, a subtitle, a background color and,
 * when the row has an action, a chevron. The list-taking constructor installs the adapter, a
 * LinearLayoutManager and vertical dividers. The plain view constructor sets none of these. The
 * adapter inflates one row layout per holder, fills it from the Item at that position, and runs
 * that Item's onClick when the row is clicked.
 */
package com.jalnolin.android.courier.support

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.internal.VoidToUnit
import com.jakewharton.rxbinding.view.RxView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import rx.Observable

class InternalToolsList constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    /**
     * Row data; with a null onClick the row hides its chevron and a click runs nothing.
     */
    class Item(val title: CharSequence = "",
               val subtitle: CharSequence = "",
               val backgroundColorId: Int = R.color.white,
               val onClick: (() -> Unit)? = null)

    class InternalToolsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
        val chevron: ImageView = view.findViewById(R.id.chevron)
        /**
         * Maps each click on the whole row to the holder's adapterPosition at click time.
         */
        val clicks: Observable<Int> = RxView.clicks(view).map(VoidToUnit).map { adapterPosition }

    }

    /**
     * Inner so it can use the list's context for inflation and color lookup.
     */
    inner class InternalToolsListAdapter(val items: List<Item>) : RecyclerView.Adapter<InternalToolsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InternalToolsViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.internal_tools_list_row, parent, false)
            return InternalToolsViewHolder(view)
        }

        override fun getItemCount() = items.size


        @SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
        override fun onBindViewHolder(holder: InternalToolsViewHolder, position: Int) {
            holder.title.setTextOrMakeViewGone(items[position].title)
            holder.subtitle.setTextOrMakeViewGone(items[position].subtitle)
            holder.view.setBackgroundColor(
                    context.resources.getColor(items[position].backgroundColorId))
            holder.chevron.visibility = if (items[position].onClick == null) View.GONE else View.VISIBLE
            // Subscribes on each bind; the action invoked is the one at the position this bind
            // received.
            holder.clicks.subscribe { items[position].onClick?.invoke() }
        }

    }

    constructor(items: List<Item>, context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : this(context, attrs, defStyle) {
        adapter = InternalToolsListAdapter(items)
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
    }
}
