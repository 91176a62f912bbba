/*
 * Contract for an alert that shows itself over a given Activity.
 */
package com.jalnolin.android.courier.retrofit

import android.app.Activity

interface PostmateAlert {
    fun show(activity: Activity)
}
