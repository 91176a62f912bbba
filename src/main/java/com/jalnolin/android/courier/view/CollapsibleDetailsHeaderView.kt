/*
 * A collapsible details header: it inflates a fixed layout into itself and configures it from XML
 * attributes (optional scroll content, light or dark theme, back or close navigation, title and
 * subtitle). It also switches between loading, error and content panels. While the app bar
 * scrolls, an offset listener fades the large header out and slides the small toolbar title in.
 * The theme is stored in toolBarTheme before setToolBarNav runs, because the nav icon is chosen
 * from it. The nav click is forwarded to whatever Callback is registered when the click happens.
 */
package com.jalnolin.android.courier.view

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.earning.StackedRoundImageView
import com.jalnolin.android.courier.waypoint.ext.getColorStateListOrThrow
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.setStatusBarColorAndUiTheme
import java.security.InvalidParameterException
import kotlin.math.abs

class CollapsibleDetailsHeaderView : LinearLayout {
  companion object {
    /**
     * Default passed to getResourceId, so an absent reference attribute is detected and skipped
     * rather than resolved.
     */
    private const val INVALID_RESOURCE_ID = -1

    // Determines fade percentage of the header when scrolling
    private const val HEADER_START_FADE_PERCENTAGE: Float = 0.2f
    private const val HEADER_END_FADE_PERCENTAGE: Float = 0.8f
    // Determines percentage of toolbar scroll at which to toggle toolbar title visibility
    private const val TOOLBAR_TITLE_SHOW_PERCENTAGE: Float = 0.6f
  }

  /**
   * Set in init from attributes and updated by setToolbarTheme; setToolBarNav reads it to choose a
   * white or black icon.
   */
  private lateinit var toolBarTheme: ToolbarTheme
  private lateinit var toolBarNav: ToolBarNav
  private var callback: Callback? = null
  /**
   * Full downward offset of the toolbar title when it starts to appear; the offset shrinks to zero
   * as the toolbar finishes collapsing.
   */
  private var headerDisplacementPixels: Int = 0

  enum class State {
    LOADING,
    ERROR,
    CONTENT
  }

  enum class ToolbarTheme {
    LIGHT,
    DARK;

    companion object {
      /**
       * Maps the integer attribute value; any value other than 0 or 1 throws, which makes
       * inflation of this view fail.
       */
      fun getTheme(themeId: Int): ToolbarTheme {
        return when (themeId) {
          0 -> LIGHT
          1 -> DARK
          else -> throw InvalidParameterException("Invalid attribute value for Toolbar Theme")
        }
      }
    }
  }

  enum class ToolBarNav {
    BACK,
    CLOSE;

    companion object {
      fun getToolBarNav(navId: Int): ToolBarNav {
        return when (navId) {
          0 -> BACK
          1 -> CLOSE
          else -> throw InvalidParameterException("Invalid attribute value for Toolbar Nav")
        }
      }
    }
  }

  interface Callback {
    fun onToolbarNavClicked()
  }

