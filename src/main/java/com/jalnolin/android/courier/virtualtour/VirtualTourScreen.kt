/*
 * Defines what the presenter needs from the tour screen: showing the done button and stepping
 * between slides.
 */
package com.jalnolin.android.courier.virtualtour

import com.jalnolin.android.courier.BaseActivityScreen

interface VirtualTourScreen : BaseActivityScreen {

    fun showDoneButton(show: Boolean)

    fun previousVirtualTourStep()

    fun nextVirtualTourStep(stepCount: Int)

}
