package com.jalnolin.android.courier.waypoint.screen

interface UIControlsScreen {
    /** Hide top bar buttons. */
    fun hideTopBarButtons()
    /**
     * Reverses hideTopBarButtons.
     */
    fun showTopBarButtons()
    /**
     * Animate UI related with worksheet slide up.
     */
    fun animateUIControlsOnWorksheetSlideup(slideUpOffset: Float)
}
