package com.jalnolin.android.courier.components

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import rx.subjects.PublishSubject

/**
 * RecyclerView adapter whose rows report taps through [itemClickSubject]. Subclasses register the
 * tapped view of each row while binding it.
 */
abstract class ClickableRecyclerViewAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    val itemClickSubject: PublishSubject<ItemClick> = PublishSubject.create()

    /**
     * A tap on [view] emits an [ItemClick] with [position], the position at bind time.
     */
    fun addClickListener(view: View, position: Int) {
        view.setOnClickListener { itemClickSubject.onNext(ItemClick(position)) }
    }

    @JvmName("addViewClickListener")
    fun View.addClickListener(position: Int) = addClickListener(this, position)
}
