/*
 * Base presenter that tracks an activity's lifecycle for a BaseActivityScreen. The activity
 * forwards its callbacks here: onCreate and onDestroy set and clear isActivityValid, and onResume
 * and onPause set and clear isActivityShown. Subclasses that override these must call super, or
 * the flags go stale. Dialogs and Rx lifecycle binding are handed back to the screen.
 */
package com.jalnolin.android.courier

import android.content.Intent
import android.os.Bundle

import com.jalnolin.android.courier.utils.ResourceUtil
import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.android.ActivityEvent

import javax.inject.Inject

abstract class BaseActivityPresenter(private val baseActivityScreen: BaseActivityScreen) {

    @Inject lateinit var resourceUtil: ResourceUtil

    var isActivityValid = false
            private set

    var isActivityShown = false
            private set

    init {
        baseActivityScreen.injectMembers(this)
    }

    open fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        isActivityValid = true
    }

    open fun onResume() {
        isActivityShown = true
    }

    open fun onPause() {
        isActivityShown = false
    }

    open fun onDestroy() {
        isActivityValid = false
    }

    open fun onBackPressed() {
        baseActivityScreen.goBack()
    }

    /**
     * By default the bundle is returned unchanged, so subclasses can add their own state and
     * return it.
     */
    open fun onSaveInstanceState(outState: Bundle?) = outState

    open fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }

    open fun onResumeFragments() {
    }

    fun showAlertDialogOKButtonNoTitle(body: String) =
            baseActivityScreen.showAlertDialogOKButtonNoTitle(body, resourceUtil.okayButton)

    fun <T> getBindUntilEvent(event: ActivityEvent): LifecycleTransformer<T> =
            baseActivityScreen.getBindUntilEvent(event)

}
