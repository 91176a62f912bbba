/*
 * Builds a collapsing details header: a LinearLayout that inflates an app bar, toolbar and
 * scrolling content area, then styles them from XML attributes. Each constructor calls init, which
 * inflates the layout, applies the theme, navigation icon and titles, shows the content panel and
 * registers an app bar offset listener. As the app bar collapses, the listener turns its offset
 * into a 0..1 fraction that fades the large header out and fades and slides the toolbar title in.
 * The theme must be set before the nav icon is chosen, because the icon drawable depends on it.
 */
package com.jalnolin.android.courier.view

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.setStatusBarColorAndUiTheme
import com.jalnolin.android.courier.waypoint.ext.setTextStyle

import java.security.InvalidParameterException

class CollapsibleDetailsHeaderViewV2 : LinearLayout {

    enum class ToolBarNav {
        BACK, CLOSE;

        companion object {
            /**
             * Turns the integer value of the headerNavigation attribute into a value: 0 gives BACK
             * and 1 gives CLOSE. Any other value throws InvalidParameterException, so inflation
             * fails.
             */
            fun getToolBarNav(toolBarInt: Int): ToolBarNav {
                return when (toolBarInt) {
                    0 -> BACK
                    1 -> CLOSE
                    else -> throw InvalidParameterException("Invalid attribute value for Toolbar Nav")
                }
            }
        }
    }

    enum class ToolbarTheme {
        LIGHT,
        DARK;

        companion object {
            /**
             * Turns the integer value of the headerTheme attribute into a value: 0 gives LIGHT and
             * 1 gives DARK. Any other value throws InvalidParameterException.
             */
            fun getTheme(attrInt: Int): ToolbarTheme {
                return when (attrInt) {
                    0 -> LIGHT
                    1 -> DARK
                    else -> throw InvalidParameterException("Invalid attribute value for Toolbar Theme")
                }
            }
        }
    }

    /**
     * Both are assigned only in init after the edit-mode check. If setToolBarNav runs before
     * toolBarTheme is assigned, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var toolBarNav: ToolBarNav
    private lateinit var toolBarTheme: ToolbarTheme
    /**
     * The distance the toolbar title sits below its resting place while it fades in. It stays 0
     * until init loads it from dimensions.
     */
    private var headerDisplacementPixels = 0

