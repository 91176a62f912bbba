/*
 * Lists the two outcomes a SideOption records: removed or replaced.
 */
package com.jalnolin.android.courier.model

enum class SideOptionType {
  SIDE_REMOVED,
  SIDE_REPLACED
}
