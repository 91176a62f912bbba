/*
 * Supplies GlanceDialogFragment instances for Dagger. Each get call creates a new fragment with
 * the no-argument constructor and runs the members injector on it before returning it.
 */
package com.jalnolin.android.courier.view;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GlanceDialogFragment_Factory implements Factory<GlanceDialogFragment> {
  private final MembersInjector<GlanceDialogFragment> membersInjector;

  public GlanceDialogFragment_Factory(MembersInjector<GlanceDialogFragment> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GlanceDialogFragment get() {
    GlanceDialogFragment instance = new GlanceDialogFragment();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GlanceDialogFragment> create(MembersInjector<GlanceDialogFragment> membersInjector) {
    return new GlanceDialogFragment_Factory(membersInjector);  }
}
