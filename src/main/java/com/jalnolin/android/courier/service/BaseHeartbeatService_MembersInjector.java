/*
 * Fills the seven injected fields of a BaseHeartbeatService from their providers, after first
 * running the injector for the Service supertype. The constructor and create only store the
 * providers; nothing is resolved until injectMembers, which calls get() on each provider at every
 * injection. This is what PMCApplication's component uses when onCreate asks it to inject the
 * service.
 */
package com.jalnolin.android.courier.service;

import android.app.Service;

import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.SystemDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One provider field per injected member, in the same order as the assignments in injectMembers.
 */
public final class BaseHeartbeatService_MembersInjector implements MembersInjector<BaseHeartbeatService> {
  private final MembersInjector<Service> supertypeInjector;
  private final Provider<JobDao> mJobDaoProvider;
  private final Provider<SystemDao> mSystemDaoProvider;
  private final Provider<AccountDao> mAccountDaoProvider;
  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;
  private final Provider<LocationUtil> mLocationUtilProvider;
  private final Provider<PMCSharedPreferences> mSharedPreferencesProvider;
  private final Provider<PMCInternalSharedPreferences> mInternalSharedPreferencesProvider;

  public BaseHeartbeatService_MembersInjector(
      MembersInjector<Service> supertypeInjector,
      Provider<JobDao> mJobDaoProvider,
      Provider<SystemDao> mSystemDaoProvider,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<PMCSharedPreferences> mSharedPreferencesProvider,
      Provider<PMCInternalSharedPreferences> mInternalSharedPreferencesProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later with a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mJobDaoProvider != null;
    this.mJobDaoProvider = mJobDaoProvider;
    assert mSystemDaoProvider != null;
    this.mSystemDaoProvider = mSystemDaoProvider;
    assert mAccountDaoProvider != null;
    this.mAccountDaoProvider = mAccountDaoProvider;
    assert mNetworkErrorHandlerProvider != null;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
    assert mLocationUtilProvider != null;
    this.mLocationUtilProvider = mLocationUtilProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mInternalSharedPreferencesProvider != null;
    this.mInternalSharedPreferencesProvider = mInternalSharedPreferencesProvider;
  }

  @Override
  public void injectMembers(BaseHeartbeatService instance) {  
    // Rejects a null target with an explicit message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected first, then this class's fields.
    supertypeInjector.injectMembers(instance);
    // get() runs on every injection, so whether instances are shared between services depends on
    // each provider's scoping.
    instance.mJobDao = mJobDaoProvider.get();
    instance.mSystemDao = mSystemDaoProvider.get();
    instance.mAccountDao = mAccountDaoProvider.get();
    instance.mNetworkErrorHandler = mNetworkErrorHandlerProvider.get();
    instance.mLocationUtil = mLocationUtilProvider.get();
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mInternalSharedPreferences = mInternalSharedPreferencesProvider.get();
  }

  /**
   * Static factory that returns the same object the constructor would build.
   */
  public static MembersInjector<BaseHeartbeatService> create(
      MembersInjector<Service> supertypeInjector,
      Provider<JobDao> mJobDaoProvider,
      Provider<SystemDao> mSystemDaoProvider,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<PMCSharedPreferences> mSharedPreferencesProvider,
      Provider<PMCInternalSharedPreferences> mInternalSharedPreferencesProvider) {  
      return new BaseHeartbeatService_MembersInjector(supertypeInjector, mJobDaoProvider, mSystemDaoProvider, mAccountDaoProvider, mNetworkErrorHandlerProvider, mLocationUtilProvider, mSharedPreferencesProvider, mInternalSharedPreferencesProvider);
  }
}
