package com.jalnolin.android.courier.model

import messages.fleet.Fleet

/** A named group of options built from a [Fleet.OptionGroup] */
class OptionGroup(group: Fleet.OptionGroup) {

  /**
   * Read from the group once, when this object is built.
   */
  val name: String = group.name

  val options: List<String> = group.optionsList

}
