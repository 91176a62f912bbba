/*
 * Creates LoginSessionUtil objects for Dagger by implementing its Factory interface. The eight
 * injected dependencies are held as javax.inject Providers and resolved only when get() is called.
 * They are then passed, in constructor order, to LoginSessionUtil. The static create() method is
 * an alternative to the constructor, with the same parameters and checks.
 */
package com.jalnolin.android.courier.registration;

import android.content.Context;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.PMCSharedPreferences;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.retrofit.GoogleRestClient;
import com.jalnolin.android.courier.retrofit.RestClient;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSessionUtil_Factory implements Factory<LoginSessionUtil> {
  private final Provider<Context> contextProvider;

  private final Provider<GcmUtil> gcmUtilProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<GoogleRestClient> googleRestClientProvider;

  private final Provider<PMCApplication> applicationProvider;

  public LoginSessionUtil_Factory(Provider<Context> contextProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<RestClient> restClientProvider,
      Provider<GoogleRestClient> googleRestClientProvider,
      Provider<PMCApplication> applicationProvider) {
    // Each assert guards one provider but runs only when Java assertions are enabled; otherwise a
    // null slips through and get() throws NullPointerException when it dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gcmUtilProvider != null;
    this.gcmUtilProvider = gcmUtilProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert heartbeatServiceWrapperProvider != null;
    this.heartbeatServiceWrapperProvider = heartbeatServiceWrapperProvider;
    assert restClientProvider != null;
    this.restClientProvider = restClientProvider;
    assert googleRestClientProvider != null;
    this.googleRestClientProvider = googleRestClientProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginSessionUtil get() {
    // Every provider is queried on each call, so the Context, the REST clients and the other
    // collaborators are whatever the bindings yield at that moment. Argument order must match the
    // LoginSessionUtil constructor: Context, GcmUtil, AccountDao, preferences, heartbeat wrapper,
    // RestClient, GoogleRestClient, application.
    return new LoginSessionUtil(
        contextProvider.get(), 
        gcmUtilProvider.get(), 
        accountDaoProvider.get(), 
        sharedPreferencesProvider.get(), 
        heartbeatServiceWrapperProvider.get(), 
        restClientProvider.get(), 
        googleRestClientProvider.get(), 
        applicationProvider.get());
  }

  /**
   * Returns the same factory typed as the Factory interface, for callers that wire it up without
   * naming this class.
   */
  public static Factory<LoginSessionUtil> create(Provider<Context> contextProvider,
      Provider<GcmUtil> gcmUtilProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<RestClient> restClientProvider,
      Provider<GoogleRestClient> googleRestClientProvider,
      Provider<PMCApplication> applicationProvider) {
    return new LoginSessionUtil_Factory(
        contextProvider, 
        gcmUtilProvider, 
        accountDaoProvider, 
        sharedPreferencesProvider, 
        heartbeatServiceWrapperProvider, 
        restClientProvider, 
        googleRestClientProvider, 
        applicationProvider);
  }
}
