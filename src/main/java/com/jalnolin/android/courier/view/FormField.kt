/*
 * Abstract base for sign-up form input views, plus a factory that turns a
 * Signup.ApplicationFormComponentField message into the matching concrete view. render picks a
 * subclass from the field's kind and, for text and date kinds, from its key. It seeds the view
 * with the message's value, label and placeholder, then applies settings shared by all views: a
 * generated id, the key, the required flag, the length limits and key-specific error strings.
 * Subclasses supply value, isValid and error. The base adds two PublishSubjects for submit events
 * and a requestFocus that works even when focus is already held.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics
import com.jalnolin.android.courier.waypoint.ext.getString
import messages.fleet.Signup
import messages.fleet.Signup.ApplicationFormComponentField.Kind
import rx.subjects.PublishSubject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

abstract class FormField : ConstraintLayout {

    companion object {
        fun render(context: Context,
                   field: Signup.ApplicationFormComponentField,
                   component: Signup.ApplicationFormComponent,
                   expansionListener: ((Signup.ApplicationFormComponentField, Signup.ApplicationFormComponentFieldOption?) -> Unit)? = null): FormField? {
            val view = when (field.kind) {
                Kind.TEXT -> {
                    // The key picks a specialised text view: both name keys share NameField, and
                    // zip is a plain TextField restricted to digits.
                    val textField = when (field.key) {
                        "first_name",
                        "last_name" -> {
                            NameField(context)
                        }
                        "ssn" -> {
                            SsnField(context)
                        }
                        "zip" -> {
                            TextField(context).apply {
                                setNumericOnly()
                            }
                        }
                        else -> TextField(context)
                    }

                    textField.text = field.value
                    textField.hint = field.label
                    textField.focusHint = field.placeholder

                    textField
                }
                Kind.DATE -> {
                    val dateField = when (field.key) {
                        "dl_exp_date" -> {
                            ExpiryDateField(context)
                        }
                        else -> BirthDateField(context)
                    }

                    try {
                        // The stored value is expected as yyyy-MM-dd, so "1990-04-12" becomes a
                        // Date; text in another shape such as "04/12/1990" throws ParseException
                        // and is shown as raw text.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        dateField.date = dateFormat.parse(field.value)
                    } catch (e: ParseException) {
                        dateField.text = field.value
                    }

                    dateField.hint = field.label
                    dateField.focusHint = field.placeholder

                    dateField
                }
                Kind.PHONE_NUMBER -> {
                    val phoneField = PhoneField(context)
                    phoneField.text = field.value
                    phoneField.hint = field.label
                    phoneField
                }
                Kind.SELECT -> {
                    val selectField = SelectField(context, field.optionsList)
                    selectField.selectedValue = field.value
                    selectField
                }
                Kind.DROPDOWN -> {
                    val dropdownField = DropdownField(context, field.optionsList)
                    dropdownField.text = field.value
                    dropdownField.hint = field.label
                    dropdownField.focusHint = field.placeholder
                    dropdownField
                }
                Kind.AGREEMENT -> AgreementField(context, field, component, expansionListener)
                // Selfie uploads get no view here, so render returns null for them just as for
                // unknown kinds.
                Kind.SELFIE_UPLOAD -> null
                Kind.ADDRESS -> {
                    val addressField = AddressSearchField(context)
                    addressField.text = field.value
                    addressField.hint = field.label
                    addressField.focusHint = field.placeholder
                    addressField
                }
                // Unknown, unset or unrecognised kinds produce null, so callers must skip null
                // results.
                Kind.UNKNOWN,
                null,
                Kind.UNRECOGNIZED -> null
            }

            if (view != null) {
                // A generated id avoids clashes with resource ids and gives each view an id of its
                // own, which Android needs to save its state.
                view.id = View.generateViewId()
                view.key = field.key
                view.isRequired = field.required
                view.minTextLength = field.minLength
                view.maxTextLength = field.maxLength
                // Only the listed keys get an invalid-input message; any other key leaves it null.
                view.invalidErrorStringResId = when (field.key) {
                    "first_name" -> R.string.first_name_invalid
                    "last_name" -> R.string.last_name_invalid
                    "city" -> R.string.city_invalid
                    "mobile_number" -> R.string.phone_number_invalid
                    "referral_code" -> R.string.referral_code_invalid
                    "street_address_1" -> R.string.street_invalid
                    "dl_number" -> R.string.drivers_license_number_invalid
                    else -> null
                }
                // Assigning this runs the setter below, which resolves the text into emptyError at
                // once; dl_state and state share one message.
                view.emptyErrorStringResId = when (field.key) {
                    "birth_date" -> R.string.date_of_birth_empty
                    "first_name" -> R.string.first_name_empty
                    "last_name" -> R.string.last_name_empty
                    "zip" -> R.string.zip_empty
                    "city" -> R.string.city_empty
                    "referral_code" -> R.string.referral_code_empty
                    "dl_number" -> R.string.drivers_license_number_empty
                    "dl_state",
                    "state" -> R.string.state_empty
                    "street_address_1" -> R.string.street_empty
                    "dl_exp_date" -> R.string.expiration_date_empty
                    else -> null
                }
            }

            return view
        }
    }

    /**
     * Open so a subclass can opt out of being submitted or of taking the first focus.
     */
    open val shouldSubmit = true
    open val shouldReceiveInitialFocus = true

    /**
     * Set only by render; reading it on a view built another way throws
     * UninitializedPropertyAccessException.
     */
    lateinit var key: String
    var isRequired: Boolean = false
    var minTextLength: Int = 0
    /**
     * These defaults mean no length limit until render copies the message's limits.
     */
    var maxTextLength: Int = Int.MAX_VALUE
    var invalidErrorStringResId: Int? = null
    /**
     * render never sets this; only the resource id is filled in from the key.
     */
    var invalidErrorString: String? = null
    abstract var error: String?

    /**
     * Only setting the resource immediately loads the actual string.
     * If the other properties are ever required, convert them similarly.
     */
    var emptyErrorStringResId: Int? = null
        get() = field
        set(value) {
            field = value
            // A null id also clears the resolved text.
            emptyError = if (value != null) getString(value) else null
        }

    /**
     * Both are PublishSubjects, so subscribers only see events sent after they subscribe.
     */
    val submitEvents: PublishSubject<FormField> = PublishSubject.create()
    val submitActionGoOrSelectEvents: PublishSubject<SignUpAnalytics.SubmitSource> = PublishSubject.create()

    /**
     * Protected so subclasses can read the resolved empty-field message when they validate.
     */
    protected var emptyError: String? = null
        get() = field
        set(value) {
            field = value
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr)

    abstract val value: String

    abstract val isValid: Boolean

    /**
     * Clearing focus first makes a repeated request run the full focus change again instead of
     * being a no-op when this view or a child already holds focus.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        if (hasFocus()) {
            this.clearFocus()
        }

        return super.requestFocus(direction, previouslyFocusedRect)
    }

    fun clearError() {
        // Works through the subclass's error setter; null is taken as no error.
        error = null
    }

}
