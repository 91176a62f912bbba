/*
 * Gives a ViewGroup positional child access plus for-loop and sequence iteration; both iterators
 * read the live child list by index, not a snapshot.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.view.View
import android.view.ViewGroup

val ViewGroup.firstChild: View
    get() = getChildAt(0)

val ViewGroup.lastChild: View
    get() = getChildAt(childCount - 1)

operator fun ViewGroup.iterator(): MutableIterator<View> {
    return object : MutableIterator<View> {

        var index = 0

        override fun hasNext(): Boolean {
            return index < childCount
        }

        override fun next(): View {
            return getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun remove() {
            // Steps back to the child just returned and removes it, so the following next() reads
            // the child that shifted into its slot.
            removeViewAt(--index)
        }

    }
}

val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> = this@children.iterator()
    }
