/*
 * Fills five fields of a GcmRegIntentService after the service object already exists, rather than
 * passing them through a constructor. The injector keeps one Provider per dependency.
 * injectMembers takes a value from each provider and hands it to a matching static setter, which
 * writes the field directly. The static setters can also be called on their own, so one field can
 * be set without going through the providers. Because the fields are written directly, they must
 * stay visible to this package.
 */
package com.jalnolin.android.courier.gcm;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmRegIntentService_MembersInjector
    implements MembersInjector<GcmRegIntentService> {
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<GcmUtil> gcmUtilProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  /**
   * Only keeps the providers as given. Nothing is resolved until injectMembers runs.
   */
  public GcmRegIntentService_MembersInjector(
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCMParticle> mParticleProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gcmUtilProvider = gcmUtilProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.mParticleProvider = mParticleProvider;
  }

  public static MembersInjector<GcmRegIntentService> create(
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCMParticle> mParticleProvider) {
    return new GcmRegIntentService_MembersInjector(
        sharedPreferencesProvider,
        gcmUtilProvider,
        networkErrorHandlerProvider,
        accountDaoProvider,
        mParticleProvider);
  }

  /**
   * Runs the five setters in a fixed order and calls get() on each provider once per injected
   * instance. If a provider throws, the fields after it in this order stay unset.
   */
  @Override
  public void injectMembers(GcmRegIntentService instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGcmUtil(instance, gcmUtilProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectAccountDao(instance, accountDaoProvider.get());
    injectMParticle(instance, mParticleProvider.get());
  }

  /**
   * Each static setter only assigns the given value, with no null check, so passing null leaves
   * that field null on the service.
   */
  public static void injectSharedPreferences(
      GcmRegIntentService instance, PMCSharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGcmUtil(
      GcmRegIntentService instance, GcmUtil gcmUtil) {
    instance.gcmUtil = gcmUtil;
  }

  public static void injectNetworkErrorHandler(
      GcmRegIntentService instance, NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectAccountDao(
      GcmRegIntentService instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  public static void injectMParticle(
      GcmRegIntentService instance, PMCMParticle mParticle) {
    instance.mParticle = mParticle;
  }
}
