/*
 * Fills the four injected fields of BasePostmateActivity from providers, after first running the
 * injector for RxAppCompatActivity's own members. Each injectMembers call asks every provider
 * again, so whether instances are shared with other objects depends on those providers. The static
 * create method only forwards to the constructor.
 */
package com.jalnolin.android.courier.home;

import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.GlanceManager;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePostmateActivity_MembersInjector implements MembersInjector<BasePostmateActivity> {
  private final MembersInjector<RxAppCompatActivity> supertypeInjector;
  private final Provider<BaseActivityPresenter> mBaseActivityPresenterProvider;
  private final Provider<MaterialAlertDialog> mMaterialAlertDialogProvider;
  private final Provider<GlanceManager> mGlanceManagerProvider;
  private final Provider<ResourceUtil> mResourceUtilProvider;

  public BasePostmateActivity_MembersInjector(
      MembersInjector<RxAppCompatActivity> supertypeInjector,
      Provider<BaseActivityPresenter> mBaseActivityPresenterProvider,
      Provider<MaterialAlertDialog> mMaterialAlertDialogProvider,
      Provider<GlanceManager> mGlanceManagerProvider,
      Provider<ResourceUtil> mResourceUtilProvider) {
    // These checks take effect only with Java assertions enabled; otherwise nulls are stored and
    // fail later, at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBaseActivityPresenterProvider != null;
    this.mBaseActivityPresenterProvider = mBaseActivityPresenterProvider;
    assert mMaterialAlertDialogProvider != null;
    this.mMaterialAlertDialogProvider = mMaterialAlertDialogProvider;
    assert mGlanceManagerProvider != null;
    this.mGlanceManagerProvider = mGlanceManagerProvider;
    assert mResourceUtilProvider != null;
    this.mResourceUtilProvider = mResourceUtilProvider;
  }

  @Override
  public void injectMembers(BasePostmateActivity instance) {
    // A null target fails at once instead of partway through assigning fields.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, so the base type is ready before the subclass fields
    // are assigned.
    supertypeInjector.injectMembers(instance);
    // Assigning the fields directly needs them to be non-private and reachable from this package,
    // and BasePostmateActivity declares them that way.
    instance.mBaseActivityPresenter = mBaseActivityPresenterProvider.get();
    instance.mMaterialAlertDialog = mMaterialAlertDialogProvider.get();
    instance.mGlanceManager = mGlanceManagerProvider.get();
    instance.mResourceUtil = mResourceUtilProvider.get();
  }

  public static MembersInjector<BasePostmateActivity> create(
      MembersInjector<RxAppCompatActivity> supertypeInjector,
      Provider<BaseActivityPresenter> mBaseActivityPresenterProvider,
      Provider<MaterialAlertDialog> mMaterialAlertDialogProvider,
      Provider<GlanceManager> mGlanceManagerProvider,
      Provider<ResourceUtil> mResourceUtilProvider) {
    return new BasePostmateActivity_MembersInjector(supertypeInjector, mBaseActivityPresenterProvider, mMaterialAlertDialogProvider, mGlanceManagerProvider, mResourceUtilProvider);
  }
}
