/*
 * Assigns the four field-injected dependencies of HomeStateController: the HomeActivity, the two
 * experiment objects and the RequirementsManager. injectMembers resolves each Provider once and
 * passes the value to a matching public static setter. HomeStateController_Factory calls those
 * same setters after construction, so both paths write the fields in the same way. The setters
 * assign the fields directly, which works because they are reachable from this package.
 */
package com.jalnolin.android.courier.waypoint.controller;

import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeStateController_MembersInjector implements MembersInjector<HomeStateController> {
  private final Provider<HomeActivity> activityProvider;

  private final Provider<ExperimentUnavailableItemsForceContact>
      experimentUnavailableItemsForceContactProvider;

  private final Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  /**
   * Only stores the providers; each is resolved anew on every injectMembers call.
   */
  public HomeStateController_MembersInjector(
      Provider<HomeActivity> activityProvider,
      Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
      Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    this.activityProvider = activityProvider;
    this.experimentUnavailableItemsForceContactProvider =
        experimentUnavailableItemsForceContactProvider;
    this.experimentCNAEnforceContactV1Provider = experimentCNAEnforceContactV1Provider;
    this.requirementsManagerProvider = requirementsManagerProvider;
  }

  public static MembersInjector<HomeStateController> create(
      Provider<HomeActivity> activityProvider,
      Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
      Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    return new HomeStateController_MembersInjector(
        activityProvider,
        experimentUnavailableItemsForceContactProvider,
        experimentCNAEnforceContactV1Provider,
        requirementsManagerProvider);
  }

  /**
   * Calling this again on the same instance gets new values from every provider and overwrites the
   * four fields. The setter order here is the same as in HomeStateController_Factory.get().
   */
  @Override
  public void injectMembers(HomeStateController instance) {
    injectActivity(instance, activityProvider.get());
    injectExperimentUnavailableItemsForceContact(
        instance, experimentUnavailableItemsForceContactProvider.get());
    injectExperimentCNAEnforceContactV1(instance, experimentCNAEnforceContactV1Provider.get());
    injectRequirementsManager(instance, requirementsManagerProvider.get());
  }

  /**
   * The setters do not check for null, so a null value is stored as given and any existing value
   * is replaced.
   */
  public static void injectActivity(HomeStateController instance, HomeActivity activity) {
    instance.activity = activity;
  }

  public static void injectExperimentUnavailableItemsForceContact(
      HomeStateController instance,
      ExperimentUnavailableItemsForceContact experimentUnavailableItemsForceContact) {
    instance.experimentUnavailableItemsForceContact = experimentUnavailableItemsForceContact;
  }

  public static void injectExperimentCNAEnforceContactV1(
      HomeStateController instance, ExperimentCNAEnforceContactV1 experimentCNAEnforceContactV1) {
    instance.experimentCNAEnforceContactV1 = experimentCNAEnforceContactV1;
  }

  public static void injectRequirementsManager(
      HomeStateController instance, RequirementsManager requirementsManager) {
    instance.requirementsManager = requirementsManager;
  }
}
