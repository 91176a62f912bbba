/*
 * Fills the injected fields of a NewDispatchGlance. The injector for GlanceDialogFragment runs
 * first, then mApplicationUtil and mJobDao are taken from their providers. The constructor's null
 * checks are asserts, which only run when assertions are enabled, while a null instance passed to
 * injectMembers always throws. Each injection asks both providers again, so whether two fragments
 * share a dependency depends on how each provider is scoped.
 */
package com.jalnolin.android.courier.view;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.utils.ApplicationUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDispatchGlance_MembersInjector implements MembersInjector<NewDispatchGlance> {
  private final MembersInjector<GlanceDialogFragment> supertypeInjector;
  private final Provider<ApplicationUtil> mApplicationUtilProvider;
  private final Provider<JobDao> mJobDaoProvider;
  public NewDispatchGlance_MembersInjector(MembersInjector<GlanceDialogFragment> supertypeInjector, Provider<ApplicationUtil> mApplicationUtilProvider, Provider<JobDao> mJobDaoProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApplicationUtilProvider != null;
    this.mApplicationUtilProvider = mApplicationUtilProvider;
    assert mJobDaoProvider != null;
    this.mJobDaoProvider = mJobDaoProvider;
  }

  @Override
  public void injectMembers(NewDispatchGlance instance) {  
    // A null target always fails here with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mApplicationUtil = mApplicationUtilProvider.get();
    instance.mJobDao = mJobDaoProvider.get();
  }

  /**
   * Static creator taking the same three arguments as the constructor.
   */
  public static MembersInjector<NewDispatchGlance> create(MembersInjector<GlanceDialogFragment> supertypeInjector, Provider<ApplicationUtil> mApplicationUtilProvider, Provider<JobDao> mJobDaoProvider) {  
    return new NewDispatchGlance_MembersInjector(supertypeInjector, mApplicationUtilProvider, mJobDaoProvider);
  }
}
