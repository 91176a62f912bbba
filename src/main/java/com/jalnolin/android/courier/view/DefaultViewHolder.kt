/*
 * Wraps any view as a RecyclerView holder, exposed as view.
 */
package com.jalnolin.android.courier.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DefaultViewHolder(val view: View) : RecyclerView.ViewHolder(view)
