/*
 * Creates NewDispatchGlance instances with the no-argument constructor and runs the members
 * injector on each one before returning it, so every instance from get has its injected fields
 * set. The null check on the injector is an assert, so it only runs when assertions are enabled.
 */
package com.jalnolin.android.courier.view;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NewDispatchGlance_Factory implements Factory<NewDispatchGlance> {
  private final MembersInjector<NewDispatchGlance> membersInjector;
  public NewDispatchGlance_Factory(MembersInjector<NewDispatchGlance> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public NewDispatchGlance get() {  
    // Each call to get builds a new fragment; instances are not reused.
    NewDispatchGlance instance = new NewDispatchGlance();
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static creator that wraps the injector in a new factory.
   */
  public static Factory<NewDispatchGlance> create(MembersInjector<NewDispatchGlance> membersInjector) {  
    return new NewDispatchGlance_Factory(membersInjector);
  }
}
