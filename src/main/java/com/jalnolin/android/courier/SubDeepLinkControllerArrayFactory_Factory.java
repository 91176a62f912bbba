/*
 * Builds SubDeepLinkControllerArrayFactory objects by passing the constructor a
 * BranchDeepLinkController taken from the stored provider. No fields are set afterwards, so the
 * constructor alone receives its dependency.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.deeplink.BranchDeepLinkController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubDeepLinkControllerArrayFactory_Factory
    implements Factory<SubDeepLinkControllerArrayFactory> {
  private final Provider<BranchDeepLinkController> branchDeepLinkControllerProvider;

  public SubDeepLinkControllerArrayFactory_Factory(
      Provider<BranchDeepLinkController> branchDeepLinkControllerProvider) {
    this.branchDeepLinkControllerProvider = branchDeepLinkControllerProvider;
  }

  /**
   * Reads the provider and constructs a new object on every call. Whether the controller is reused
   * depends only on what the provider returns.
   */
  @Override
  public SubDeepLinkControllerArrayFactory get() {
    return new SubDeepLinkControllerArrayFactory(branchDeepLinkControllerProvider.get());
  }

  public static Factory<SubDeepLinkControllerArrayFactory> create(
      Provider<BranchDeepLinkController> branchDeepLinkControllerProvider) {
    return new SubDeepLinkControllerArrayFactory_Factory(branchDeepLinkControllerProvider);
  }
}
