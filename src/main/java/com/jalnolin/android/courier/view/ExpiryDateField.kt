/*
 * A DateField that accepts only future dates unless expired dates are allowed, and reports
 * rejected dates with the expiration-date error string.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.isInTheFuture
import org.threeten.bp.LocalDate

class ExpiryDateField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DateField(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The validator lambda reads this on every call, so changing it after construction affects the
     * next validation.
     */
    var allowExpiredDates = false

    override val validator: (LocalDate) -> Boolean =
        { allowExpiredDates || it.isInTheFuture() }
    override var invalidDateErrorStringResId: Int = R.string.expiration_date_invalid_error
}
