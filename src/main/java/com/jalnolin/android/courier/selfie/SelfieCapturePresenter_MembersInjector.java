/*
 * Dagger members injector that sets only the ResourceUtil of an already-built
 * SelfieCapturePresenter. It fetches one value from the stored provider and passes it to
 * BaseActivityPresenter_MembersInjector.injectResourceUtil. This is the same step that
 * SelfieCapturePresenter_Factory.get performs after construction and that
 * newSelfieCapturePresenter leaves out.
 */
package com.jalnolin.android.courier.selfie;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfieCapturePresenter_MembersInjector implements MembersInjector<SelfieCapturePresenter> {
  private final Provider<ResourceUtil> resourceUtilProvider;

  public SelfieCapturePresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
  }

  public static MembersInjector<SelfieCapturePresenter> create(Provider<ResourceUtil> resourceUtilProvider) {
    return new SelfieCapturePresenter_MembersInjector(resourceUtilProvider);
  }

  @Override public void injectMembers(SelfieCapturePresenter instance) {
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
  }
}
