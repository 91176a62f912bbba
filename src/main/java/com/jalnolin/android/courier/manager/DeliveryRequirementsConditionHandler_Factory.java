/*
 * Builds a DeliveryRequirementsConditionHandler from the user subject utility, a JobDao, a
 * WaypointDao and an I/O scheduler. The providers are stored at construction, and each get
 * resolves all four and passes them to the handler's constructor in that order.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DeliveryRequirementsConditionHandler_Factory implements Factory<DeliveryRequirementsConditionHandler> {
  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<JobDao> jobDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * The only scheduler this handler receives from the factory, supplied under the I/O name; the
   * type itself does not tell threads apart.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  public DeliveryRequirementsConditionHandler_Factory(
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.jobDaoProvider = jobDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  /**
   * Creates a new handler per call. An exception from any provider means no handler is returned.
   */
  @Override
  public DeliveryRequirementsConditionHandler get() {
    return new DeliveryRequirementsConditionHandler(
        userSubjectUtilProvider.get(),
        jobDaoProvider.get(),
        waypointDaoProvider.get(),
        ioSchedulerProvider.get());
  }

  public static Factory<DeliveryRequirementsConditionHandler> create(
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new DeliveryRequirementsConditionHandler_Factory(
        userSubjectUtilProvider,
        jobDaoProvider,
        waypointDaoProvider,
        ioSchedulerProvider);
  }
}
