/*
 * Injects the members of a ReceiptActivity. The JobActivity fields are filled through the
 * supertype injector first, then mMParticle is set from its provider. A null instance throws a
 * NullPointerException, and the constructor's asserts only run when Java assertions are enabled.
 */
package com.jalnolin.android.courier.job.shopping;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.JobActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptActivity_MembersInjector implements MembersInjector<ReceiptActivity> {
  private final MembersInjector<JobActivity> supertypeInjector;
  private final Provider<PMCMParticle> mMParticleProvider;

  public ReceiptActivity_MembersInjector(MembersInjector<JobActivity> supertypeInjector, Provider<PMCMParticle> mMParticleProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mMParticleProvider != null;
    this.mMParticleProvider = mMParticleProvider;
  }

  @Override
  public void injectMembers(ReceiptActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mMParticle = mMParticleProvider.get();
  }

  /**
   * Factory that passes both arguments straight to the constructor.
   */
  public static MembersInjector<ReceiptActivity> create(MembersInjector<JobActivity> supertypeInjector, Provider<PMCMParticle> mMParticleProvider) {  
    return new ReceiptActivity_MembersInjector(supertypeInjector, mMParticleProvider);
  }
}