    /**
     * Needs API 21 for the four-argument LinearLayout constructor. The other constructors pass 0
     * for the style arguments they lack.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0, 0)
    }

    constructor(context: Context) : super(context) {
        // With null attrs only the defaults apply, so the theme is LIGHT and the navigation is
        // BACK.
        init(context, null, 0, 0)
    }

    /**
     * Wires the whole view. Steps run in order: inflate, read attributes, apply the theme before
     * the nav icon, show content, hide the toolbar title, then attach the scroll and click
     * listeners.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Skip inflation and styling in the layout editor
        if (isInEditMode) return

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this view itself, so rootView lookups search the
        // inflated children.
        val rootView = inflater.inflate(R.layout.collapsible_details_header_view_v2, this, true)
        headerDisplacementPixels = resources.getDimensionPixelOffset(R.dimen.earning_detail_header_displacement)

        // Attributes resolve from the XML first, then the default style attribute, then the
        // default style resource.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.CollapsibleHeaderView, defStyleAttr, defStyleRes)
        try {
            // Inflate the content view into the scroll container
            val contentViewLayoutRes = a.getResourceId(R.styleable.CollapsibleHeaderView_headerContentLayout, INVALID_RESOURCE_ID)
            // When the content layout attribute is absent, nothing is inflated into the scroll
            // container.
            val scrollViewContainer = rootView.findViewById<NestedScrollView>(R.id.scroll)
            // getResourceId returns the -1 default when the attribute is absent. A
            // NestedScrollView holds only one direct child, so the content layout goes in as that
            // child.
            if (contentViewLayoutRes != INVALID_RESOURCE_ID) inflater.inflate(contentViewLayoutRes, scrollViewContainer, true)

            // Apply the toolbar theme from the attributes
            val toolBarTheme = a.getInt(R.styleable.CollapsibleHeaderView_headerTheme, 0)
            // The default 0 maps to LIGHT.
            this.toolBarTheme = ToolbarTheme.getTheme(toolBarTheme)
            // This must run before setToolBarNav, which picks the icon from toolBarTheme.
            setToolbarTheme(this.toolBarTheme)

            val toolBarNav = a.getInt(R.styleable.CollapsibleHeaderView_headerNavigation, 0)
            this.toolBarNav = ToolBarNav.getToolBarNav(toolBarNav)
            setToolBarNav(this.toolBarNav)

            // In case user wants to set toolbar title in XML
            val headerTitle = a.getResourceId(R.styleable.CollapsibleHeaderView_headerTitle, INVALID_RESOURCE_ID)
            // Routes through the private overload, which uses the regular font and no extra style.
            if (headerTitle != INVALID_RESOURCE_ID) setHeaderTitle(headerTitle)
            val headerToToolbarTitle = a.getResourceId(R.styleable.CollapsibleHeaderView_headerSubtitle, INVALID_RESOURCE_ID)
            if (headerToToolbarTitle != INVALID_RESOURCE_ID) setHeaderToToolbarTitle(headerToToolbarTitle)

        } finally {
            // Recycling in finally releases the TypedArray even when getTheme or getToolBarNav
            // throws.
            a.recycle()
        }

        // Starts in CONTENT, which hides the error and loading container.
        setState(State.CONTENT)
        val tv = findViewById<TextView>(R.id.toolbar_title_text)
        // The collapsed title stays invisible until the app bar is past
        // TOOLBAR_TITLE_SHOW_PERCENTAGE collapsed.
        tv.alpha = 0.0f

        update()
        setAppBarScrollListener()

        findViewById<ImageView>(R.id.toolbar_nav_icon).setOnClickListener {
            // The click is ignored until setCallback supplies a callback.
            callback?.onToolbarNavClicked()
        }
    }

    fun setHeaderAmount(amount: CharSequence) {
        findViewById<TextView>(R.id.header_amount).text = amount
    }

    /**
     * A typeface of 1 loads the bold asset font. Any other value, including null, loads the
     * regular one. A non-null style goes to setTextStyle before the font is set.
     */
    fun setHeaderTitle(title: CharSequence,
                       style : Int? = null,
                       typeface : Int? = null) {
        val headerTitleTextView = findViewById<TextView>(R.id.header_title)

        headerTitleTextView.text = title
        style?.let { headerTitleTextView.setTextStyle(it) }

        when(typeface){
            1 -> headerTitleTextView.typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font_bold))
            else -> headerTitleTextView.typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font_regular))
        }

    }

    private fun setHeaderTitle(@StringRes titleResId: Int) {
        setHeaderTitle(resources.getString(titleResId))
    }

    /**
     * Writes the same text to the collapsed toolbar title and to the header_to_toolbar_title view.
     * Style and typeface apply only to the second.
     */
    fun setHeaderToToolbarTitle(title: CharSequence,
                           headerStyle : Int? = null,
                           typeface : Int? = null) {
        findViewById<TextView>(R.id.toolbar_title_text).text = title
        val toolbarTitle = findViewById<TextView>(R.id.header_to_toolbar_title)
        toolbarTitle.text = title
        headerStyle?.let { toolbarTitle.setTextStyle(it) }

        when(typeface){
            1 -> toolbarTitle.typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font_bold))
            else -> toolbarTitle.typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.font_regular))
        }
    }

    private fun setHeaderToToolbarTitle(@StringRes subtitleResId: Int) {
        setHeaderToToolbarTitle(resources.getString(subtitleResId))
    }

    /**
     * DARK gives black backgrounds and scrim with white text, and LIGHT gives the reverse. The
     * status bar changes only when the context is itself an Activity, and otherwise stays as it
     * was.
     */
    private fun setToolbarTheme(toolbarTheme: ToolbarTheme) {
        when (toolbarTheme) {
            ToolbarTheme.DARK -> {
                (context as? Activity)?.window?.let { window ->
                    window.setStatusBarColorAndUiTheme(R.color.black, false)
                }
                setToolBarBackground(context, R.color.black)
                setToolBarTextColor(context, R.color.white)
                // The content scrim is the color the collapsing toolbar fades to when collapsed,
                // so it matches the toolbar background.
                findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setContentScrimColor(ContextCompat.getColor(context, R.color.black))
            }
            ToolbarTheme.LIGHT -> {
                (context as? Activity)?.window?.let { window ->
                    window.setStatusBarColorAndUiTheme(R.color.white, true)
                }
                setToolBarBackground(context, R.color.white)
                setToolBarTextColor(context, R.color.black)
                findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setContentScrimColor(ContextCompat.getColor(context, R.color.white))
            }
        }
        this.toolBarTheme = toolbarTheme
    }

    enum class State {
        LOADING,
        ERROR,
        CONTENT
    }

    interface Callback {
        fun onToolbarNavClicked()
    }

    /**
     * Null until setCallback. Only one callback is held, and a later call replaces the earlier
     * one.
     */
    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * CONTENT hides the whole error and loading container. LOADING and ERROR show that container
     * and hide the content, each showing exactly one of its two children.
     */
    fun setState(state: State) {
        when (state) {
            State.CONTENT -> {
                findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.GONE
                findViewById<CoordinatorLayout>(R.id.content).visibility = View.VISIBLE
            }
            State.LOADING -> {
                findViewById<LinearLayout>(R.id.network_error).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.loading_view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.VISIBLE
                findViewById<CoordinatorLayout>(R.id.content).visibility = View.GONE

            }
            State.ERROR -> {
                findViewById<LinearLayout>(R.id.network_error).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.loading_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.VISIBLE
                findViewById<CoordinatorLayout>(R.id.content).visibility = View.GONE

            }
        }
    }

    // request a redraw and a new layout pass for the view
    private fun update() {
        // Invalidate asks for a redraw, and requestLayout asks for a fresh measure and layout
        // pass.
        this.invalidate()
        requestLayout()
    }

    /*
    TOOLBAR STUFF
     */

    private fun setToolBarBackground(context: Context, toolBarBg: Int) {
        // The toolbar and the collapsing header share one color, so the app bar reads as one block
        // when it collapses.
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(context.compat.getColor(toolBarBg))
        findViewById<RelativeLayout>(R.id.collapsing_header).setBackgroundColor(context.compat.getColor(toolBarBg))
    }

    private fun setToolBarTextColor(context: Context, toolBarTextColor: Int) {
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(context.compat.getColor(toolBarTextColor))
        findViewById<TextView>(R.id.toolbar_title_text).setTextColor(context.compat.getColor(toolBarTextColor))
    }

    /**
     * Chooses the drawable from both the nav kind and the current toolBarTheme, so each theme gets
     * an icon that contrasts with its background.
     */
    fun setToolBarNav(toolBarNav: ToolBarNav) {
        when (toolBarNav) {
            ToolBarNav.BACK -> {
                val id = when (toolBarTheme) {
                    ToolbarTheme.DARK -> R.drawable.icn_appbar_back_arrow
                    ToolbarTheme.LIGHT -> R.drawable.icn_appbar_back_arrow_black
                }
                findViewById<ImageView>(R.id.toolbar_nav_icon).setImageResource(id)
            }
            ToolBarNav.CLOSE -> {
                val id = when (toolBarTheme) {
                    ToolbarTheme.DARK -> R.drawable.ic_controls_close_20_white
                    ToolbarTheme.LIGHT -> R.drawable.ic_controls_close_20
                }
                findViewById<ImageView>(R.id.toolbar_nav_icon).setImageResource(id)
            }
        }
    }

    fun setToolbarRightButton(onClickListener: ((View) -> Unit)?) {
        // A null listener hides the button and clears its click handler. A non-null one shows it
        // and wraps the lambda as a View.OnClickListener.
        findViewById<ImageView>(R.id.toolbar_right_button).visibility = onClickListener?.let { View.VISIBLE } ?: View.GONE
        findViewById<ImageView>(R.id.toolbar_right_button).setOnClickListener(onClickListener?.let { View.OnClickListener(it) })
    }

    /*
    ON SCROLL LISTENER AND HANDLERS FOR THE APP BAR
     */

    private fun setAppBarScrollListener() {
        // Each call adds another listener. init calls this once.
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            /*
            totalScrollRange tells you how much you can scroll before the toolbar view is fully hidden.
            Therefore the percentage tells you how much of the toolbar view is hidden already.
             */
            val multiplier = Math.abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()
            handleToolbarTitleVisibility(multiplier)
            handleHeaderVisibility(multiplier)
        }
    }

    /**
     * Below 0.2 the header is opaque and above 0.8 it is invisible. Between them alpha falls in a
     * straight line. For example, 0.5 gives 1 - 0.3 / 0.6 = 0.5.
     */
    private fun handleHeaderVisibility(percentage: Float) {
        val alpha = when {
            percentage < HEADER_START_FADE_PERCENTAGE -> 1.0f
            percentage > HEADER_END_FADE_PERCENTAGE -> 0.0f
            else -> 1 + -1 * (percentage - HEADER_START_FADE_PERCENTAGE) / (HEADER_END_FADE_PERCENTAGE - HEADER_START_FADE_PERCENTAGE)
        }
        val headerContainer = findViewById<ConstraintLayout>(R.id.collapsible_details_header)
        headerContainer.alpha = alpha
    }

    private fun handleToolbarTitleVisibility(percentage: Float) {
        // Rescales the range 0.6..1 onto 0..1. For example, 0.8 gives 0.2 / 0.4 = 0.5, so the
        // title is half visible and sits half of headerDisplacementPixels below rest.
        val alpha = (percentage - TOOLBAR_TITLE_SHOW_PERCENTAGE) / (1 - TOOLBAR_TITLE_SHOW_PERCENTAGE)

        // Below 0.6 the title is hidden and its translation is left as it was, because only the
        // else branch moves it.
        if (alpha < 0) {
            findViewById<TextView>(R.id.toolbar_title_text).alpha = 0.0f
        } else {
            findViewById<TextView>(R.id.toolbar_title_text).alpha = alpha
            findViewById<TextView>(R.id.toolbar_title_text).translationY = (1 - alpha) * headerDisplacementPixels
        }
    }

    companion object {
        /**
         * Marks an attribute that getResourceId did not find.
         */
        private const val INVALID_RESOURCE_ID = -1
        private const val TOOLBAR_TITLE_SHOW_PERCENTAGE = 0.6f
        private const val HEADER_START_FADE_PERCENTAGE = 0.2f
        private const val HEADER_END_FADE_PERCENTAGE = 0.8f
    }
}
