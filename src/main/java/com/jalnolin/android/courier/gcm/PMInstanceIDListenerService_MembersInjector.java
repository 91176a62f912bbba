/*
 * Injects members into PMInstanceIDListenerService. The superclass members are filled first, then
 * mGcmUtil is set from its provider.
 */
package com.jalnolin.android.courier.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PMInstanceIDListenerService_MembersInjector implements MembersInjector<PMInstanceIDListenerService> {
  private final MembersInjector<InstanceIDListenerService> supertypeInjector;
  private final Provider<GcmUtil> mGcmUtilProvider;

  public PMInstanceIDListenerService_MembersInjector(MembersInjector<InstanceIDListenerService> supertypeInjector, Provider<GcmUtil> mGcmUtilProvider) {  
    // These asserts only check when assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mGcmUtilProvider != null;
    this.mGcmUtilProvider = mGcmUtilProvider;
  }

  @Override
  public void injectMembers(PMInstanceIDListenerService instance) {  
    // A null instance fails at once with a NullPointerException instead of failing partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A fresh get() call happens on each injection, so whether instances share a GcmUtil depends
    // on the provider's scope.
    instance.mGcmUtil = mGcmUtilProvider.get();
  }

  public static MembersInjector<PMInstanceIDListenerService> create(MembersInjector<InstanceIDListenerService> supertypeInjector, Provider<GcmUtil> mGcmUtilProvider) {  
      return new PMInstanceIDListenerService_MembersInjector(supertypeInjector, mGcmUtilProvider);
  }
}
