/*
 * Builds an instructions presenter on each get call by pulling one value from each of four
 * providers and passing them to its constructor. create is a static shorthand for the constructor;
 * neither caches the presenter.
 */
package com.jalnolin.android.courier.job.checkout;

import android.content.Context;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstructionsPresenter_Factory implements Factory<InstructionsPresenter> {
  private final Provider<InstructionsScreen> instructionsScreenProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<JobDao> jobDaoProvider;

  private final Provider<Context> contextProvider;

  public InstructionsPresenter_Factory(
      Provider<InstructionsScreen> instructionsScreenProvider,
      Provider<Navigator> navigatorProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<Context> contextProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get.
    assert instructionsScreenProvider != null;
    this.instructionsScreenProvider = instructionsScreenProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstructionsPresenter get() {
    // Provider order matches the presenter constructor's parameters: screen, navigator, DAO,
    // context. The constructor also reads the current job from the DAO, so that read happens on
    // each get.
    return new InstructionsPresenter(
        instructionsScreenProvider.get(),
        navigatorProvider.get(),
        jobDaoProvider.get(),
        contextProvider.get());
  }

  public static Factory<InstructionsPresenter> create(
      Provider<InstructionsScreen> instructionsScreenProvider,
      Provider<Navigator> navigatorProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<Context> contextProvider) {
    return new InstructionsPresenter_Factory(
        instructionsScreenProvider, navigatorProvider, jobDaoProvider, contextProvider);
  }
}
