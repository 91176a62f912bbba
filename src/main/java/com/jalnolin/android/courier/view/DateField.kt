/*
 * Provides a text field for a date in a locale-ordered pattern chosen by a styled attribute. init
 * picks the pattern, builds the parser and finds the separator. After that, writes to text or date
 * always pass through the parser and formatter, so the field holds either a formatted date or
 * nothing. isValid adds a full-length parse and a subclass validator to the base checks.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.text.InputType
import android.text.format.DateFormat
import android.util.AttributeSet
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.toLocalDate
import com.jalnolin.android.courier.waypoint.ext.toString
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDate

/**
 * Convenience version of [FormattedTextField] that provides date-specific formatting.
 */
abstract class DateField constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FormattedTextField(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Accepted types of date format
     */
    enum class DateFormatType {
        MONTH_DAY_LONG_YEAR, MONTH_SHORT_YEAR
    }

    private val dateFormat: SimpleDateFormat

    final override val formatString: String
    final override val separator: Char

    abstract val validator: (LocalDate) -> Boolean

    /**
     * isValid shows this message whenever the date is incomplete, unparseable or rejected.
     */
    @get:androidx.annotation.StringRes
    abstract val invalidDateErrorStringResId: Int

    override var text: String
        get() = super.text
        set(value) {
            // Text is not stored directly: it is parsed and handed to date, which writes back the
            // formatted form, so unparseable input clears the field.
            date = try {
                dateFormat.parse(value)
            } catch (ignored: ParseException) {
                null
            }
        }

    var date: Date?
        get() = try {
            dateFormat.parse(text)
        } catch (ignored: ParseException) {
            null
        }

        set(value) {
            val string = when (value) {
                null -> ""
                else -> value.toString(formatString) ?: ""
            }

            super.text = string
        }

    init {
        inputType = InputType.TYPE_CLASS_DATETIME
        val theme = context.theme
        val attributes = theme.obtainStyledAttributes(attrs, R.styleable.DateFormField, defStyleAttr, defStyleRes)
        try {
            // The stored attribute must be a valid ordinal of DateFormatType; when the attribute
            // is absent, the long-year form is used.
            val dateFormatType = DateFormatType.values()[attributes.getInt(R.styleable.DateFormField_dateFormatType, DateFormatType.MONTH_DAY_LONG_YEAR.ordinal)]
            val localizedForceFormat = when (dateFormatType) {
                DateFormatType.MONTH_DAY_LONG_YEAR -> "MM/dd/yyyy"
                DateFormatType.MONTH_SHORT_YEAR -> "MM/yy"
            }

            // The skeleton is reordered for the default locale, for example into day-first order
            // where that is usual.
            formatString = DateFormat.getBestDateTimePattern(Locale.getDefault(), localizedForceFormat)
            dateFormat = SimpleDateFormat(formatString, Locale.getDefault())
            val localizedPattern = dateFormat.toLocalizedPattern()
            // For "MM/dd/yyyy" this is '/'; a pattern with no such character makes first throw.
            separator = localizedPattern.first { !it.isLetterOrDigit() }
        } finally {
            attributes.recycle()
        }
    }

    override val isValid: Boolean get() {
        if (!super.isValid) return false

        // If the input is completely formatted, we must perform extra validation checks
        if (text.length == formatString.length) {
            // Only complete input is checked further. The date must pass validator and format back
            // to exactly the typed text; anything else gets the generic error.
            val localDate = text.toLocalDate(formatString)
            if (localDate != null && validator(localDate) && text == localDate.toString(formatString)) {
                // No errors.
                clearError()
                return true
            }
        }

        // Just give a generic error.
        error = context.getString(invalidDateErrorStringResId)
        return false
    }
}
