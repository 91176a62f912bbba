/*
 * Builds an instruction row with an icon and a line of text, inflating its own layout into itself
 * and filling both children from XML attributes. The text property reads and writes the inner
 * TextView so code can change the row after inflation.
 */
package com.jalnolin.android.courier.selfie

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R

class SelfieCaptureIntroInstructionItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * The getter returns whatever the TextView currently shows, whether it came from XML or from
     * the setter.
     */
    var text: String
        get() = findViewById<TextView>(R.id.instruction_text).text.toString()
        set(value) {
            findViewById<TextView>(R.id.instruction_text).text = value
        }

    /**
     * Inflation comes first so the findViewById calls below and in the text property can find the
     * children; attachToRoot true adds them directly under this layout.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.selfie_capture_intro_instruction_item, this, true)

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.SelfieCaptureIntroInstructionItemView, defStyle, defStyleRes)
        try {
            // Styleable index 0 is the instruction text, index 1 the icon resource
            val text = ta.getString(R.styleable.SelfieCaptureIntroInstructionItemView_instructionText)
            // Yields -1 when the icon attribute is not given.
            val iconRes = ta.getResourceId(R.styleable.SelfieCaptureIntroInstructionItemView_instructionIcon, -1)
            val icon = AppCompatResources.getDrawable(context, iconRes)

            findViewById<TextView>(R.id.instruction_text).text = text
            findViewById<ImageView>(R.id.instruction_icon_image).setImageDrawable(icon)
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup above throws.
            ta.recycle()
        }
    }
}
