/*
 * Lifecycle and refresh callbacks that a home card screen must accept.
 */
package com.jalnolin.android.courier.home;

interface CardScreen {

  void onResume();

  void onPause();

  void onRefresh();

  void onStart();

  void onStop();
}
