/*
 * Extension properties and functions on Fleet.Work that answer what a delivery demands of the
 * courier and whether the courier has met it. Requirement checks read the pre-requirements of the
 * completion option stored as selected in the delivery info, which WaypointDao returns for
 * deliveryUuid. When no option is selected, they fall back to the work's ROUTINE completion
 * option. Satisfaction checks read the same delivery info, and order values such as item groups,
 * line items and estimated total come straight from manifest.order. Functions that take a
 * WaypointDao query it on each call, and nothing is cached here.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.net.Uri
import com.google.protobuf.Timestamp
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.shopping.ItemGroup
import com.jalnolin.android.courier.model.shopping.LineItem
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import java.math.BigDecimal
import messages.fleet.Fleet
import messages.fleet.requirements.Requirements
import messages.fleet.support.Support

/**
 * True only when ID verification is required and an age rule (over 18 or over 21) is also present,
 * so either one alone gives false.
 */
val Fleet.Work.buyerIssuanceVerificationRequired
  get() = requiresIdVerification && buyerAgeVerificationRequired

val Fleet.Work.buyerAgeVerificationRequired
  get() = buyerOver18Required || buyerOver21Required

val Fleet.Work.buyerOver21Required
  get() = idRequirementsList.contains(Fleet.Work.IDRequirement.OVER_21)

val Fleet.Work.buyerOver18Required
  get() = idRequirementsList.contains(Fleet.Work.IDRequirement.OVER_18)

val Fleet.Work.itemCount: Int
  get() = manifest.order.itemCount

val Fleet.Work.itemGroups: List<ItemGroup>
  get() {
    // Each group starts at the running index of all items in the preceding groups
    var groupIndex = 0
    return manifest.order.groupsList.map {
      // map runs in list order, so for groups of 3 and 2 items, ItemGroup receives start indices 0
      // and then 3.
      val itemGroup = ItemGroup(it, groupIndex)
      groupIndex += itemGroup.items.size
      itemGroup
    }
  }

val Fleet.Work.lineItems: List<LineItem>
  get() = mutableListOf<LineItem>().apply {
    // Flattens the groups in order, so an item's position here matches the running index its group
    // was built with. itemGroups is rebuilt on each access.
    itemGroups.forEach { addAll(it.items) }
  }

/**
 * Same pair of flags that the waypoint overload of isConfirmableWithUnavailableItems tests before
 * it consults the DAO.
 */
val Fleet.Work.isCOT
  get() = requiresOrdering && requiresPayment

/**
 * Note: does NOT take promotions into account
 */
fun Fleet.Work.estimatedTotal(): BigDecimal {
  // Sums basePrice times quantity over every line item of every group; for example, "2.50" with
  // quantity 4 adds 10.00. An empty basePrice counts as zero, and a non-empty one that does not
  // parse makes toBigDecimal throw NumberFormatException.
  return manifest.order.groupsList.fold(BigDecimal.ZERO) { acc1, grp ->
    grp.lineItemsList.fold(BigDecimal.ZERO) { acc2, item ->
      acc2 + (
        if (item.basePrice.isNotEmpty()) {
          item.basePrice.toBigDecimal() * item.quantity.toBigDecimal()
        } else {
          BigDecimal.ZERO
        }
        )
    }.plus(acc1)
  }
}

fun Fleet.Work.isConfirmableWithUnavailableItems(
  waypointDao: WaypointDao,
  forceCustomerContact: Boolean
): Boolean {
  val needToDisplayContactCustomerSheet =
    needToDisplayContactCustomerSheet(waypointDao, forceCustomerContact)
  // Every item must be marked first. Then it passes if no item is unavailable, or if unavailable
  // items exist but the contact-customer sheet no longer needs showing.
  return satisfiesItemsMarked(waypointDao) &&
    (!hasUnavailableItems(waypointDao) || !needToDisplayContactCustomerSheet)
}

fun Fleet.Work.needToDisplayContactCustomerSheet(
  waypointDao: WaypointDao,
  forceCustomerContact: Boolean
): Boolean {
  // The sheet is needed only while no customer contact has been attempted, and only if it has not
  // been shown yet; forceCustomerContact overrides the already-shown check.
  return !waypointDao.isAttemptedContactCustomer(
    deliveryUuid
  ) &&
    (
      !waypointDao.isUnavailableItemsCustomerContactSheetShown(
        deliveryUuid
      ) || forceCustomerContact
      )
}

fun Fleet.Work.isConfirmableWithUnavailableItems(
  waypointDao: WaypointDao,
  waypoint: Fleet.Waypoint,
  forceCustomerContact: Boolean
): Boolean {
  // The item check applies only to PICKUP waypoints whose work requires both payment and ordering.
  // Any other case returns true through short-circuiting, without reading the DAO.
  return waypoint.waypointKind != WaypointKind.PICKUP || !requiresPayment || !requiresOrdering ||
    isConfirmableWithUnavailableItems(waypointDao, forceCustomerContact)
}

// region ID Validation

val Fleet.Work.requiresId
  get() = requiresIdVerification

fun Fleet.Work.satisfiesIdVerification(waypointDao: WaypointDao) =
  waypointDao.getDeliveryInfo(deliveryUuid).hasIdDocument

// endregion ID Validation

// region Checklist

fun Fleet.Work.satisfiesItemsMarked(waypointDao: WaypointDao) =
  waypointDao.getDeliveryInfo(deliveryUuid)
    .cotItemAvailability.areAllItemsMarked(this)

fun Fleet.Work.hasUnavailableItems(waypointDao: WaypointDao) =
  waypointDao.getDeliveryInfo(deliveryUuid)
    .cotItemAvailability.anyUnavailableItem(this)

// endregion

// region Barcode Scanning

