/*
 * A FrameLayout that inflates a layout holding a title, a message and a check image, and shows
 * either the message or the check image. Attributes read during construction set the starting
 * title, message, checked state, enabled state and icon. Checking hides the message and shows the
 * image, and setting a message unchecks. Every public setter ends with update().
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.jalnolin.android.courier.R

/**
 * defStyleRes goes only to obtainStyledAttributes, not to the FrameLayout constructor.
 */
class CheckableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isChecked = false
        set(isChecked) {
            field = isChecked
            // true makes the message GONE and the check image VISIBLE, and false reverses both.
            setCheckedInternal(isChecked)
            update()
        }

    var message: String
        get() = findViewById<TextView>(R.id.message_text)
            .text.toString()
        set(message) {
            // Assigning the property runs its setter, so the message is made visible again before
            // the new text is set.
            isChecked = false
            findViewById<TextView>(R.id.message_text)
                .text = message
            update()
        }

    init {
        // Inflation must come first, because everything below looks up these child views.
        LayoutInflater.from(context)
            .inflate(R.layout.checkable_text_view, this, true)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CheckableTextView,
            defStyleAttr,
            defStyleRes
        )
        // Attribute indices within R.styleable.CheckableTextView
        try {
            findViewById<TextView>(R.id.title)
                .text = typedArray.getString(R.styleable.CheckableTextView_checkableTitle)
            findViewById<TextView>(R.id.message_text)
                .text = typedArray.getString(R.styleable.CheckableTextView_checkableMessage)
            // Going through the setter applies visibilities even when the attribute is absent and
            // the value is false.
            isChecked = typedArray.getBoolean(R.styleable.CheckableTextView_checkableChecked, false)
            isEnabled = typedArray.getBoolean(R.styleable.CheckableTextView_checkableEnabled, true)
            // -1 means no icon attribute, so the layout's own image is kept.
            val iconId = typedArray.getResourceId(R.styleable.CheckableTextView_checkableIcon, -1)
            if (iconId != -1) {
                setCheckboxInternal(iconId)
            }
        } finally {
            // In finally so the TypedArray is recycled even if a lookup throws.
            typedArray.recycle()
        }
        update()
    }

    override fun setEnabled(enabled: Boolean) {
        // Children get the same state so their enabled styling follows this view.
        super.setEnabled(enabled)
        findViewById<TextView>(R.id.title)
            .isEnabled = enabled
        findViewById<TextView>(R.id.message_text)
            .isEnabled = enabled
        findViewById<ImageView>(R.id.check)
            .isEnabled = enabled
        update()
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.title)
            .text = title
        update()
    }

    fun setTitle(title: Int) {
        findViewById<TextView>(R.id.title)
            .setText(title)
        update()
    }

    /**
     * Unchecks just as the message property setter does.
     */
    fun setMessage(message: Int) {
        isChecked = false
        findViewById<TextView>(R.id.message_text)
            .setText(message)
        update()
    }

    fun setCheckbox(checkboxDrawable: Int) {
        setCheckboxInternal(checkboxDrawable)
        update()
    }

    private fun setCheckboxInternal(checkboxDrawable: Int) {
        findViewById<ImageView>(R.id.check)
            .setImageResource(checkboxDrawable)
    }

    private fun setCheckedInternal(isChecked: Boolean) {
        findViewById<TextView>(R.id.message_text)
            .visibility = if (isChecked) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.check)
            .visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    private fun update() {
        invalidate()
        requestLayout()
    }
}
