/*
 * Exposes InquiryActivityModule.fragmentManager() as a Dagger Factory. The component calls the
 * static helper each time it builds a CameraPermissionFragment.Manager, so every Manager gets
 * whatever the module returns at that moment.
 */
package com.jalrador.sdk.inquiry.internal;

import androidx.fragment.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InquiryActivityModule_FragmentManagerFactory implements Factory<FragmentManager> {
  private final InquiryActivityModule module;

  public InquiryActivityModule_FragmentManagerFactory(InquiryActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    return fragmentManager(module);
  }

  public static FragmentManager fragmentManager(InquiryActivityModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.fragmentManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
