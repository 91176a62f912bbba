/*
 * Dagger factory that builds a new VehicleIntroPresenter on every get() call, taking the screen
 * and navigator from its two providers at that moment rather than at construction.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleIntroPresenter_Factory implements Factory<VehicleIntroPresenter> {
  private final Provider<VehicleIntroScreen> vehicleIntroScreenProvider;

  private final Provider<Navigator> navigatorProvider;

  public VehicleIntroPresenter_Factory(
      Provider<VehicleIntroScreen> vehicleIntroScreenProvider,
      Provider<Navigator> navigatorProvider) {
    // These asserts reject null providers only when JVM assertions are enabled; otherwise a null
    // provider fails later with a NullPointerException inside get().
    assert vehicleIntroScreenProvider != null;
    this.vehicleIntroScreenProvider = vehicleIntroScreenProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public VehicleIntroPresenter get() {
    return new VehicleIntroPresenter(
        vehicleIntroScreenProvider.get(), navigatorProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type.
   */
  public static Factory<VehicleIntroPresenter> create(
      Provider<VehicleIntroScreen> vehicleIntroScreenProvider,
      Provider<Navigator> navigatorProvider) {
    return new VehicleIntroPresenter_Factory(vehicleIntroScreenProvider, navigatorProvider);
  }
}
