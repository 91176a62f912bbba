/*
 * A click listener that opens the internal tools screen through the wrapper's startInternalTool.
 */
package com.jalnolin.android.courier.account

import android.view.View

internal class InternalToolClickListener
(private val wrapper: DashboardActivityWrapper) : View.OnClickListener {

    override fun onClick(v: View) {
        wrapper.startInternalTool()
    }
}
