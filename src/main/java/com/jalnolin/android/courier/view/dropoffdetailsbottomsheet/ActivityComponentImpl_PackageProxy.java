package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

import javax.inject.Provider;

/*
 * Exposes a provider of the package-private DropoffDetailsPresenter
 * outside this package.
 */
@SuppressWarnings("all")
public final class ActivityComponentImpl_PackageProxy {
  public Provider<DropoffDetailsPresenter> dropoffDetailsPresenterProvider;
}
