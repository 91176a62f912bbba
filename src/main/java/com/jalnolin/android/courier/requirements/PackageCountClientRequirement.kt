/*
 * Sets a continue call to action and a package-count footer as the satisfied title. The satisfied
 * subtitle is ResourceUtil.getPackageCountString converted to a String. It is null when no package
 * count data is given.
 */
package com.jalnolin.android.courier.requirements

import android.content.Context
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.PackageCountData
import com.jalnolin.android.courier.utils.ResourceUtil

class PackageCountClientRequirement(
  context: Context,
  packageCountData: PackageCountData?,
  resourceUtil: ResourceUtil
) : ClientPreRequirement(context) {
  override val callToAction: String = getString(R.string.fleet_five_worksheet_order_details_continue)
  override val satisfiedTitle: String? = getString(R.string.fleet_five_package_count_order_details_footer)
  override val satisfiedSubtitle: String? = packageCountData?.let {
    resourceUtil.getPackageCountString(it).toString()
  }
}
