/*
 * Supplies GenericEventGlance instances for Dagger. Each get call builds a new instance with the
 * no-argument constructor and runs the members injector on it before returning it.
 */
package com.jalnolin.android.courier.view;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GenericEventGlance_Factory implements Factory<GenericEventGlance> {
  private final MembersInjector<GenericEventGlance> membersInjector;

  public GenericEventGlance_Factory(MembersInjector<GenericEventGlance> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public GenericEventGlance get() {
    GenericEventGlance instance = new GenericEventGlance();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GenericEventGlance> create(MembersInjector<GenericEventGlance> membersInjector) {
    return new GenericEventGlance_Factory(membersInjector);  }
}
