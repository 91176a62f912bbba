// Stand-in for anko-commons' context helpers (the registry does not serve anko).
package org.jetbrains.anko

import android.app.Activity
import android.view.View
import android.view.ViewGroup

val Activity.contentView: View?
    get() = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
