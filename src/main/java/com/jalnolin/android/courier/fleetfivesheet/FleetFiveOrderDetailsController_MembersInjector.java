/*
 * Fills the three injectable fields of FleetFiveOrderDetailsController (uiUtil, navigator,
 * imageLoader) from Dagger providers held since construction. injectMembers pulls one value from
 * each provider and assigns it directly. The static inject methods assign a single field from a
 * value the caller supplies.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.UiUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetFiveOrderDetailsController_MembersInjector implements MembersInjector<FleetFiveOrderDetailsController> {
  private final Provider<UiUtil> uiUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  public FleetFiveOrderDetailsController_MembersInjector(Provider<UiUtil> uiUtilProvider,
      Provider<Navigator> navigatorProvider, Provider<ImageLoaderManager> imageLoaderProvider) {
    this.uiUtilProvider = uiUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<FleetFiveOrderDetailsController> create(
      Provider<UiUtil> uiUtilProvider, Provider<Navigator> navigatorProvider,
      Provider<ImageLoaderManager> imageLoaderProvider) {
    return new FleetFiveOrderDetailsController_MembersInjector(uiUtilProvider, navigatorProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(FleetFiveOrderDetailsController instance) {
    // Nothing is cached here. A second call pulls values from the providers again, so an unscoped
    // provider may hand out new objects each time.
    instance.uiUtil = uiUtilProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }

  /**
   * For callers that already hold the value; no provider is involved and the other fields are left
   * as they are.
   */
  public static void injectUiUtil(FleetFiveOrderDetailsController instance, UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }

  public static void injectNavigator(FleetFiveOrderDetailsController instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectImageLoader(FleetFiveOrderDetailsController instance, ImageLoaderManager imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
