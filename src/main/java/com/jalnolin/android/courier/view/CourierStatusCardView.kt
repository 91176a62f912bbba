/*
 * A card that inflates a three-line layout with one action button and, whenever its state is set,
 * rewrites the title, body and button text and restyles the button. The layout is inflated in
 * init, so the views are found only after construction. The initial state value does not run the
 * setter, so the layout's own text shows until state is assigned.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding.view.clicks
import com.jalnolin.android.courier.R
import java.util.concurrent.TimeUnit
import rx.Observable

class CourierStatusCardView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  // Positions in styledAttributes: index 0 is textColor and index 1 is background, so they must
  // follow that array's order.
  companion object {
    private const val STYLE_ATTRS_TEXT_COLOR_INDEX = 0
    private const val STYLE_ATTRS_BACKGROUND_INDEX = 1

    private const val DEBOUNCE_BUTTON_DURATION_MS = 300L
  }

  private val styledAttributes = intArrayOf(android.R.attr.textColor, android.R.attr.background)

  enum class CourierStatusCardState {
    PENDING_BGC, // pending background check
    NOT_ACCEPTING_WORK_IDLE
  }

  var state: CourierStatusCardState = CourierStatusCardState.NOT_ACCEPTING_WORK_IDLE
    set(value) {
      field = value
      // Each state maps to four resources, unpacked by position in CardStatusData's declaration
      // order.
      val (titleTextRes, textBodyRes, buttonTitleTextRes, buttonStyleRes) = when (value) {
        CourierStatusCardState.PENDING_BGC ->
          CardStatusData(
            R.string.pending_bgc_title,
            R.string.pending_bgc_body,
            R.string.pending_bgc_button_title,
            R.style.Buttons_Label_Large_Secondary_Teal
          )
        CourierStatusCardState.NOT_ACCEPTING_WORK_IDLE ->
          CardStatusData(
            R.string.not_accepting_work_idle_title,
            R.string.not_accepting_work_idle_body,
            R.string.not_accepting_work_idle_button_title,
            R.style.Buttons_Label_Large_Primary_OnDark
          )
      }
      findViewById<TextView>(R.id.card_title).text = context.resources.getString(titleTextRes)
      findViewById<TextView>(R.id.card_body_text).text = context.resources.getString(textBodyRes)
      findViewById<AppCompatButton>(R.id.action_button).text = context.resources.getString(buttonTitleTextRes)

      // Reads textColor and background from the chosen button style resource itself, not from the
      // theme.
      val typedArray = context.obtainStyledAttributes(buttonStyleRes, styledAttributes)
      try {
        findViewById<AppCompatButton>(R.id.action_button).setTextColor(typedArray.getColorStateList(STYLE_ATTRS_TEXT_COLOR_INDEX))
        findViewById<AppCompatButton>(R.id.action_button).background = typedArray.getDrawable(STYLE_ATTRS_BACKGROUND_INDEX)
      } finally {
        // Recycled in finally so the TypedArray is released even if reading a value throws.
        typedArray.recycle()
      }
    }

  private data class CardStatusData(
    @StringRes val titleTextRes: Int,
    @StringRes val bodyTextRes: Int,
    @StringRes val buttonTitleTextRes: Int,
    @StyleRes val buttonStyleRes: Int
  )

  init {
    val horizontalMargin = resources.getDimensionPixelSize(R.dimen.dashboard_horizontal_padding)
    /**
     * Only the horizontal padding is replaced; the top and bottom padding already set are kept.
     */
    setPadding(horizontalMargin, paddingTop, horizontalMargin, paddingBottom)
    ViewGroup.inflate(context, R.layout.card_single_action_three_lines, this)
  }

  // Debounce emits a click only after 300 ms without another tap, so three quick taps give one
  // event, 300 ms after the last.
  fun getActionButtonClicks(): Observable<Unit> {
     return findViewById<AppCompatButton>(R.id.action_button)
        .clicks()
        .debounce(DEBOUNCE_BUTTON_DURATION_MS, TimeUnit.MILLISECONDS)
  }
}
