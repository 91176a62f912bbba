package com.jalnolin.android.courier.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.jalnolin.android.courier.R

/**
 * A header bar composed out of an accessory, title, and body.
 */
class Header : RelativeLayout {

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Constructor that sets up the view through [init].
     *
     * @param context The context to be used for the view.
     * @param attrs Custom attributes to be set on the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs, defStyleAttr, 0)
    }

    /**
     * Constructor that sets up the view through [init].
     *
     * @param context The context to be used for the view.
     * @param attrs Custom attributes to be set on the view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    /**
     * Constructor that sets up the view through [init].
     *
     * @param context The context to be used for the view.
     */
    constructor(context: Context) : super(context) {
        init(context, null, 0, 0)
    }

    /**
     * Called from the constructors of this class. Sets up custom attributes and the field of view.
     *
     * @param context The context to be used for the view.
     * @param attrs Optional custom attributes to be set on the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
     * @param defStyleRes A resource identifier of a style resource that supplies default values for the view, used only if the default style is 0 or can not be found in the theme.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // In the layout editor, nothing is inflated or read, so the header previews empty.
        if (isInEditMode) {
            return
        }

        // inflate the header layout before looking up its views
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the layout's children ours. Every setter's findViewById
        // depends on this running first.
        inflater.inflate(R.layout.header, this, true)

        // Inflation must come before this, because the setters called below write into the
        // inflated views.
        context.theme.obtainStyledAttributes(attrs, R.styleable.Header, defStyleAttr, defStyleRes)
            .apply {
                try {
                    // These indices are positions within R.styleable.Header and must follow that
                    // styleable if it is reordered. Unset strings come back as null and clear the
                    // text.
                    val title: String? = getString(R.styleable.Header_titleText)
                    val body: String? = getString(R.styleable.Header_bodyText)
                    // A missing reference yields INVALID_RESOURCE_ID (-1), which skips the setters
                    // below and keeps the layout's own accessory.
                    val accessory: Int = getResourceId(R.styleable.Header_accessoryImage, INVALID_RESOURCE_ID)
                    val accessoryBackground: Int = getResourceId(R.styleable.Header_accessoryBackground, INVALID_RESOURCE_ID)

                    setTitle(title)
                    setBody(body)

                    if (accessoryBackground != INVALID_RESOURCE_ID) {
                        setAccessoryBackground(accessoryBackground)
                    }

                    if (accessory != INVALID_RESOURCE_ID) {
                        // VectorDrawableCompat.create may return null, which leaves the accessory
                        // without an image.
                        setAccessoryDrawable(
                            VectorDrawableCompat.create(
                                resources,
                                accessory, null
                            )
                        )
                    }
                } finally {
                    // Recycled in finally so the TypedArray is returned even when a read throws.
                    recycle()
                }
            }

        update()
    }

    /**
     * Updates the view.
     */
    private fun update() {
        // tell the view that something has changed
        invalidate()
        // tell the views parent that something has changed
        requestLayout()
    }

    /**
     * -1 marks an unset resource reference. It is readable from outside but only assignable here.
     */
    companion object {
        var INVALID_RESOURCE_ID: Int = -1
            private set
    }

    /**
     * Sets the text to display in the title TextView.
     * @param title The text to display in the title TextView
     */
    fun setTitle(title: String?) {
        // Requires the header layout inflated by init. The setters below have the same
        // precondition.
        findViewById<TextView>(R.id.title).text = title
        update()
    }

    /**
     * Sets the text to display in the body TextView.
     * @param body The text to display in the body TextView.
     */
    fun setBody(body: String?) {
        findViewById<TextView>(R.id.body).text = body
        update()
    }

    /**
     * Sets the icon image to use.
     * @param drawable The icon image.
     */
    fun setAccessoryDrawable(drawable: Drawable?) {
        findViewById<ImageView>(R.id.accessory).setImageDrawable(drawable)
        update()
    }

    /**
     * Sets the icon background to use.
     * @param resId The resource identifier of the drawable.
     */
    fun setAccessoryBackground(resId: Int) {
        findViewById<ImageView>(R.id.accessory).setBackgroundResource(resId)
        update()
    }

    /**
     * Sets a click listener on the icon.
     * @param listener The listener to set.
     */
    fun setOnAccessoryClick(listener: (View) -> Unit) {
        findViewById<ImageView>(R.id.accessory).setOnClickListener(listener)
        update()
    }
}
