/*
 * Steers testers to an external location-mocking app. On click it checks whether that app's
 * package is installed, then configures the shared dialog with a single button that either opens
 * the app's store listing or launches the app. Both button handlers catch
 * ActivityNotFoundException, show a toast, then dismiss the dialog.
 */
package com.jalnolin.android.courier.support

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.utils.PackageUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog

@ActivityScope
class InternalMockLocationPresenter(
    val activity: Activity,
    val materialAlertDialog: MaterialAlertDialog,
    val screen: InternalToolsScreen,
    val packageUtil: PackageUtil
) : InternalToolsItemPresenter {
    override val lineItemModel = InternalToolsActivity.LineItemModel("Mock Location")

    override fun onItemClick() {
        // The install check only decides which button is configured. Both branches set the same
        // body text, and the dialog is shown once at the end.
        if (!packageUtil.isPackageInstalled(activity, FAKE_GPS_APP_ID)) {
            materialAlertDialog.setBodyText("Please use Fake GPS app to mock locations")
                .setButton1("Install Fake GPS") {
                    try {
                        // A market: URI needs an installed store app to resolve it, hence the
                        // catch.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URI_PLAY_STORE_APP)))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, "No Play Store found", Toast.LENGTH_LONG).show()
                    }
                    materialAlertDialog.dismiss()
                }
        } else {
            materialAlertDialog.setBodyText("Please use Fake GPS app to mock locations")
                .setButton1("Open Fake GPS") {
                    try {
                        val launchIntent = activity.packageManager.getLaunchIntentForPackage(FAKE_GPS_APP_ID)
                        activity.startActivity(launchIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, "Could not find Fake GPS application", Toast.LENGTH_LONG).show()
                    }
                    materialAlertDialog.dismiss()
                }
        }
        materialAlertDialog.show()
    }

    companion object {
        const val FAKE_GPS_APP_ID = "com.gsmartstudio.fakegps"
        /**
         * Built at compile time from FAKE_GPS_APP_ID, so the listing names the same package the
         * install check looks for.
         */
        const val URI_PLAY_STORE_APP = "market://details?id=$FAKE_GPS_APP_ID"
    }
}
