// Stand-in for anko-commons' dimension helpers (the registry does not serve anko).
package org.jetbrains.anko

import android.content.Context

fun Context.dimen(resource: Int): Int = resources.getDimensionPixelSize(resource)
