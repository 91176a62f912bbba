/*
 * Shows an account-style list row whose disclosure image is resized to 24 dp on each side when the
 * view is constructed.
 */
package com.jalnolin.android.courier.virtualtour

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.account.views.AccountItemView
import com.jalnolin.android.courier.waypoint.ext.dpToPixels

class VirtualTourItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AccountItemView(context, attrs, defStyleAttr) {

    init {
        // The existing LayoutParams object is changed in place during construction, so the new
        // size is used when the row is first laid out.
        val layoutParams = findViewById<AppCompatImageView>(R.id.account_item_disclosure_image).layoutParams
        layoutParams.width = context.dpToPixels(24f)
        layoutParams.height = context.dpToPixels(24f)
    }
}
