/*
 * Labels the scan button from a plural resource, with numberOfBarcodes passed twice: once to pick
 * the plural form and once as the format argument. Adds a barcode icon.
 */
package com.jalnolin.android.courier.requirements

import android.content.Context
import com.jalnolin.android.courier.R

class BarcodeClientRequirement(context: Context, numberOfBarcodes: Int) : ClientPreRequirement(context) {
  override val callToAction: String = context.resources.getQuantityString(
      R.plurals.fleet_five_worksheet_barcode_scan_button,
      numberOfBarcodes,
      numberOfBarcodes
  )
  override val callToActionIcon: Int? = R.drawable.ic_barcode
}
