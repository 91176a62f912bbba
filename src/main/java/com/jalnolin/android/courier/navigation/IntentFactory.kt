package com.jalnolin.android.courier.navigation

/**
 * What the old graph (DaggerPMCComponent, AppModule_ProvidesNavigatorFactory) hands the navigator;
 * they call no member of it.
 */
class IntentFactory
