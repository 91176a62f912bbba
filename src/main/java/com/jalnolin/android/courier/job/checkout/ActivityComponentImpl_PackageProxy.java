/*
 * Holds a publicly writable provider of instructions presenters.
 */
package com.jalnolin.android.courier.job.checkout;

import javax.inject.Provider;

public final class ActivityComponentImpl_PackageProxy {

  public Provider<InstructionsPresenter> instructionsPresenterProvider;

}