  /**
   * Every constructor delegates to init with whatever attributes and style defaults it received.
   */
  constructor(context: Context) : super(context) {
    init(context, null, 0, 0)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context, attrs, 0, 0)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(context, attrs, defStyleAttr, 0)
  }

  /**
   * The four-argument LinearLayout super constructor exists only from API 21.
   */
  @TargetApi(21)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
    context, attrs, defStyleAttr, defStyleRes
  ) {
    init(context, attrs, defStyleAttr, defStyleRes)
  }

  /**
   * Skipped entirely in the layout editor preview, so nothing is inflated or configured there.
   */
  fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
    if (isInEditMode) {
      return
    }

    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    // attachToRoot is true, so the layout's children become children of this view, and every
    // findViewById below depends on that.
    inflater.inflate(R.layout.collapsible_details_header_view, this, true)

    headerDisplacementPixels = resources.getDimensionPixelOffset(R.dimen.earning_detail_header_displacement)

    // The typed array is recycled in finally, so it is released even when an invalid theme or nav
    // value throws.
    context.theme.obtainStyledAttributes(attrs, R.styleable.CollapsibleHeaderView, defStyleAttr, defStyleRes).run {
      try {
        // Attribute indices are positional within CollapsibleHeaderView: 1 is scroll content, 2 is
        // nav, 3 is subtitle, 4 is theme and 5 is title. When the scroll content attribute is
        // absent, nothing is inflated into the scroll view.
        val scrollContentId = getResourceId(R.styleable.CollapsibleHeaderView_headerContentLayout, INVALID_RESOURCE_ID)
        val scroll = findViewById<NestedScrollView>(R.id.scroll)
        if (scrollContentId != INVALID_RESOURCE_ID) inflater.inflate(scrollContentId, scroll, true)

        val themeId: Int = getInt(R.styleable.CollapsibleHeaderView_headerTheme, 0)
        toolBarTheme = ToolbarTheme.getTheme(themeId)
        // Must run before the nav is set, since setToolBarNav reads toolBarTheme.
        setToolbarTheme(toolBarTheme)

        val navId: Int = getInt(R.styleable.CollapsibleHeaderView_headerNavigation, 0)
        toolBarNav = ToolBarNav.getToolBarNav(navId)
        setToolBarNav(toolBarNav)

        val toolbarTitle = getResourceId(R.styleable.CollapsibleHeaderView_headerTitle, INVALID_RESOURCE_ID)
        if (toolbarTitle != INVALID_RESOURCE_ID) {
          setToolbarTitle(toolbarTitle)
        }

        val toolbarSubtitle = getResourceId(R.styleable.CollapsibleHeaderView_headerSubtitle, INVALID_RESOURCE_ID)
        if (toolbarSubtitle != INVALID_RESOURCE_ID) {
          setToolbarSubtitle(toolbarSubtitle)
        }
      } finally {
        recycle()
      }
    }

    // Starts with content visible and the loading and error container hidden.
    setState(State.CONTENT)
    // Reset toolbar title visibility, this will hide the toolbar title text because it's superimposed by another TextView with identical
    // text. This view will be revealed whenever the toolbar is nearly fully collapsed.
    findViewById<TextView>(R.id.toolbar_title_text).alpha = 0f

    update()
    setAppBarScrollListener()
    // The callback is looked up on each click, so setCallback may be called after construction;
    // with no callback the click does nothing.
    findViewById<ImageView>(R.id.toolbar_nav_icon).setOnClickListener { callback?.onToolbarNavClicked() }
  }

  /**
   * Sets only the large header title; the small collapsed-toolbar text is driven by
   * setToolbarSubtitle.
   */
  fun setToolbarTitle(title: CharSequence) {
    findViewById<TextView>(R.id.header_title).text = title
  }

  /**
   * The same text goes to the collapsed-toolbar label and to the expanded header subtitle, so the
   * toolbar shows the subtitle once collapsed.
   */
  fun setToolbarSubtitle(subtitle: CharSequence) {
    findViewById<TextView>(R.id.toolbar_title_text).text = subtitle
    findViewById<TextView>(R.id.header_sub_title).text = subtitle
  }

  /**
   * Status bar colour is changed only when the context is an Activity; otherwise that step is
   * skipped. The content scrim matches the background, so the collapsed toolbar stays one solid
   * colour.
   */
  fun setToolbarTheme(theme: ToolbarTheme) {
    when (theme) {
      ToolbarTheme.DARK -> {
        val window = (context as? Activity)?.window
        window?.run {
          setStatusBarColorAndUiTheme(R.color.black, false)
        }

        setToolBarBackground(context, R.color.black)
        setToolBarTextColor(context, R.color.white)

        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setContentScrimColor(ContextCompat.getColor(context, R.color.black))

        findViewById<TextView>(R.id.toolbar_right_button).setTextColor(context.getColorStateListOrThrow(R.color.button_label_on_light))
        findViewById<TextView>(R.id.toolbar_right_button).setBackgroundResource(R.drawable.collapsible_details_header_button_dark)
      }
      ToolbarTheme.LIGHT -> {
        val window = (context as? Activity)?.window
        window?.run {
          setStatusBarColorAndUiTheme(R.color.white, true)
        }

        setToolBarBackground(context, R.color.white)
        setToolBarTextColor(context, R.color.black)

        findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar).setContentScrimColor(ContextCompat.getColor(context, R.color.white))

        findViewById<TextView>(R.id.toolbar_right_button).setTextColor(context.getColorStateListOrThrow(R.color.button_label_on_dark))
        findViewById<TextView>(R.id.toolbar_right_button).setBackgroundResource(R.drawable.collapsible_details_header_button_light)
      }
    }

    // The nav icon is not redrawn here; setToolBarNav uses this value the next time it is called.
    toolBarTheme = theme
  }

  fun setCallback(callback: Callback) {
    this.callback = callback
  }

  /**
   * CONTENT hides only the shared container, so the error and loading children keep their previous
   * visibility for the next LOADING or ERROR call.
   */
  fun setState(state: State) {
    when (state) {
      State.LOADING -> {
        findViewById<LinearLayout>(R.id.network_error).visibility = View.GONE
        findViewById<LoadingViewOverlay>(R.id.loading_view).visibility = View.VISIBLE

        findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.VISIBLE
        findViewById<CoordinatorLayout>(R.id.content).visibility = View.GONE
      }
      State.ERROR -> {
        findViewById<LinearLayout>(R.id.network_error).visibility = View.VISIBLE
        findViewById<LoadingViewOverlay>(R.id.loading_view).visibility = View.GONE

        findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.VISIBLE
        findViewById<CoordinatorLayout>(R.id.content).visibility = View.GONE
      }
      State.CONTENT -> {
        findViewById<RelativeLayout>(R.id.error_and_loading_states).visibility = View.GONE
        findViewById<CoordinatorLayout>(R.id.content).visibility = View.VISIBLE
      }
    }
  }

  /**
   * Shows the stacked images and then passes the count on; nothing in this class hides them again.
   */
  fun setImageCount(imageCount: StackedRoundImageView.ImageCount) {
    findViewById<StackedRoundImageView>(R.id.stacked_images).run { visibility = View.VISIBLE }
    findViewById<StackedRoundImageView>(R.id.stacked_images).setImageCount(imageCount)
  }

  private fun update() {
    invalidate()
    requestLayout()
  }

  /**
   * Int overloads resolve string resources and then call the public CharSequence versions.
   */
  private fun setToolbarTitle(titleResId: Int) {
    setToolbarTitle(resources.getString(titleResId))
  }

  private fun setToolbarSubtitle(subtitleResId: Int) {
    setToolbarSubtitle(resources.getString(subtitleResId))
  }

  /**
   * The toolbar and the expanded header get the same colour, so they read as one surface.
   */
  private fun setToolBarBackground(context: Context, toolBarBg: Int) {
    val toolBarBgColor = context.compat.getColor(toolBarBg)
    findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(toolBarBgColor)
    findViewById<RelativeLayout>(R.id.collapsing_header).setBackgroundColor(toolBarBgColor)
  }

  private fun setToolBarTextColor(context: Context, toolBarTextColor: Int) {
    val textColor = context.compat.getColor(toolBarTextColor)
    findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(textColor)
    findViewById<TextView>(R.id.toolbar_title_text).setTextColor(textColor)
    findViewById<TextView>(R.id.header_title).setTextColor(textColor)
  }

  /**
   * Picks the icon from both the nav type and the current toolBarTheme: white variants for DARK,
   * black variants for LIGHT.
   */
  fun setToolBarNav(toolBarNav: ToolBarNav) {
    when (toolBarNav) {
      ToolBarNav.BACK -> {
        when (toolBarTheme) {
          ToolbarTheme.DARK -> findViewById<ImageView>(R.id.toolbar_nav_icon).setImageResource(R.drawable.icn_appbar_back_arrow)
          ToolbarTheme.LIGHT -> findViewById<ImageView>(R.id.toolbar_nav_icon).setImageResource(R.drawable.icn_appbar_back_arrow_black)
        }
      }
      ToolBarNav.CLOSE -> {
        when (toolBarTheme) {
          ToolbarTheme.DARK -> findViewById<ImageView>(R.id.toolbar_nav_icon).setImageResource(R.drawable.ic_controls_close_20_white)
          ToolbarTheme.LIGHT -> findViewById<ImageView>(R.id.toolbar_nav_icon).setImageResource(R.drawable.ic_controls_close_20)
        }
      }
    }
  }

  /**
   * The button is visible if it has a non-blank title or a callback. For example, (null, listener)
   * shows an empty-labelled button, and ("", null) hides it. A null callback also clears any
   * earlier click listener.
   */
  fun setToolBarRightButton(rightButtonTitle: String?, rightButtonCallback: ((View) -> Unit)?) {
    findViewById<TextView>(R.id.toolbar_right_button).visibility =
      if (!rightButtonTitle.isNullOrBlank() || rightButtonCallback != null) View.VISIBLE else View.GONE
    findViewById<TextView>(R.id.toolbar_right_button).text = rightButtonTitle
    findViewById<TextView>(R.id.toolbar_right_button).setOnClickListener(rightButtonCallback?.let { callback -> View.OnClickListener { view -> callback(view) } })
  }

  /**
   * Registered once from init; it drives both fades on every offset change.
   */
  private fun setAppBarScrollListener() {
    findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(
        object : AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout> {
          override fun onOffsetChanged(appBarLayout: AppBarLayout, offsetPixels: Int) {
            // The offset runs from 0 when expanded to -totalScrollRange when fully collapsed, so
            // the ratio runs 0..1. With a range of 300 and an offset of -150 it is 0.5.
            val toolbarCollapsedPercentage = (abs(offsetPixels)).toFloat() / appBarLayout.totalScrollRange
            handleToolbarTitleVisibility(toolbarCollapsedPercentage)
            handleHeaderVisibility(toolbarCollapsedPercentage)
          }
        })
  }

  // Fade header out while the toolbar collapses
  private fun handleHeaderVisibility(toolbarCollapsedPercentage: Float) {
    // Fully opaque below 0.2 collapsed and invisible above 0.8, linear in between. At 0.5 the
    // slope is -(0.3)/0.6 = -0.5, giving alpha 0.5.
    val alpha = when {
      toolbarCollapsedPercentage < HEADER_START_FADE_PERCENTAGE -> 1f
      toolbarCollapsedPercentage > HEADER_END_FADE_PERCENTAGE -> 0f
      else -> {
        // 0.2f is subtracted from the slope to compensate for the start fade percentage.
        val slope: Float = -1 * (toolbarCollapsedPercentage - HEADER_START_FADE_PERCENTAGE) / (HEADER_END_FADE_PERCENTAGE - HEADER_START_FADE_PERCENTAGE)
        slope + 1
      }
    }
    // Only the large header fades; the toolbar itself keeps full opacity.
    findViewById<ConstraintLayout>(R.id.collapsible_details_header).alpha = alpha
  }

  private fun handleToolbarTitleVisibility(toolbarCollapsedPercentage: Float) {
    // Maps the collapsed percentage from [TOOLBAR_TITLE_SHOW_PERCENTAGE, 1] onto [0, 1];
    // values below TOOLBAR_TITLE_SHOW_PERCENTAGE become negative.
    val viewAlphaTransVal = (toolbarCollapsedPercentage - TOOLBAR_TITLE_SHOW_PERCENTAGE) * 1f / (1f - TOOLBAR_TITLE_SHOW_PERCENTAGE)
    // Below 0.6 collapsed the toolbar title stays hidden, and translationY is left at whatever it
    // was last set to.
    if (viewAlphaTransVal < 0) {
      findViewById<TextView>(R.id.toolbar_title_text).alpha = 0.0f
    } else {
      findViewById<TextView>(R.id.toolbar_title_text).alpha = viewAlphaTransVal
      // At 0.8 collapsed the value is 0.2/0.4 = 0.5: alpha 0.5 and the title sits half the
      // displacement below its place. At 1.0 it is fully opaque with no offset.
      findViewById<TextView>(R.id.toolbar_title_text).translationY = (1 - viewAlphaTransVal) * headerDisplacementPixels
    }
  }
}
