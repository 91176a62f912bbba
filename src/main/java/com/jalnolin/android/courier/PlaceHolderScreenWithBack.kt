/*
 * Screen contract with a back-press callback that PlaceHolderPresenterWithBack invokes.
 */
package com.jalnolin.android.courier

interface PlaceHolderScreenWithBack : BaseActivityScreen {
    fun onBackPress()
}
