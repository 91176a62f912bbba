/*
 * One row: the view type it uses and the payload bound to it.
 */
package com.jalnolin.android.courier.earnings.v3.adapters

data class SectionListItem(
        internal val type: SectionAdapter.SectionType,
        internal val item: Any)
