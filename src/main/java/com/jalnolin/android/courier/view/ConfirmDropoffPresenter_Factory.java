/*
 * Builds ConfirmDropoffPresenter instances for dependency injection from fourteen providers, one
 * per constructor argument. The static create method and the public constructor only store the
 * providers; nothing is resolved until get is called. Each get call asks every provider for a
 * value and constructs a new presenter from them. Whether those values are shared or fresh depends
 * on the providers passed in.
 */
package com.jalnolin.android.courier.view;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ConfirmDropoffPresenter_Factory implements Factory<ConfirmDropoffPresenter> {
  /**
   * Supplies the ConfirmDropoffScreen the presenter calls back, the interface that
   * ConfirmDropoffActivity implements.
   */
  private final Provider<ConfirmDropoffScreen> screenProvider;
  private final Provider<JobDao> jobDaoProvider;
  private final Provider<Scheduler> mainSchedulerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<MaterialAlertDialog> materialDialogProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<CourierTextUtil> courierTextUtilProvider;
  private final Provider<PMCMParticle> mParticleProvider;

  /**
   * Takes the providers in the same order in which get passes their values to the presenter.
   */
  public ConfirmDropoffPresenter_Factory(
      Provider<ConfirmDropoffScreen> screenProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Activity> activityProvider,
      Provider<CourierTextUtil> courierTextUtilProvider,
      Provider<PMCMParticle> mParticleProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first get.
    assert screenProvider != null;
    this.screenProvider = screenProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert materialDialogProvider != null;
    this.materialDialogProvider = materialDialogProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert courierTextUtilProvider != null;
    this.courierTextUtilProvider = courierTextUtilProvider;
    assert mParticleProvider != null;
    this.mParticleProvider = mParticleProvider;
  }

  @Override
  public ConfirmDropoffPresenter get() {  
    // Arguments are positional, so this order must follow the presenter constructor's parameter
    // order; a new presenter is built on every call.
    return new ConfirmDropoffPresenter(
        screenProvider.get(), 
        jobDaoProvider.get(), 
        mainSchedulerProvider.get(), 
        navigatorProvider.get(), 
        resourceUtilProvider.get(), 
        contextProvider.get(), 
        gsonProvider.get(), 
        materialDialogProvider.get(), 
        networkErrorHandlerProvider.get(), 
        baseActivityPresenterProvider.get(), 
        sharedPreferencesProvider.get(), 
        activityProvider.get(), 
        courierTextUtilProvider.get(), 
        mParticleProvider.get());
  }

  /**
   * Static entry point that returns the factory through its Factory interface; it does the same as
   * calling the constructor.
   */
  public static Factory<ConfirmDropoffPresenter> create(
      Provider<ConfirmDropoffScreen> screenProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Activity> activityProvider,
      Provider<CourierTextUtil> courierTextUtilProvider,
      Provider<PMCMParticle> mParticleProvider) {  
    return new ConfirmDropoffPresenter_Factory(
        screenProvider, 
        jobDaoProvider, 
        mainSchedulerProvider, 
        navigatorProvider, 
        resourceUtilProvider, 
        contextProvider, 
        gsonProvider, 
        materialDialogProvider, 
        networkErrorHandlerProvider, 
        baseActivityPresenterProvider, 
        sharedPreferencesProvider, 
        activityProvider, 
        courierTextUtilProvider, 
        mParticleProvider);
  }
}
