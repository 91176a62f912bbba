/*
 * A card for one payout method, with a title, detail, icon and add, replace and remove text
 * buttons. In init it sets padding, background and ripple, inflates card_payout_method, and reads
 * the add-button label and an optional icon from attributes. update chooses between a present
 * state and an absent state. In the present state the card is clickable, replace is shown, remove
 * is optional, and add is hidden. In the absent state the card is not clickable and only add is
 * shown. showProgressIndicator changes only which of icon and spinner is shown and whether the
 * buttons are enabled, so it combines freely with the visibility that update set.
 */
package com.jalnolin.android.courier.account.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.ImageProgressButton
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import com.jalnolin.android.courier.waypoint.ext.compat

class PayoutMethodCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * The starting false does not run the setter, so the first look comes from the layout. Every
   * later assignment reapplies the view changes, even when the value does not change, and only
   * then stores the field.
   */
  var showProgressIndicator = false
    set(value) {
      if (value) {
        findViewById<AppCompatImageView>(R.id.icon_image).visibility = View.GONE
        findViewById<ImageProgressButton>(R.id.loading_icon).showProgressIndicator = true
        findViewById<ImageProgressButton>(R.id.loading_icon).visibility = View.VISIBLE
        findViewById<TextView>(R.id.replace_button).isEnabled = false
        findViewById<TextView>(R.id.remove_button).isEnabled = false
        findViewById<TextView>(R.id.add_button).isEnabled = false
      } else {
        findViewById<ImageProgressButton>(R.id.loading_icon).visibility = View.GONE
        findViewById<ImageProgressButton>(R.id.loading_icon).showProgressIndicator = false
        findViewById<AppCompatImageView>(R.id.icon_image).visibility = View.VISIBLE
        findViewById<TextView>(R.id.replace_button).isEnabled = true
        findViewById<TextView>(R.id.remove_button).isEnabled = true
        findViewById<TextView>(R.id.add_button).isEnabled = true
      }

      field = value
    }

  init {
    val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dashboard_horizontal_padding)
    setPadding(
      horizontalPadding,
      paddingTop,
      horizontalPadding,
      paddingBottom
    )
    setBackgroundColor(context.compat.getColor(R.color.white))
    context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground)).use {
      foreground = it.getDrawable(0)
    }

    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.card_payout_method, this, true)

    // Styleable indices: 0 = add button title, 1 = icon image
    context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.PayoutMethodCardView,
      defStyleAttr,
      defStyleRes
    ).use { attributes ->
      findViewById<TextView>(R.id.add_button).text = attributes.getString(
        0
      )

      // -1 means no icon attribute was given, and then the layout's own icon is kept.
      @DrawableRes
      val iconImageId = attributes.getResourceId(
        1,
        -1
      )
      if (iconImageId != -1) {
        findViewById<AppCompatImageView>(R.id.icon_image)
          .setImageDrawable(AppCompatResources.getDrawable(context, iconImageId))
      }
    }
  }

  fun update(
    title: String,
    detail: String,
    isPresent: Boolean = false,
    showRemoveAction: Boolean = true,
    hasNotification: Boolean = false
  ) {
    findViewById<TextView>(R.id.title_text).text = title
    findViewById<TextView>(R.id.detail_text).text = detail
    // This branch only ever sets the indicator. A false value leaves the icon with whatever image
    // and size it already has.
    if (hasNotification) {
      findViewById<AppCompatImageView>(R.id.icon_image)
        .setImageDrawable(
          AppCompatResources.getDrawable(
            context, R.drawable.account_item_notification_indicator
          )
        )
      findViewById<AppCompatImageView>(R.id.icon_image).apply {
        // Assigning layoutParams back, rather than only changing them, goes through
        // setLayoutParams. That asks for a new layout, which matters because update can run after
        // the view has already been laid out.
        layoutParams = layoutParams.apply {
          width = context.dpToPixels(44F)
          height = context.dpToPixels(44F)
        }
      }
    }

    // The card itself takes taps only when a method is present. In the absent state only the add
    // button is meant for input.
    if (isPresent) {
      isClickable = true
      findViewById<TextView>(R.id.replace_button).visibility = View.VISIBLE
      // The line break sits between replace and remove, so it is shown and hidden together with
      // remove.
      if (showRemoveAction) {
        findViewById<View>(R.id.secondary_button_line_break).visibility = View.VISIBLE
        findViewById<TextView>(R.id.remove_button).visibility = View.VISIBLE
      } else {
        findViewById<View>(R.id.secondary_button_line_break).visibility = View.GONE
        findViewById<TextView>(R.id.remove_button).visibility = View.GONE
      }
      findViewById<TextView>(R.id.add_button).visibility = View.GONE
    } else {
      isClickable = false
      findViewById<TextView>(R.id.replace_button).visibility = View.GONE
      findViewById<View>(R.id.secondary_button_line_break).visibility = View.GONE
      findViewById<TextView>(R.id.remove_button).visibility = View.GONE
      findViewById<TextView>(R.id.add_button).visibility = View.VISIBLE
    }
  }
}
