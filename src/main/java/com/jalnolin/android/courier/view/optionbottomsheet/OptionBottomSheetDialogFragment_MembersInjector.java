/*
 * Fills the injected fields of OptionBottomSheetDialogFragment for Dagger: the superclass injector
 * runs first, then the presenter and the resource util are taken from their providers. The
 * providers are stored at construction, and get is called on each injection.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import android.support.design.widget.BottomSheetDialogFragment;

import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptionBottomSheetDialogFragment_MembersInjector implements MembersInjector<OptionBottomSheetDialogFragment> {
  private final MembersInjector<BottomSheetDialogFragment> supertypeInjector;
  private final Provider<OptionIssuePresenter> mOptionIssuePresenterProvider;
  private final Provider<ResourceUtil> mResourceUtilProvider;

  public OptionBottomSheetDialogFragment_MembersInjector(
      MembersInjector<BottomSheetDialogFragment> supertypeInjector,
      Provider<OptionIssuePresenter> mOptionIssuePresenterProvider,
      Provider<ResourceUtil> mResourceUtilProvider) {
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mOptionIssuePresenterProvider != null;
    this.mOptionIssuePresenterProvider = mOptionIssuePresenterProvider;
    assert mResourceUtilProvider != null;
    this.mResourceUtilProvider = mResourceUtilProvider;
  }

  @Override
  public void injectMembers(OptionBottomSheetDialogFragment instance) {
    // A null instance is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mOptionIssuePresenter = mOptionIssuePresenterProvider.get();
    instance.mResourceUtil = mResourceUtilProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<OptionBottomSheetDialogFragment> create(
      MembersInjector<BottomSheetDialogFragment> supertypeInjector,
      Provider<OptionIssuePresenter> mOptionIssuePresenterProvider,
      Provider<ResourceUtil> mResourceUtilProvider) {
    return new OptionBottomSheetDialogFragment_MembersInjector(
        supertypeInjector, mOptionIssuePresenterProvider, mResourceUtilProvider);
  }
}
