/*
 * An open account-settings row with horizontal padding, a white background and a press ripple. Its
 * title, optional title size and bottom border come from XML attributes. After it is built, a
 * disclosure image and a CountBadge share the trailing slot. setBadgeCount chooses which one is
 * visible. showDisclosureChevron and setDisclosureImage change only the image's drawable, not
 * whether it is shown.
 */
package com.jalnolin.android.courier.account.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jalnolin.android.courier.view.CountBadge

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.compat

open class AccountItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dashboard_horizontal_padding)
    // Only left and right are replaced. Top and bottom keep whatever padding the constructor
    // already applied.
    setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)

    setBackgroundColor(context.compat.getColor(R.color.white))
    context.obtainStyledAttributes(intArrayOf(R.attr.selectableItemBackground)).use {
      foreground = it.getDrawable(0)
    }

    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    inflater.inflate(R.layout.account_item, this, true)
    // Styleable indices: 0 = title font size, 1 = title, 2 = show bottom border
    context.theme.obtainStyledAttributes(
      attrs, R.styleable.AccountItemView, defStyleAttr, defStyleRes
    ).use {
      findViewById<TextView>(R.id.account_item_title_text).text = it.getString(1)
      // The default is 0, so a missing or zero size keeps the layout's text size. The value is
      // already in pixels, so it is applied as COMPLEX_UNIT_PX to avoid scaling it twice. For
      // example, 18sp at density 2 arrives as 36 and is set as 36px.
      it.getDimensionPixelSize(0, 0)
          .takeIf { it > 0 }?.let {
            findViewById<TextView>(R.id.account_item_title_text).setTextSize(
              TypedValue.COMPLEX_UNIT_PX,
              it.toFloat()
            )
          }
      // The default is true, so the border shows unless the attribute is explicitly false.
      findViewById<View>(R.id.account_item_border_bottom).visibility =
          if (it.getBoolean(2, true)) {
            View.VISIBLE
          } else {
            View.GONE
          }
    }
  }

  fun showDisclosureChevron() {
    findViewById<AppCompatImageView>(R.id.account_item_disclosure_image)
        .setImageResource(R.drawable.ic_controls_chevron_right)
  }

  /**
   * Null clears the drawable. Visibility is left as it is, so an image hidden by a positive badge
   * count stays hidden.
   */
  fun setDisclosureImage(@DrawableRes resId: Int?) {
    resId?.let {
      findViewById<AppCompatImageView>(R.id.account_item_disclosure_image).setImageResource(it)
    } ?: findViewById<AppCompatImageView>(R.id.account_item_disclosure_image).setImageDrawable(null)
  }

  /**
   * Zero and negative counts both bring the image back and hide the badge. The badge's last count
   * is not reset, only hidden.
   */
  fun setBadgeCount(count: Int) {
    if (count > 0) {
      findViewById<AppCompatImageView>(R.id.account_item_disclosure_image).visibility = View.GONE
      findViewById<CountBadge>(R.id.account_item_badge_count).visibility = View.VISIBLE
      findViewById<CountBadge>(R.id.account_item_badge_count).setBadgeCount(count)
    } else {
      findViewById<AppCompatImageView>(R.id.account_item_disclosure_image).visibility = View.VISIBLE
      findViewById<CountBadge>(R.id.account_item_badge_count).visibility = View.GONE
    }
  }
}
