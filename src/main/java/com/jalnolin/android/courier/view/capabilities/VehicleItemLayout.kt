/*
 * Shows one vehicle entry with a name, a checkbox, a loading view and an error image, and switches
 * between the checkbox and the loading view through setState.
 */
package com.jalnolin.android.courier.view.capabilities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.jalnolin.android.courier.R
import kotlinx.android.synthetic.main.vehicle_item_layout.view.*

class VehicleItemLayout : LinearLayout {
    enum class State {
        NONE,
        CHECKED,
        LOADING
    }

    var isStatusItem = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    )

    // Only this constructor inflates vehicle_item_layout and sets the name from a string resource
    // id; the other constructors inflate nothing.
    constructor(context: Context, @StringRes vehicle: Int) : super(context) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.vehicle_item_layout, this, true)
        vehicle_name.setText(vehicle)
    }

    fun getMvrErrorImage(): ImageView {
        return mvr_error_image
    }

    // NONE hides both views, CHECKED shows only the checkbox, and LOADING shows only the loading
    // view; the error image is left unchanged.
    fun setState(state: State) {
        checkbox.visibility = if (state == State.CHECKED) View.VISIBLE else View.GONE
        loading_view.visibility = if (state == State.LOADING) View.VISIBLE else View.GONE
    }
}
