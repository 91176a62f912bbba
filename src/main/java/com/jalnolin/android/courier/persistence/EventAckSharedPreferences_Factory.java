/*
 * Builds EventAckSharedPreferences for Dagger from providers of the Application and Gson. Nothing
 * is resolved when the factory is created, and each get() asks both providers and constructs a
 * fresh EventAckSharedPreferences. The static create() is a thin wrapper around the constructor.
 */
package com.jalnolin.android.courier.persistence;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventAckSharedPreferences_Factory
    implements Factory<EventAckSharedPreferences> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public EventAckSharedPreferences_Factory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EventAckSharedPreferences get() {
    // A new object is built on every call; any sharing of one instance has to come from the
    // component that uses this factory.
    return new EventAckSharedPreferences(applicationProvider.get(), gsonProvider.get());
  }

  public static Factory<EventAckSharedPreferences> create(
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new EventAckSharedPreferences_Factory(applicationProvider, gsonProvider);
  }
};
