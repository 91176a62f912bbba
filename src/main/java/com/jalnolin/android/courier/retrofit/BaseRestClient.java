package com.jalnolin.android.courier.retrofit;

import com.jalnolin.android.courier.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Base REST client holding the OkHttp client shared by the Retrofit configurations
 * of the subclasses.
 */
public abstract class BaseRestClient {

  /**
   * Every call made through this client goes through its dispatcher, including calls from other
   * Retrofit instances built on the same OkHttpClient.
   */
  private final OkHttpClient mOkHttpClient;
  /**
   * Holds the runtime subclass's simple name, so log lines show which configuration logged them.
   */
  private String tag = getClass().getSimpleName();

  BaseRestClient(OkHttpClient okHttpClient) {
    mOkHttpClient = okHttpClient;
  }

  /**
   * Construct a new retrofit instance of this specific configuration.
   *
   * @return A new retrofit instance.
   */
  public Retrofit createRetrofit() {
    final Retrofit.Builder builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create());
    builder.client(mOkHttpClient);
    builder.baseUrl(getBaseUrl());
    addConverterFactories(builder);
    return builder.build();
  }

  /**
   * Cancels every queued and running call on the client's dispatcher. The calls are logged first,
   * while the lists still show what is about to be cancelled.
   */
  public void cancelRequests() {
    Dispatcher dispatcher = mOkHttpClient.dispatcher();
    logDispatcherInfo(dispatcher);
    dispatcher.cancelAll();
  }

  public int getQueuedCallsCount() {
    return mOkHttpClient.dispatcher().queuedCallsCount();
  }

  public int getRunningCallsCount() {
    return mOkHttpClient.dispatcher().runningCallsCount();
  }

  private void logDispatcherInfo(Dispatcher dispatcher) {
    LogUtil.logD(tag, "Cancel requests: Queued Calls=%d, Running Calls=%d",
        dispatcher.queuedCalls()
            .size(),
        dispatcher.runningCalls()
            .size());
    for (Call call : dispatcher.queuedCalls()) {
      LogUtil.logD(tag, "Queued call: %s", call.request()
          .url());
    }
    for (Call call : dispatcher.runningCalls()) {
      LogUtil.logD(tag, "Running call: %s", call.request()
          .url());
    }
  }

  /**
   * Implemented by the subclass rest client configuration to set up the
   * correct converter factories for the subclass rest client.
   *
   * @param builder A builder to configure.
   */
  abstract void addConverterFactories(Retrofit.Builder builder);

  /**
   * Retrofit rejects a base URL whose path does not end in "/".
   */
  public abstract String getBaseUrl();
}
