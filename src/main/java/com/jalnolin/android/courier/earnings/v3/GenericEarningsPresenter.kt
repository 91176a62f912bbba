package com.jalnolin.android.courier.earnings.v3

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.navigation.Navigator

import messages.fleet.v3.Earnings

/**
 * Provides logic needed for the generic earnings screen
 */
@ActivityScope
class GenericEarningsPresenter(
    private val screen: GenericEarningsScreen,
    val context: Context,
    val navigator: Navigator
) : BaseActivityPresenter(screen) {

  fun initialize(extras: Bundle?) {
    // Receives the screen type from the container activity and shows this.
    val bytes = extras?.getByteArray(KEY_SCREEN)
    // Without screen data there is nothing to show, so this is logged remotely and the screen
    // closes instead of crashing. Returning keeps parseFrom from ever getting null.
    if (bytes == null) {
      logRemoteNonFatal(IllegalStateException("Extras does not contain screen data"))
      screen.finish()
      return
    }

    // The bytes must come from createBundle. Malformed bytes make parseFrom throw, and that is not
    // caught here.
    val earningsScreen = Earnings.Screen.parseFrom(bytes)
    screen.showEarningsScreen(earningsScreen)
  }

  /**
   * Triggered when the user presses an item in any of the [Earnings.Screen] card's items.
   */
  fun onItemClick(screen: Earnings.Screen) {
    navigator.showGenericEarningsScreen(screen)
  }

  /**
   * Triggered when the user presses any of the navigation bar buttons that have a
   * [Earnings.NavigationBarDetails.BarButton.UrlDestination].
   */
  fun onUrlDestinationClick(urlDestination: Earnings.NavigationBarDetails.BarButton.UrlDestination) {
    val url = urlDestination.url

    // special behavior for support URLs
    if (url.startsWith("https://support-stage.courier.example/fleet")
        || url.startsWith("https://support.courier.example/fleet")) {
      val articleId = url.substringAfter("courier.example/fleet/")
      // switch logic based on the value returned from the server
      if (urlDestination.useExternalBrowser) {
        // open in browser
        navigator.showFleetSupportInBrowser(articleId)
      } else {
        // open in WebView
        navigator.showFleetSupport(articleId)
      }
      // Support URLs stop here so they never reach the generic URL handling below.
      return
    }

    // switch logic based on the value returned from the server
    if (urlDestination.useExternalBrowser) {
      // open in browser
      navigator.showUrlInBrowser(url)
    } else {
      // open in WebView
      navigator.showUrlInWebView(url, true)
    }
  }

  companion object {
    /**
     * Both createBundle and initialize use this one key, so writer and reader always agree.
     */
    private const val KEY_SCREEN = "KEY_SCREEN"

    /**
     * Creates the [Bundle] needed to initialize this presenter.
     *
     * @param screen The screen data that will be displayed once this presenter is initialized.
     * @return The [Bundle] that needs to be provided to the [android.content.Intent] to create the
     * activity.
     */
    fun createBundle(screen: Earnings.Screen): Bundle {
      // Convert the screen to a byte array in order to store it in the Bundle.
      return bundleOf(KEY_SCREEN to screen.toByteArray())
    }
  }
}