fun Fleet.Work.requiresBarcodeScan(waypointDao: WaypointDao): Boolean =
  waypointDao.getDeliveryInfo(deliveryUuid).requiresBarcode ?: false

fun Fleet.Work.getBarcodeScanRequirement(
  waypointDao: WaypointDao
): List<Requirements.Barcode>? {
  // Uses the first pre-requirement that carries a barcode, and returns null when there are no
  // pre-requirements or none of them has a barcode.
  return getPreRequirements(waypointDao)?.find { it.hasBarcode() }?.barcode?.barcodesList
}

fun Fleet.Work.getBarcodeScanInstructions(waypointDao: WaypointDao): String? {
  return getPreRequirements(waypointDao)?.find { it.hasBarcode() }?.barcode?.instructions
}

fun Fleet.Work.requiresImmediateBarcodeProof(waypointDao: WaypointDao): Boolean {
  // Returns false when no barcode requirement exists, so a missing requirement never asks for
  // immediate proof.
  return getPreRequirements(waypointDao)?.find { it.hasBarcode() }?.requiresImmediateProof ?: false
}

// endregion Barcode Scanning

// region Recipient Image

fun Fleet.Work.getRecipientImageOrEmpty(): Uri =
  manifest.order.recipientImage.resolutionsList
    .firstOrNull()?.url?.let { Uri.parse(it) }
    ?: Uri.EMPTY

/**
 * Returns the first element of recipient as text, or null when recipient is empty.
 */
fun Fleet.Work.getRecipientDefaultTextOrNull(): String? =
  manifest.order.recipient.firstOrNull()?.toString()

fun Fleet.Work.getOrderSourceImageOrEmpty(): Uri =
  manifest.order.orderSourceImage.resolutionsList
    .firstOrNull()?.url?.let { Uri.parse(it) }
    ?: Uri.EMPTY

// endregion Recipient Image

// region Signature

fun Fleet.Work.requiresSignature(waypointDao: WaypointDao): Boolean =
  getPreRequirements(waypointDao)?.any { it.hasSignature() } == true

/**
 * The signature counts as captured as soon as delivery info holds any non-null signature.
 */
fun Fleet.Work.satisfiesSignature(waypointDao: WaypointDao) =
  waypointDao.getDeliveryInfo(deliveryUuid).signature != null

fun Fleet.Work.getSignatureRequirement(
  waypointDao: WaypointDao
): Requirements.SignatureRequirement? {
  return getPreRequirements(waypointDao)?.find { it.hasSignature() }?.signature
}

// endregion Signature

// region Package Count

fun Fleet.Work.requiresPackageCount(waypointDao: WaypointDao): Boolean =
  getPreRequirements(waypointDao)?.any { it.hasPackageCount() } == true

fun Fleet.Work.getPackageCountRequirement(
  waypointDao: WaypointDao
): Requirements.PackageCountRequirement? {
  return getPreRequirements(waypointDao)?.find { it.hasPackageCount() }?.packageCount
}

fun Fleet.Work.requiresImmediatePackageProof(waypointDao: WaypointDao): Boolean {
  return getPreRequirements(waypointDao)?.find { it.hasPackageCount() }?.requiresImmediateProof
    ?: false
}

fun Fleet.Work.getPackageVerificationProof(
  waypointDao: WaypointDao,
  timestamp: Timestamp
): Requirements.VerificationProof {
  val packageCountData = waypointDao.getDeliveryInfo(deliveryUuid).packageCountData
  return Requirements.VerificationProof.newBuilder()
    .setTimestamp(timestamp)
    .setPackage(
      Requirements.PackageProof.newBuilder()
        .setBagCount((packageCountData?.bagsCount ?: 0).toInt32Value())
        .setDrinkCount((packageCountData?.drinksCount ?: 0).toInt32Value())
        .build()
    )
    .build()
}

// endregion Package Count

// region Camera

fun Fleet.Work.requiresPicture(waypointDao: WaypointDao): Boolean =
  getPreRequirements(waypointDao)?.any { it.hasPicture() } == true

fun Fleet.Work.satisfiesPicture(waypointDao: WaypointDao) =
  waypointDao.getDeliveryInfo(deliveryUuid).hasDropoffPicture

fun Fleet.Work.requiresImmediatePictureProof(waypointDao: WaypointDao): Boolean {
  return getPreRequirements(waypointDao)?.find { it.hasPicture() }?.requiresImmediateProof
    ?: false
}

// endregion Camera

// region Customer Contact

fun Fleet.Work.hasCustomerContactBeenVerified() =
  this.customerContactAttempt.contactedViaSms ||
    this.customerContactAttempt.contactedViaCall

// endregion Customer Contact

// region Pre-Requirements
fun Fleet.Work.getPreRequirements(
  waypointDao: WaypointDao
) = waypointDao.getDeliveryInfo(deliveryUuid).selectedCompletionOption
  ?.preRequirementsList ?: getRoutineCompletionOption()?.preRequirementsList
// endregion Pre-Requirements

// region Post-Requirements
fun Fleet.Work.getPostRequirements(
  waypointDao: WaypointDao
) = waypointDao.getDeliveryInfo(deliveryUuid).selectedCompletionOption
  ?.postRequirementsList ?: getRoutineCompletionOption()?.postRequirementsList
// endregion Post-Requirements

// region Completion Options
fun Fleet.Work.getRoutineCompletionOption(): Support.CompletionOption? =
  completionOptionsList.find {
    // Takes the first ROUTINE option. When none exists this returns null, and then
    // getPreRequirements and getPostRequirements also return null unless an option was selected,
    // which makes every requires* check above false.
    it.reason == Support.CompletionOption.Reason.ROUTINE
  }
// endregion Completion Options
