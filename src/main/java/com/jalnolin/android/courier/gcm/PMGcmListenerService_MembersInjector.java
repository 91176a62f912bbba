/*
 * Fills eight fields of a PMGcmListenerService after the service object exists: the
 * PMCApplication, NotificationsUtil, PMCMParticle, Particule, Gson, GcmUtil,
 * GooglePlayServiceUtilWrapper and UjetPushHandler. One Provider per field is held from
 * construction. injectMembers asks each provider for a value and passes it to a static setter that
 * assigns the field directly. The same setters can be called one at a time to set a single field
 * by hand. Each field the setters write must remain reachable from this package.
 */
package com.jalnolin.android.courier.gcm;

import co.lorbemex.android.UjetPushHandler;

import com.google.gson.Gson;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.NotificationsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PMGcmListenerService_MembersInjector implements MembersInjector<PMGcmListenerService> {
  private final Provider<PMCApplication> applicationProvider;

  private final Provider<NotificationsUtil> notificationsUtilProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<GcmUtil> gcmUtilProvider;

  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private final Provider<UjetPushHandler> ujetPushHandlerProvider;

  /**
   * Only stores the providers and resolves no dependency, so building the injector does not
   * construct any of the eight objects. That work waits until injectMembers is called.
   */
  public PMGcmListenerService_MembersInjector(
      Provider<PMCApplication> applicationProvider,
      Provider<NotificationsUtil> notificationsUtilProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Gson> gsonProvider,
      Provider<Particule> particuleProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<UjetPushHandler> ujetPushHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.notificationsUtilProvider = notificationsUtilProvider;
    this.mParticleProvider = mParticleProvider;
    this.gsonProvider = gsonProvider;
    this.particuleProvider = particuleProvider;
    this.gcmUtilProvider = gcmUtilProvider;
    this.googlePlayServiceUtilWrapperProvider = googlePlayServiceUtilWrapperProvider;
    this.ujetPushHandlerProvider = ujetPushHandlerProvider;
  }

  /**
   * Each of the eight providers has a distinct type argument, so passing them in the wrong order
   * fails to compile rather than injecting the wrong object.
   */
  public static MembersInjector<PMGcmListenerService> create(
      Provider<PMCApplication> applicationProvider,
      Provider<NotificationsUtil> notificationsUtilProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Gson> gsonProvider,
      Provider<Particule> particuleProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<UjetPushHandler> ujetPushHandlerProvider) {
    return new PMGcmListenerService_MembersInjector(applicationProvider, notificationsUtilProvider, mParticleProvider, gsonProvider, particuleProvider, gcmUtilProvider, googlePlayServiceUtilWrapperProvider, ujetPushHandlerProvider);
  }


  /**
   * Resolves the providers in declaration order, with one get() per provider per call. A provider
   * that throws stops injection and leaves the later fields, such as ujetPushHandler, unset.
   * Calling injectMembers twice replaces every field with whatever the providers return at that
   * time.
   */
  @Override
  public void injectMembers(PMGcmListenerService instance) {
    injectApplication(instance, applicationProvider.get());
    injectNotificationsUtil(instance, notificationsUtilProvider.get());
    injectMParticle(instance, mParticleProvider.get());
    injectGson(instance, gsonProvider.get());
    injectParticule(instance, particuleProvider.get());
    injectGcmUtil(instance, gcmUtilProvider.get());
    injectGooglePlayServiceUtilWrapper(instance, googlePlayServiceUtilWrapperProvider.get());
    injectUjetPushHandler(instance, ujetPushHandlerProvider.get());
  }

  /**
   * Assigns the field exactly as passed, without checking for null, so callers that bypass
   * injectMembers decide what the service sees.
   */
  public static void injectApplication(PMGcmListenerService instance, PMCApplication application) {
    instance.application = application;
  }

  public static void injectNotificationsUtil(PMGcmListenerService instance, NotificationsUtil notificationsUtil) {
    instance.notificationsUtil = notificationsUtil;
  }

  public static void injectMParticle(PMGcmListenerService instance, PMCMParticle mParticle) {
    instance.mParticle = mParticle;
  }

  public static void injectGson(PMGcmListenerService instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectParticule(PMGcmListenerService instance, Particule particule) {
    instance.particule = particule;
  }

  public static void injectGcmUtil(PMGcmListenerService instance, GcmUtil gcmUtil) {
    instance.gcmUtil = gcmUtil;
  }

  public static void injectGooglePlayServiceUtilWrapper(PMGcmListenerService instance, GooglePlayServiceUtilWrapper googlePlayServiceUtilWrapper) {
    instance.googlePlayServiceUtilWrapper = googlePlayServiceUtilWrapper;
  }

  public static void injectUjetPushHandler(PMGcmListenerService instance, UjetPushHandler ujetPushHandler) {
    instance.ujetPushHandler = ujetPushHandler;
  }
}
