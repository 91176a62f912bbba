/*
 * Contract that a screen implements so a presenter can drive it: going back, finishing, showing
 * error and alert dialogs, binding Rx streams to lifecycle events, and injecting dependencies.
 */
package com.jalnolin.android.courier

import android.content.Context
import android.content.DialogInterface

import com.trello.rxlifecycle.LifecycleTransformer
import com.trello.rxlifecycle.android.ActivityEvent

import messages.fleet.FleetError

interface BaseActivityScreen {

    val context: Context

    fun isActivityValid(): Boolean

    fun goBack()

    fun showGenericFailureDialog()

    fun showDialogForGenericError(error: FleetError.Error)

    fun showDialogForAnyException(throwable: Throwable)

    fun finishActivity()

    fun showAlertDialogOKButtonNoTitle(body: String, button1text: String)

    fun showAlertDialogOKButtonNoTitle(body: String, button1text: String, dismissListener: (DialogInterface) -> Unit)

    fun <T> getBindUntilEvent(event: ActivityEvent): LifecycleTransformer<T>

    fun injectMembers(target: Any)

}
