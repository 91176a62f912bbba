/*
 * Dagger members injector for ClearableEditText: injectMembers rejects null, runs the FrameLayout
 * supertype injector, then sets mFontUtil from its provider, and create builds one from these two
 * inputs.
 */
package com.jalnolin.android.courier.view;

import android.widget.FrameLayout;

import com.jalnolin.android.courier.utils.FontUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClearableEditText_MembersInjector implements MembersInjector<ClearableEditText> {
  private final MembersInjector<FrameLayout> supertypeInjector;
  private final Provider<FontUtil> mFontUtilProvider;

  public ClearableEditText_MembersInjector(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<FontUtil> mFontUtilProvider) {  
    // Both checks run only with Java assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mFontUtilProvider != null;
    this.mFontUtilProvider = mFontUtilProvider;
  }

  @Override
  public void injectMembers(ClearableEditText instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so inherited members are filled before the subclass
    // field.
    supertypeInjector.injectMembers(instance);
    instance.mFontUtil = mFontUtilProvider.get();
  }

  public static MembersInjector<ClearableEditText> create(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<FontUtil> mFontUtilProvider) {  
    return new ClearableEditText_MembersInjector(supertypeInjector, mFontUtilProvider);
  }
}
