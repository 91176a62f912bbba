/*
 * Builds a DeliveryIssueManager for Dagger from six providers held since construction. Each get()
 * call pulls one value from every provider and passes them by position to the DeliveryIssueManager
 * constructor, so whatever scoping the providers apply decides whether collaborators are shared
 * between managers. The factory itself caches nothing, and create() is a static way to reach the
 * constructor.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DeliveryIssueManager_Factory implements Factory<DeliveryIssueManager> {
  /**
   * Providers are stored without being asked for a value; nothing is fetched until get(), so
   * building the factory creates no dependency.
   */
  private final Provider<DeliveryIssueListener> deliveryIssueListenerProvider;

  private final Provider<MaterialAlertDialog> materialDialogProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<JobDao> jobDaoProvider;

  public DeliveryIssueManager_Factory(
      Provider<DeliveryIssueListener> deliveryIssueListenerProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<JobDao> jobDaoProvider) {
    this.deliveryIssueListenerProvider = deliveryIssueListenerProvider;
    this.materialDialogProvider = materialDialogProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.jobDaoProvider = jobDaoProvider;
  }

  @Override
  public DeliveryIssueManager get() {
    // Returns a new manager on every call; providers are asked in declaration order, listener
    // first and JobDao last, which fixes the order in which any lazily built dependencies come
    // into being.
    return new DeliveryIssueManager(
        deliveryIssueListenerProvider.get(),
        materialDialogProvider.get(),
        resourceUtilProvider.get(),
        mainSchedulerProvider.get(),
        networkErrorHandlerProvider.get(),
        jobDaoProvider.get());
  }

  /**
   * Returns the factory typed as Factory, so callers depend only on the get() contract.
   */
  public static Factory<DeliveryIssueManager> create(
      Provider<DeliveryIssueListener> deliveryIssueListenerProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<JobDao> jobDaoProvider) {
    return new DeliveryIssueManager_Factory(deliveryIssueListenerProvider, materialDialogProvider, resourceUtilProvider, mainSchedulerProvider, networkErrorHandlerProvider, jobDaoProvider);
  }
}
