/*
 * Builds LoginPresenter instances for dependency injection by implementing Dagger's Factory
 * interface. It holds one javax.inject Provider for each of the fifteen constructor dependencies.
 * On each get() call it pulls a value from every provider and passes them to the LoginPresenter
 * constructor. The constructor and the static create() method take the same providers in the same
 * order, so callers may use either. Nothing is resolved until get() runs, so building the factory
 * touches none of the dependencies.
 */
package com.jalnolin.android.courier.registration;

import android.app.Activity;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.PackageUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Final, and its only state is the stored providers, so one factory can serve any number of get()
 * calls; every field below is set once in the constructor and never reassigned.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginScreen> loginScreenProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the RxJava Scheduler handed to the presenter; which scheduler that is depends on the
   * binding behind this provider, not on anything in this class.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<PackageUtil> packageUtilProvider;

  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  private final Provider<PMCApplication> applicationProvider;

  private final Provider<CourierTextUtil> courierTextUtilProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  /**
   * Provider of the hosting Activity, so each presenter built here is tied to whatever Activity
   * this provider returns at the moment get() is called.
   */
  private final Provider<Activity> activityProvider;

  public LoginPresenter_Factory(Provider<LoginScreen> loginScreenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<PackageUtil> packageUtilProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<CourierTextUtil> courierTextUtilProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Activity> activityProvider) {
    // These assert statements run only when Java assertions are enabled; with them off, a null
    // provider is stored without complaint and only fails later, as a NullPointerException inside
    // get(), rather than here.
    assert loginScreenProvider != null;
    this.loginScreenProvider = loginScreenProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert systemDaoProvider != null;
    this.systemDaoProvider = systemDaoProvider;
    assert googlePlayServiceUtilWrapperProvider != null;
    this.googlePlayServiceUtilWrapperProvider = googlePlayServiceUtilWrapperProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert materialAlertDialogProvider != null;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert packageUtilProvider != null;
    this.packageUtilProvider = packageUtilProvider;
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert courierTextUtilProvider != null;
    this.courierTextUtilProvider = courierTextUtilProvider;
    assert mParticleProvider != null;
    this.mParticleProvider = mParticleProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginPresenter get() {
    // A new LoginPresenter is created on every call, and every provider is asked again each time,
    // so two presenters share a dependency only if that provider returns the same instance.
    // Arguments are passed by position in field order, which must stay in step with the
    // LoginPresenter constructor's parameter order whenever either side is changed.
    return new LoginPresenter(
        loginScreenProvider.get(), 
        accountDaoProvider.get(), 
        systemDaoProvider.get(), 
        googlePlayServiceUtilWrapperProvider.get(), 
        sharedPreferencesProvider.get(), 
        mainSchedulerProvider.get(), 
        networkErrorHandlerProvider.get(), 
        materialAlertDialogProvider.get(), 
        resourceUtilProvider.get(), 
        packageUtilProvider.get(), 
        baseActivityPresenterProvider.get(), 
        applicationProvider.get(), 
        courierTextUtilProvider.get(), 
        mParticleProvider.get(), 
        activityProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor, with the same parameters and null
   * checks; it returns the factory typed as Factory<LoginPresenter>, so callers depend only on the
   * interface.
   */
  public static Factory<LoginPresenter> create(Provider<LoginScreen> loginScreenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<PackageUtil> packageUtilProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<CourierTextUtil> courierTextUtilProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Activity> activityProvider) {
    return new LoginPresenter_Factory(
        loginScreenProvider, 
        accountDaoProvider, 
        systemDaoProvider, 
        googlePlayServiceUtilWrapperProvider, 
        sharedPreferencesProvider, 
        mainSchedulerProvider, 
        networkErrorHandlerProvider, 
        materialAlertDialogProvider, 
        resourceUtilProvider, 
        packageUtilProvider, 
        baseActivityPresenterProvider, 
        applicationProvider, 
        courierTextUtilProvider, 
        mParticleProvider, 
        activityProvider);
  }
}
