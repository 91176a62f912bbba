/*
 * Password field that, once attached, turns on the layout's visibility toggle and switches the
 * input to masked password text.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.setTypefaceRegular

class PasswordField @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : TextField(context, attrs, defStyleAttr, defStyleRes) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val textInputLayout: TextInputLayout = findViewById<ErrorControllableTextInputLayout>(R.id.text_input_layout)
        textInputLayout.isPasswordVisibilityToggleEnabled = true
        val typeVariation = InputType.TYPE_TEXT_VARIATION_PASSWORD
        val typeClass = InputType.TYPE_CLASS_TEXT
        // The text class combined with the password variation makes the typed characters display
        // masked.
        inputType = typeVariation or typeClass
        // Set after the input type because a password input type can make the EditText switch to a
        // different typeface.
        innerEditText.setTypefaceRegular()
    }
}
