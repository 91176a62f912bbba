/*
 * Assigns the two members of an existing SignUpPresenter that are not constructor arguments: the
 * ResourceUtil inherited from the base presenter, set through
 * BaseActivityPresenter_MembersInjector, and the presenter's own ioScheduler. Providers are stored
 * on construction and queried only when injectMembers runs.
 */
package com.jalnolin.android.courier.onboarding.signup;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class SignUpPresenter_MembersInjector implements MembersInjector<SignUpPresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public SignUpPresenter_MembersInjector(
      Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static MembersInjector<SignUpPresenter> create(
      Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new SignUpPresenter_MembersInjector(resourceUtilProvider, ioSchedulerProvider);
  }

  @Override
  public void injectMembers(SignUpPresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(
        instance, resourceUtilProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  /**
   * Also called directly by SignUpPresenter_Factory.get(), so any change here affects both ways of
   * building a presenter. The field must be non-private for this assignment to compile.
   */
  public static void injectIoScheduler(SignUpPresenter instance, Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}
