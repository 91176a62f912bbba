/*
 * Fills the two injectable fields of an ActivityRecognizedService for Dagger. The constructor, or
 * create, stores one Provider per dependency. injectMembers then pulls a value from each provider
 * and hands it to a static setter that writes the field directly.
 */
package com.jalnolin.android.courier.service;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.manager.MotionDataStorageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityRecognizedService_MembersInjector implements MembersInjector<ActivityRecognizedService> {
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<MotionDataStorageManager> motionDataManagerProvider;

  public ActivityRecognizedService_MembersInjector(Provider<PMCMParticle> mParticleProvider,
      Provider<MotionDataStorageManager> motionDataManagerProvider) {
    this.mParticleProvider = mParticleProvider;
    this.motionDataManagerProvider = motionDataManagerProvider;
  }

  public static MembersInjector<ActivityRecognizedService> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<MotionDataStorageManager> motionDataManagerProvider) {
    return new ActivityRecognizedService_MembersInjector(mParticleProvider, motionDataManagerProvider);
  }

  @Override
  public void injectMembers(ActivityRecognizedService instance) {
    // Providers are read here, at injection time, so the service receives whatever each binding
    // supplies at that moment; mParticle is set before motionDataManager.
    injectMParticle(instance, mParticleProvider.get());
    injectMotionDataManager(instance, motionDataManagerProvider.get());
  }

  public static void injectMParticle(ActivityRecognizedService instance, PMCMParticle mParticle) {
    // Writes the field directly, so ActivityRecognizedService must keep mParticle and
    // motionDataManager non-private and in this package.
    instance.mParticle = mParticle;
  }

  public static void injectMotionDataManager(ActivityRecognizedService instance,
      MotionDataStorageManager motionDataManager) {
    instance.motionDataManager = motionDataManager;
  }
}
