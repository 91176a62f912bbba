package com.jalnolin.android.courier.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.facebook.widget.text.span.BetterImageSpan
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.getColorStateListOrThrow
import com.jalnolin.android.courier.waypoint.ext.getMutableDrawableOrThrow

/**
 * A simple view for simple line item name + quantity
 */
class FleetFiveLineItemQuantityAndName @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var quantity: Int = 0
        private set

    var name: String = ""
        private set

    /**
     * The setter re-renders so that a change of flag updates the colour at once.
     */
    var isFlagged: Boolean = false
        set(value) {
            field = value
            update()
        }

    private val textView: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.fleet_five_item_quantity_and_name, this, true).let {
            textView = it.findViewById(R.id.text)
        }

        // Let the styleable attributes override our default text size values.
        val appearance = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.FleetFiveLineItemQuantityAndName,
                defStyleAttr,
                defStyleRes
        )
        try {
            // Index 0 is the first attribute of the styleable; a result of 0 means it is unset, so
            // the layout's own text size stays.
            val textSize = appearance.getDimensionPixelSize(R.styleable.FleetFiveLineItemQuantityAndName_lineItemTextSize, 0)
            if (textSize > 0) textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        } finally {
            // Recycling sits in finally so the TypedArray is returned even if reading throws.
            appearance.recycle()
        }
    }

    /**
     * The colour depends on isEnabled, so the text is rebuilt whenever enablement changes.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        update()
    }

    /**
     * Both fields are set before a single update, so no render mixes a new name with an old
     * quantity.
     */
    fun setNameAndQuantity(name: String, quantity: Int) {
        this.name = name
        this.quantity = quantity
        update()
    }

    fun update() {
        val text = String.format(context.getString(R.string.fleet_five_item_quantity_and_name),
                quantity, ITEM_MULTIPLIER_SYMBOL_PLACEHOLDER_CHAR, name)

        // Put a better image span over the placeholder to draw the indentation icon.
        val multiplySymbolIndex = text.indexOf(ITEM_MULTIPLIER_SYMBOL_PLACEHOLDER_CHAR)
        val spannable = SpannableString(text)
        with(context) {
            getMutableDrawableOrThrow(R.drawable.ic_misc_worksheet_indentation).let {
                // Because BetterImageSpan uses the drawable's intrinsic width and height for
                // layout, but it draws it with the size of its bounds, we have to match the
                // drawable's bounds with its size.
                it.setBounds(0, 0, it.intrinsicWidth / 2, it.intrinsicHeight / 2)

                // Also, color it.
                DrawableCompat.setTintList(it, getColorStateListOrThrow(multiplierTintColor))

                // Vertical alignment of ALIGN_CENTER centers the indentation symbol
                // with respect to its adjacent text.
                spannable.setSpan(BetterImageSpan(it, BetterImageSpan.ALIGN_CENTER),
                        multiplySymbolIndex, multiplySymbolIndex + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.text = spannable
        // The text uses the same colour resource as the icon tint, so both change together.
        textView.setTextColor(textColor)
    }

    private val textColor: Int
        get() = context.resources.getColor(multiplierTintColor)

    @get:ColorRes
    private val multiplierTintColor: Int
        get() = when {
            isFlagged -> R.color.new_red
            isEnabled -> R.color.fleet_five_order_enabled
            else -> R.color.black_l55
        }

    companion object {
        private const val ITEM_MULTIPLIER_SYMBOL_PLACEHOLDER_CHAR = 'ª'
    }
}
