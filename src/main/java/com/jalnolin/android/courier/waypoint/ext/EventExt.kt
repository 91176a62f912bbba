package com.jalnolin.android.courier.waypoint.ext

import messages.fleet.Events

/**
 * @return true if an [Events.Event] requires recording a signature
 */
fun Events.Event.requiresSignature(): Boolean {
  return requirement.requiresSignature
}

/**
 * @return true if an [Events.Event] requires showing an id
 */
fun Events.Event.requiresIdVerification(): Boolean {
  return requirement.requiresIdVerification
}

/**
 * @return true if an [Events.Event] requires showing an over 18 id
 */
fun Events.Event.requiresOver18(): Boolean {
  // This checks only for the exact OVER_18 entry, so an event listing only OVER_21 returns false.
  return requirement.idRequirementsList.contains(Events.RequirementData.IDRequirement.OVER_18)
}

/**
 * @return true if an [Events.Event] requires showing an over 21 id
 */
fun Events.Event.requiresOver21(): Boolean {
  // This is independent of requiresOver18, so both may be true.
  return requirement.idRequirementsList.contains(Events.RequirementData.IDRequirement.OVER_21)
}
