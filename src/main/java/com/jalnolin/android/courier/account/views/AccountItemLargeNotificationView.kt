/*
 * A white ConstraintLayout row that shows a title, a detail line and an optional notification
 * image, all read from XML attributes. Everything happens once in init: it sets padding,
 * background and a press ripple, then inflates its child layout into itself, then fills in the
 * children. The attribute reads must come after the inflate, because they look up those children
 * by id.
 */
package com.jalnolin.android.courier.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.compat

class AccountItemLargeNotificationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    val verticalPadding = resources.getDimensionPixelSize(
      R.dimen.account_settings_item_large_notification_vertical_padding)
    val horizontalPadding = resources.getDimensionPixelSize(
      R.dimen.account_settings_item_large_notification_horizontal_padding)
    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    setBackgroundColor(context.compat.getColor(R.color.white))
    // The theme's selectable-item drawable goes in the foreground, so the ripple draws over the
    // white background instead of replacing it; use recycles the TypedArray.
    context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground)).use {
      foreground = it.getDrawable(0)
    }

    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // attachToRoot is true, so the layout's views become children of this view, and the
    // findViewById calls below can find them.
    inflater.inflate(R.layout.account_item_large_notification, this, true)
    // Styleable indices: 0 = title, 1 = detail, 2 = notification image
    context.theme.obtainStyledAttributes(
      attrs, R.styleable.AccountItemLargeNotificationView, defStyleAttr, defStyleRes
    ).use {
      // A missing attribute gives null here, which leaves the text view empty.
      findViewById<TextView>(R.id.account_item_title_text).text = it.getString(0)
      findViewById<TextView>(R.id.account_item_detail_text).text = it.getString(1)
      @DrawableRes
      val notificationImageId = it.getResourceId(
        2,
        -1
      )
      // -1 means the attribute was not set. The image then keeps whatever the layout gives it, and
      // its size is not touched.
      if (notificationImageId != -1) {
        findViewById<AppCompatImageView>(R.id.account_item_notification_image).setImageDrawable(
          AppCompatResources.getDrawable(
            context,
            notificationImageId
          )
        )
        // The params are changed in place before the first layout pass, so both WRAP_CONTENT sizes
        // take effect when the view is first measured. The drawable's own size then sets the image
        // size.
        findViewById<AppCompatImageView>(R.id.account_item_notification_image).layoutParams.width =
          ViewGroup.LayoutParams.WRAP_CONTENT
        findViewById<AppCompatImageView>(R.id.account_item_notification_image).layoutParams.height =
          ViewGroup.LayoutParams.WRAP_CONTENT
      }
    }
  }
}
