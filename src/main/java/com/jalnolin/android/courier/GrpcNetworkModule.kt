/*
 * Provides the gRPC client for the fleet API, one per user scope. A single OkHttp channel is built
 * with TLS, keep-alive pings and the app user agent, then wrapped with the header interceptor. The
 * resulting stub and the unwrapped channel are handed out separately from one shared wrapper.
 */
package com.jalnolin.android.courier

import android.content.Context

import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.waypoint.ext.seconds
import com.jalnolin.android.courier.webservice.WebServiceUtil
import com.squareup.okhttp.ConnectionSpec

import dagger.Module
import dagger.Provides

import io.grpc.ClientInterceptors
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder

import java.util.concurrent.TimeUnit

import services.fleet.FleetServiceGrpc
import services.fleet.FleetServiceGrpc.FleetServiceStub

@Module
class GrpcNetworkModule {

  /**
   * Keeps the raw ManagedChannel next to the stub, since the intercepted channel the stub uses is
   * a plain Channel without lifecycle methods such as shutdown.
   */
  class FleetServiceStubWrapper(val stub: FleetServiceStub, val channel: ManagedChannel)

  @UserScope
  @Provides
  internal fun providesFleetApiStubWrapper(context: Context,
                                           sharedPreferences: PMCSharedPreferences,
                                           fleetApiHeaderInterceptor: FleetApiHeaderInterceptor,
                                           webServiceUtil: WebServiceUtil): FleetServiceStubWrapper {
    logD("Creating new channel")
    val channelBuilder = OkHttpChannelBuilder.forTarget(sharedPreferences.fleetApiTarget)

    channelBuilder.useTransportSecurity()
    channelBuilder.connectionSpec(ConnectionSpec.MODERN_TLS)
    /**
     * Pings continue even with no active calls, one every keep-alive interval, and a ping left
     * unanswered within the timeout counts as a failed connection.
     */
    channelBuilder.keepAliveWithoutCalls(true)
    channelBuilder.keepAliveTime(FLEET_API_KEEP_ALIVE_INTERVAL_SEC.toLong(), TimeUnit.SECONDS)
    channelBuilder.keepAliveTimeout(FLEET_API_KEEP_ALIVE_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
    channelBuilder.userAgent(webServiceUtil.getUserAgent(context))

    val channel = channelBuilder.build()
    val interceptedChannel = ClientInterceptors.intercept(channel, fleetApiHeaderInterceptor)

    val stub = FleetServiceGrpc.newStub(interceptedChannel)
    return FleetServiceStubWrapper(stub, channel)
  }

  @UserScope
  @Provides
  internal fun providesFleetApiStub(stubWrapper: FleetServiceStubWrapper): FleetServiceStub = stubWrapper.stub

  @UserScope
  @Provides
  internal fun providesChannel(stubWrapper: FleetServiceStubWrapper): ManagedChannel = stubWrapper.channel

  companion object {
    /**
     * Converted with toLong and passed as seconds to the keep-alive settings.
     */
    private val FLEET_API_KEEP_ALIVE_INTERVAL_SEC = 15.seconds
    private val FLEET_API_KEEP_ALIVE_TIMEOUT_SEC = 10.seconds
  }
}
