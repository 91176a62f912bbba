/*
 * Builds ExperimentDao objects for Dagger from eight providers held since construction. Each get
 * call pulls one value from every provider and passes them, in constructor order, to a new
 * ExperimentDao. The factory keeps no built instance between calls. The main-thread and I/O
 * schedulers share the type Scheduler, so only their positions keep them apart.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.experiment.ExperimentDataManager;
import com.jalnolin.android.experiment.ExperimentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ExperimentDao_Factory implements Factory<ExperimentDao> {
  private final Provider<PostmateApi> postmateApiProvider;
  /**
   * This field and the next have the same type. The constructor and create take them as second and
   * third argument. Swapping them would still compile but would hand the DAO each scheduler in the
   * other's place.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<ExperimentDataManager> experimentDataManagerProvider;
  private final Provider<PMCWaypointSharedPreferences> pmcWaypointSharedPreferencesProvider;
  private final Provider<PMCMParticle> mParticleProvider;
  private final Provider<ExperimentManager> experimentManagerProvider;
  private final Provider<PMCApplication> pmcApplicationProvider;

  public ExperimentDao_Factory(
      Provider<PostmateApi> postmateApiProvider, 
      Provider<Scheduler> mainThreadSchedulerProvider, 
      Provider<Scheduler> ioSchedulerProvider, 
      Provider<ExperimentDataManager> experimentDataManagerProvider, 
      Provider<PMCWaypointSharedPreferences> pmcWaypointSharedPreferencesProvider, 
      Provider<PMCMParticle> mParticleProvider, 
      Provider<ExperimentManager> experimentManagerProvider, 
      Provider<PMCApplication> pmcApplicationProvider) {  
    // Providers are stored without null checks; a null one fails only when get is called.
    this.postmateApiProvider = postmateApiProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.experimentDataManagerProvider = experimentDataManagerProvider;
    this.pmcWaypointSharedPreferencesProvider = pmcWaypointSharedPreferencesProvider;
    this.mParticleProvider = mParticleProvider;
    this.experimentManagerProvider = experimentManagerProvider;
    this.pmcApplicationProvider = pmcApplicationProvider;
  }

  @Override
  public ExperimentDao get() {  
    // A new ExperimentDao is built on every call. Any sharing of one DAO across callers has to
    // come from the scoping of the component that uses this factory, not from here.
    return new ExperimentDao(postmateApiProvider.get(), mainThreadSchedulerProvider.get(), ioSchedulerProvider.get(), experimentDataManagerProvider.get(), pmcWaypointSharedPreferencesProvider.get(), mParticleProvider.get(), experimentManagerProvider.get(), pmcApplicationProvider.get());
  }

  /**
   * Same as the constructor, returning a fresh factory on each call.
   */
  public static Factory<ExperimentDao> create(
      Provider<PostmateApi> postmateApiProvider, 
      Provider<Scheduler> mainThreadSchedulerProvider, 
      Provider<Scheduler> ioSchedulerProvider, 
      Provider<ExperimentDataManager> experimentDataManagerProvider, 
      Provider<PMCWaypointSharedPreferences> pmcWaypointSharedPreferencesProvider, 
      Provider<PMCMParticle> mParticleProvider, 
      Provider<ExperimentManager> experimentManagerProvider, 
      Provider<PMCApplication> pmcApplicationProvider) {  
      return new ExperimentDao_Factory(postmateApiProvider, mainThreadSchedulerProvider, ioSchedulerProvider, experimentDataManagerProvider, pmcWaypointSharedPreferencesProvider, mParticleProvider, experimentManagerProvider, pmcApplicationProvider);
  }
}
