/*
 * View contract for the login screen: a presenter reads the entered email and password, shows
 * field errors, a loading state and navigation through it, and watches typing through two RxJava
 * Observables of email and password text.
 */
package com.jalnolin.android.courier.registration;

import android.support.annotation.NonNull;

import rx.Observable;

public interface LoginScreen {

  @NonNull
  String getEmail();

  void setEmail(@NonNull String email);

  String getPasswordText();

  void clearErrors();

  void showEmailError();

  void setTitle(String text);

  void showPasswordError();

  void setupVersionView();

  void sendSms(String number, String text);

  void hideKeyboard();

  void showLoadingView();

  void hideLoadingView();

  void startHomeActivity();

  void setSignInButtonEnabled(boolean active);

  void setInternalToolsVisibility(boolean visible);

  void startForgotPasswordActivity();

  Observable<String> getEmailTextChangeObservable();

  Observable<String> getPasswordTextChangeObservable();
}
