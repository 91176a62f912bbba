/*
 * Injects dependencies into ReceiptsActivity: it first runs the JobActivity injector for the
 * inherited fields, then sets the Picasso and analytics fields from their providers. create is a
 * static factory that takes the same three arguments as the constructor.
 */
package com.jalnolin.android.courier.job.shopping;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.JobActivity;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiptsActivity_MembersInjector implements MembersInjector<ReceiptsActivity> {
  private final MembersInjector<JobActivity> supertypeInjector;
  private final Provider<Picasso> mPicassoProvider;
  private final Provider<PMCMParticle> mMParticleProvider;

  public ReceiptsActivity_MembersInjector(MembersInjector<JobActivity> supertypeInjector,
      Provider<Picasso> mPicassoProvider,
      Provider<PMCMParticle> mMParticleProvider) {
    // These asserts only run when assertions are enabled, so a null argument can otherwise pass
    // the constructor unnoticed.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPicassoProvider != null;
    this.mPicassoProvider = mPicassoProvider;
    assert mMParticleProvider != null;
    this.mMParticleProvider = mMParticleProvider;
  }

  @Override
  public void injectMembers(ReceiptsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own fields, so the superclass injection is
    // complete before mPicasso and mMParticle are set.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection; whether instances are shared between activities depends
    // on the provider's scope.
    instance.mPicasso = mPicassoProvider.get();
    instance.mMParticle = mMParticleProvider.get();
  }

  public static MembersInjector<ReceiptsActivity> create(
      MembersInjector<JobActivity> supertypeInjector,
      Provider<Picasso> mPicassoProvider,
      Provider<PMCMParticle> mMParticleProvider) {
    return new ReceiptsActivity_MembersInjector(supertypeInjector, mPicassoProvider, mMParticleProvider);
  }
}
