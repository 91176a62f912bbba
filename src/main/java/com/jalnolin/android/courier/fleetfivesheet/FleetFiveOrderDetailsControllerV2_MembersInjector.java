/*
 * Fills the four injectable fields of FleetFiveOrderDetailsControllerV2 (uiUtil, navigator,
 * imageLoader, waypointDao) from Dagger providers. The constructor stores the providers. Each
 * injectMembers call asks every provider for a value and writes it straight into the target, so
 * the target must already exist and its fields must be writable from this package. The static
 * inject methods each set one field from a value the caller already holds, without going through a
 * provider.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.UiUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetFiveOrderDetailsControllerV2_MembersInjector implements MembersInjector<FleetFiveOrderDetailsControllerV2> {
  private final Provider<UiUtil> uiUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  public FleetFiveOrderDetailsControllerV2_MembersInjector(Provider<UiUtil> uiUtilProvider,
      Provider<Navigator> navigatorProvider, Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    this.uiUtilProvider = uiUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.waypointDaoProvider = waypointDaoProvider;
  }

  public static MembersInjector<FleetFiveOrderDetailsControllerV2> create(
      Provider<UiUtil> uiUtilProvider, Provider<Navigator> navigatorProvider,
      Provider<ImageLoaderManager> imageLoaderProvider, Provider<WaypointDao> waypointDaoProvider) {
    return new FleetFiveOrderDetailsControllerV2_MembersInjector(uiUtilProvider, navigatorProvider, imageLoaderProvider, waypointDaoProvider);
  }

  @Override
  public void injectMembers(FleetFiveOrderDetailsControllerV2 instance) {
    // Each provider is asked once per call, in field order. Whether repeated calls get the same
    // object depends on the provider's scope, not on this class.
    instance.uiUtil = uiUtilProvider.get();
    instance.navigator = navigatorProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.waypointDao = waypointDaoProvider.get();
  }

  /**
   * The static setters store their argument as given, including null, with no check. They leave
   * the other three fields untouched.
   */
  public static void injectUiUtil(FleetFiveOrderDetailsControllerV2 instance, UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }

  public static void injectNavigator(FleetFiveOrderDetailsControllerV2 instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectImageLoader(FleetFiveOrderDetailsControllerV2 instance, ImageLoaderManager imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectWaypointDao(FleetFiveOrderDetailsControllerV2 instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }
}
