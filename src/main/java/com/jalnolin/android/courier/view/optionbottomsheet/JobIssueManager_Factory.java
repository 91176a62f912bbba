/*
 * Builds JobIssueManager instances from six providers, one per constructor parameter. The
 * constructor or the static create method stores the providers; get then asks each provider for a
 * value and passes the values to the JobIssueManager constructor in its parameter order.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class JobIssueManager_Factory implements Factory<JobIssueManager> {
  private final Provider<JobIssueListener> jobIssueListenerProvider;
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<JobDao> jobDaoProvider;

  public JobIssueManager_Factory(Provider<JobIssueListener> jobIssueListenerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<JobDao> jobDaoProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in get.
    assert jobIssueListenerProvider != null;
    this.jobIssueListenerProvider = jobIssueListenerProvider;
    assert materialAlertDialogProvider != null;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
  }

  @Override
  public JobIssueManager get() {  
    // No instance is cached: every call builds a new JobIssueManager and calls get on each
    // provider again, so its dependencies are whatever the providers return at that moment.
    return new JobIssueManager(jobIssueListenerProvider.get(), materialAlertDialogProvider.get(), resourceUtilProvider.get(), schedulerProvider.get(), networkErrorHandlerProvider.get(), jobDaoProvider.get());
  }

  public static Factory<JobIssueManager> create(Provider<JobIssueListener> jobIssueListenerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<JobDao> jobDaoProvider) {  
    // Equivalent to calling the constructor, returned as the Factory interface.
    return new JobIssueManager_Factory(jobIssueListenerProvider, materialAlertDialogProvider, resourceUtilProvider, schedulerProvider, networkErrorHandlerProvider, jobDaoProvider);
  }
}
