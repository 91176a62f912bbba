/*
 * Supplies FleetApiHeaderInterceptor objects for Dagger. It holds four providers taken at
 * construction and draws one value from each on every get call to build a new interceptor.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FleetApiHeaderInterceptor_Factory implements Factory<FleetApiHeaderInterceptor> {
  private final Provider<WaypointDao> waypointDaoProvider;
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<WebServiceUtil> webServiceUtilProvider;
  /**
   * Holds whatever binding the component supplies for the trace id source, resolved only when get
   * runs.
   */
  private final Provider<FleetApiTraceIdProvider> traceIdProvider;

  public FleetApiHeaderInterceptor_Factory(
      Provider<WaypointDao> waypointDaoProvider, 
      Provider<PMCSharedPreferences> sharedPreferencesProvider, 
      Provider<WebServiceUtil> webServiceUtilProvider, 
      Provider<FleetApiTraceIdProvider> traceIdProvider) {  
    this.waypointDaoProvider = waypointDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.webServiceUtilProvider = webServiceUtilProvider;
    this.traceIdProvider = traceIdProvider;
  }

  @Override
  public FleetApiHeaderInterceptor get() {  
    // Arguments follow the interceptor's constructor order: waypoint DAO, preferences, web service
    // helper, trace id provider. Each call yields a separate interceptor.
    return new FleetApiHeaderInterceptor(waypointDaoProvider.get(), sharedPreferencesProvider.get(), webServiceUtilProvider.get(), traceIdProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns a new factory per call.
   */
  public static Factory<FleetApiHeaderInterceptor> create(
      Provider<WaypointDao> waypointDaoProvider, 
      Provider<PMCSharedPreferences> sharedPreferencesProvider, 
      Provider<WebServiceUtil> webServiceUtilProvider, 
      Provider<FleetApiTraceIdProvider> traceIdProvider) {  
      return new FleetApiHeaderInterceptor_Factory(waypointDaoProvider, sharedPreferencesProvider, webServiceUtilProvider, traceIdProvider);
  }
}
