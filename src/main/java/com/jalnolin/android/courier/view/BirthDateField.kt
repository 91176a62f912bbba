/*
 * Accepts a birth date only when it lies in the past and after the point 100 years before now, and
 * names date_of_birth_invalid_error as the error text.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.isAfterYearsBeforeNow
import com.jalnolin.android.courier.waypoint.ext.isInThePast
import org.threeten.bp.LocalDate

class BirthDateField @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : DateField(context, attributeSet, defStyleAttr, defStyleRes) {

    companion object {
        private const val MINIMUM_BIRTH_DATE_YEARS: Long = 100
    }

    /**
     * Both checks must hold: a future date fails isInThePast, and a date 150 years back fails
     * isAfterYearsBeforeNow.
     */
    override val validator = { date: LocalDate ->
        date.isAfterYearsBeforeNow(MINIMUM_BIRTH_DATE_YEARS) && date.isInThePast()
    }

    override val invalidDateErrorStringResId = R.string.date_of_birth_invalid_error
}
