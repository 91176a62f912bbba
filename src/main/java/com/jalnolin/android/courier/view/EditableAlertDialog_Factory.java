/*
 * A Dagger factory for EditableAlertDialog. Each get call builds a new dialog object with the
 * application taken from the provider, and create wraps a provider in a new factory.
 */
package com.jalnolin.android.courier.view;

import com.jalnolin.android.courier.PMCApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditableAlertDialog_Factory implements Factory<EditableAlertDialog> {
  private final Provider<PMCApplication> applicationProvider;

  public EditableAlertDialog_Factory(Provider<PMCApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EditableAlertDialog get() {
    // Builds a new instance on every call; this factory keeps no cached instance.
    return new EditableAlertDialog(applicationProvider.get());
  }

  public static Factory<EditableAlertDialog> create(Provider<PMCApplication> applicationProvider) {
    return new EditableAlertDialog_Factory(applicationProvider);
  }
}
