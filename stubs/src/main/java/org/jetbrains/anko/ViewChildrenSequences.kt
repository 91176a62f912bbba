// Stand-in for anko-commons' view children sequence (the registry does not serve anko).
package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup

fun View.childrenSequence(): Sequence<View> {
    val group = this as? ViewGroup ?: return emptySequence()
    return (0 until group.childCount).asSequence().map { group.getChildAt(it) }
}
