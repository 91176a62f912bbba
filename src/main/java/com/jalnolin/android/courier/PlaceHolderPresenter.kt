/*
 * Activity-scoped presenter that adds nothing to BaseActivityPresenter.
 */
package com.jalnolin.android.courier

@ActivityScope
class PlaceHolderPresenter(screen: BaseActivityScreen) : BaseActivityPresenter(screen) {
}
