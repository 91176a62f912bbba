/*
 * Builds HomeActivityAdapter instances for Dagger. get takes a presenter from its provider, passes
 * it to the constructor, then runs the members injector on the new adapter. Whether each call gets
 * the same presenter depends on how the provider is scoped. create is a static shortcut to the
 * constructor.
 */
package com.jalnolin.android.courier.home;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeActivityAdapter_Factory implements Factory<HomeActivityAdapter> {
  private final MembersInjector<HomeActivityAdapter> membersInjector;
  private final Provider<HomeActivityPresenter> homeActivityPresenterProvider;

  public HomeActivityAdapter_Factory(
      MembersInjector<HomeActivityAdapter> membersInjector,
      Provider<HomeActivityPresenter> homeActivityPresenterProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert homeActivityPresenterProvider != null;
    this.homeActivityPresenterProvider = homeActivityPresenterProvider;
  }

  @Override
  public HomeActivityAdapter get() {
    HomeActivityAdapter instance = new HomeActivityAdapter(homeActivityPresenterProvider.get());
    // Member injection happens after construction, so any injected fields or methods are filled on
    // a fully built adapter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomeActivityAdapter> create(
      MembersInjector<HomeActivityAdapter> membersInjector,
      Provider<HomeActivityPresenter> homeActivityPresenterProvider) {
    return new HomeActivityAdapter_Factory(membersInjector, homeActivityPresenterProvider);
  }
}
