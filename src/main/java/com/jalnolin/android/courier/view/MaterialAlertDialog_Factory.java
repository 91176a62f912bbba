/*
 * Creates MaterialAlertDialog instances for Dagger by fetching a ResourceUtil and the application
 * from the two stored providers and passing them to the constructor in that order. create only
 * wraps the providers, and each get() call asks both again, so a new dialog is built every time.
 */
package com.jalnolin.android.courier.view;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaterialAlertDialog_Factory implements Factory<MaterialAlertDialog> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<PMCApplication> applicationProvider;

  public MaterialAlertDialog_Factory(
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<PMCApplication> applicationProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MaterialAlertDialog get() {
    return new MaterialAlertDialog(resourceUtilProvider.get(), applicationProvider.get());
  }

  public static Factory<MaterialAlertDialog> create(
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<PMCApplication> applicationProvider) {
    return new MaterialAlertDialog_Factory(resourceUtilProvider, applicationProvider);
  }
}
