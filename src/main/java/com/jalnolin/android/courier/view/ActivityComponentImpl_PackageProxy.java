/*
 * Holds a public provider of ConfirmDropoffPresenter for a component.
 */
package com.jalnolin.android.courier.view;

import javax.inject.Provider;

public final class ActivityComponentImpl_PackageProxy {
  public Provider<ConfirmDropoffPresenter> confirmDropoffPresenterProvider;
}
