package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import com.jalnolin.android.courier.R

/**
 * This is a variation of the FormattedTextField which allows the format string and separator to be
 * changed through XML attributes.
 */
class ConfigurableFormattedTextField @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : FormattedTextField(context, attrs, defStyleAttr, defStyleRes) {

  /**
   * The values come from XML attributes, so each instance can use its own format and separator.
   */
  override val formatString: String
  override val separator: Char

  init {
    val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ConfigurableFormattedTextField, defStyleAttr, defStyleRes)
    try {
      // An unset formatString attribute becomes an empty string rather than null.
      formatString = typedArray.getString(R.styleable.ConfigurableFormattedTextField_formatString) ?: ""
      // Falls back to a space when no separator is set
      separator = typedArray.getString(R.styleable.ConfigurableFormattedTextField_separator)?.first() ?: ' '
    } finally {
      // Recycling in finally returns the TypedArray to the pool even if reading an attribute
      // throws.
      typedArray.recycle()
    }
  }
}
