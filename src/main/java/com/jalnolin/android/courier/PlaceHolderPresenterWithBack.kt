/*
 * Activity presenter that sends back presses to its screen's onBackPress without calling the base
 * handler.
 */
package com.jalnolin.android.courier

@ActivityScope
class PlaceHolderPresenterWithBack(val screen: PlaceHolderScreenWithBack) : BaseActivityPresenter(screen) {
    override fun onBackPressed() {
        screen.onBackPress()
    }
}
