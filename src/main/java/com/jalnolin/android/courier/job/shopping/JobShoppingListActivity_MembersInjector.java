/*
 * Injects the members of a JobShoppingListActivity. The JobActivity fields are filled first
 * through the supertype injector, then the JobIssueManager comes from its provider. The asserts
 * only run when Java assertions are enabled.
 */
package com.jalnolin.android.courier.job.shopping;

import com.jalnolin.android.courier.job.JobActivity;
import com.jalnolin.android.courier.view.optionbottomsheet.JobIssueManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobShoppingListActivity_MembersInjector implements MembersInjector<JobShoppingListActivity> {
  private final MembersInjector<JobActivity> supertypeInjector;
  private final Provider<JobIssueManager> mJobIssueManagerProvider;

  public JobShoppingListActivity_MembersInjector(MembersInjector<JobActivity> supertypeInjector, Provider<JobIssueManager> mJobIssueManagerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mJobIssueManagerProvider != null;
    this.mJobIssueManagerProvider = mJobIssueManagerProvider;
  }

  /**
   * A null instance throws a NullPointerException before anything is injected. The order of the
   * two steps means inherited fields are set before this class's own field.
   */
  @Override
  public void injectMembers(JobShoppingListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mJobIssueManager = mJobIssueManagerProvider.get();
  }

  /**
   * Factory that passes both arguments straight to the constructor.
   */
  public static MembersInjector<JobShoppingListActivity> create(MembersInjector<JobActivity> supertypeInjector, Provider<JobIssueManager> mJobIssueManagerProvider) {  
    return new JobShoppingListActivity_MembersInjector(supertypeInjector, mJobIssueManagerProvider);
  }
}
