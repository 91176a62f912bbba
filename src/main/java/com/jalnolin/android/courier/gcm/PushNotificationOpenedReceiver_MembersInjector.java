/*
 * Sets the NotificationsUtil and PMCMParticle fields of a PushNotificationOpenedReceiver after it
 * is created. injectMembers takes one value from each of the two stored providers and writes it
 * through the matching static setter, notificationsUtil first. The setters can also be called
 * directly to assign a single field.
 */
package com.jalnolin.android.courier.gcm;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.utils.NotificationsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationOpenedReceiver_MembersInjector
    implements MembersInjector<PushNotificationOpenedReceiver> {
  private final Provider<NotificationsUtil> notificationsUtilProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  public PushNotificationOpenedReceiver_MembersInjector(
      Provider<NotificationsUtil> notificationsUtilProvider, Provider<PMCMParticle> mParticleProvider) {
    this.notificationsUtilProvider = notificationsUtilProvider;
    this.mParticleProvider = mParticleProvider;
  }

  public static MembersInjector<PushNotificationOpenedReceiver> create(
      Provider<NotificationsUtil> notificationsUtilProvider, Provider<PMCMParticle> mParticleProvider) {
    return new PushNotificationOpenedReceiver_MembersInjector(notificationsUtilProvider, mParticleProvider);
  }

  /**
   * Each call asks both providers again, so a receiver injected twice gets whatever they return at
   * that moment.
   */
  @Override
  public void injectMembers(PushNotificationOpenedReceiver instance) {
    injectNotificationsUtil(instance, notificationsUtilProvider.get());
    injectMParticle(instance, mParticleProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectNotificationsUtil(
      PushNotificationOpenedReceiver instance, NotificationsUtil notificationsUtil) {
    instance.notificationsUtil = notificationsUtil;
  }

  public static void injectMParticle(
      PushNotificationOpenedReceiver instance, PMCMParticle mParticle) {
    instance.mParticle = mParticle;
  }
}
