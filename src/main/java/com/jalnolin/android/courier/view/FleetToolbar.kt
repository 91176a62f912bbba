/*
 * Extends the AppCompat Toolbar by inflating its own layout into itself, which holds a title
 * TextView and a navigation ImageView. Each constructor hands off to init, which inflates that
 * layout, copies the title from the standard Toolbar styleable attributes, connects the nav button
 * click to the registered Callback and removes the content insets. After that, callers can change
 * the title, switch the nav icon between close and back, and register the callback. A click that
 * arrives before any callback is set does nothing.
 */
package com.jalnolin.android.courier.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.jalnolin.android.courier.R

class FleetToolbar : Toolbar {

    enum class Type {
        CLOSE, BACK
    }

    interface Callback {
        fun onToolbarNavClicked()
    }

    private var callback: Callback? = null

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    @SuppressLint("PrivateResource")
    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // In the layout editor it returns before inflating, so the preview shows a bare Toolbar.
        if (isInEditMode) {
            return
        }

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.fleet_toolbar, this, true)

        // Reads the stock Toolbar attributes, so a title set in XML on this view lands in the
        // custom title TextView.
        val ta = context.theme.obtainStyledAttributes(
                attrs, R.styleable.Toolbar, defStyleAttr, defStyleRes)

        try {
            // styleable index of the toolbar title
            val title = ta.getString(R.styleable.Toolbar_title)
            val toolbarTitle = findViewById<TextView>(R.id.toolbar_title_text)
            toolbarTitle.text = title
        } finally {
            // Recycling in finally returns the TypedArray even if the lookup or the text
            // assignment throws.
            ta.recycle()
        }

        val navButton = findViewById<ImageView>(R.id.close_button)
        // The callback is read at click time, so a callback set after init still receives clicks.
        navButton.setOnClickListener { callback?.onToolbarNavClicked() }
        // Zero insets let the inflated layout span the full toolbar width.
        setContentInsetsAbsolute(0, 0)
    }

    fun setToolbarTitle(text: String) {
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title_text)
        toolbarTitle.text = text
    }

    fun setToolbarTitle(text: Int) {
        // Takes a string resource id and resolves it before delegating.
        setToolbarTitle(resources.getString(text))
    }

    fun setNavButtonType(type: Type) {
        val navButton = findViewById<ImageView>(R.id.close_button)
        // Exhaustive over Type, so a new constant will not compile until it gets an icon here.
        val iconId = when (type) {
            Type.CLOSE -> R.drawable.ic_controls_close_20
            Type.BACK -> R.drawable.icn_appbar_back_arrow_black
        }
        navButton.setImageResource(iconId)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
}
