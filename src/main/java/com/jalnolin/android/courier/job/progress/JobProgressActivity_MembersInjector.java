/*
 * Fills the injectable fields of a JobProgressActivity for Dagger. The static create factory
 * builds an injector from a JobActivity injector and four providers. injectMembers first lets the
 * JobActivity injector fill the inherited fields, then asks each provider for a value and assigns
 * the four fields of the subclass. The providers are held for the injector's lifetime, so every
 * call to injectMembers asks them again instead of reusing earlier values.
 */
package com.jalnolin.android.courier.job.progress;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.JobActivity;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobProgressActivity_MembersInjector
    implements MembersInjector<JobProgressActivity> {
  private final MembersInjector<JobActivity> supertypeInjector;
  private final Provider<JobIssueManager> mJobIssueManagerProvider;
  private final Provider<ResourceUtil> mResourceUtilProvider;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<PMCMParticle> mMParticleProvider;

  public JobProgressActivity_MembersInjector(
      MembersInjector<JobActivity> supertypeInjector,
      Provider<JobIssueManager> mJobIssueManagerProvider,
      Provider<ResourceUtil> mResourceUtilProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<PMCMParticle> mMParticleProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails only when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mJobIssueManagerProvider != null;
    this.mJobIssueManagerProvider = mJobIssueManagerProvider;
    assert mResourceUtilProvider != null;
    this.mResourceUtilProvider = mResourceUtilProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mMParticleProvider != null;
    this.mMParticleProvider = mMParticleProvider;
  }

  @Override
  public void injectMembers(JobProgressActivity instance) {
    // Rejecting null here gives a clear message instead of a failure inside the supertype injector
    // or at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled first, so the JobActivity dependencies are in place before
    // any subclass field is set.
    supertypeInjector.injectMembers(instance);
    instance.mJobIssueManager = mJobIssueManagerProvider.get();
    instance.mResourceUtil = mResourceUtilProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mMParticle = mMParticleProvider.get();
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor, and returning
   * the injector typed to the MembersInjector interface.
   */
  public static MembersInjector<JobProgressActivity> create(
      MembersInjector<JobActivity> supertypeInjector,
      Provider<JobIssueManager> mJobIssueManagerProvider,
      Provider<ResourceUtil> mResourceUtilProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<PMCMParticle> mMParticleProvider) {
    return new JobProgressActivity_MembersInjector(
        supertypeInjector,
        mJobIssueManagerProvider,
        mResourceUtilProvider,
        mNavigatorProvider,
        mMParticleProvider);
  }
}
