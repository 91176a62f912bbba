/*
 * Builds RejectionFeedbackPresenter instances for Dagger. get passes the screen, job DAO and event
 * from their providers into the constructor, then lets the members injector fill the
 * field-injected account DAO. Each get call creates a new presenter and asks every provider again.
 */
package com.jalnolin.android.courier.routefeedback;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.Event;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RejectionFeedbackPresenter_Factory implements Factory<RejectionFeedbackPresenter> {
  private final MembersInjector<RejectionFeedbackPresenter> membersInjector;
  private final Provider<RejectionFeedbackScreen> screenProvider;
  private final Provider<JobDao> jobDaoProvider;
  private final Provider<Event> eventProvider;

  public RejectionFeedbackPresenter_Factory(MembersInjector<RejectionFeedbackPresenter> membersInjector, Provider<RejectionFeedbackScreen> screenProvider, Provider<JobDao> jobDaoProvider, Provider<Event> eventProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
    assert eventProvider != null;
    this.eventProvider = eventProvider;
  }

  @Override
  public RejectionFeedbackPresenter get() {
    RejectionFeedbackPresenter instance =
        new RejectionFeedbackPresenter(screenProvider.get(), jobDaoProvider.get(), eventProvider.get());
    // Member injection comes after construction, so mAccountDao is still null inside the
    // constructor but is set before get returns.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor, returned as the Factory interface
   * type.
   */
  public static Factory<RejectionFeedbackPresenter> create(MembersInjector<RejectionFeedbackPresenter> membersInjector, Provider<RejectionFeedbackScreen> screenProvider, Provider<JobDao> jobDaoProvider, Provider<Event> eventProvider) {
    return new RejectionFeedbackPresenter_Factory(membersInjector, screenProvider, jobDaoProvider, eventProvider);
  }
}
