/*
 * Presenter base that records where the user navigated from. On creation it reads an origin string
 * from the launching intent's extra. If the intent or the extra is absent, it uses a default that
 * subclasses may override.
 */
package com.jalnolin.android.courier

import android.content.Intent
import android.os.Bundle

abstract class NavigationOriginPresenter(baseActivityScreen: BaseActivityScreen) : BaseActivityPresenter(baseActivityScreen) {

    companion object {
        const val NAVIGATION_ORIGIN_EXTRA_KEY = "navigation_origin_key"
        private const val UNSPECIFIED_NAVIGATION_ORIGIN = "unspecified"
    }

    /**
     * Assigned only in onCreate. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationOrigin: String

    open val defaultNavigationOrigin: String = UNSPECIFIED_NAVIGATION_ORIGIN

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        navigationOrigin = intent?.getStringExtra(NAVIGATION_ORIGIN_EXTRA_KEY) ?: defaultNavigationOrigin
    }
}
