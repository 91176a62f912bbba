/*
 * call() handles RxJava error callbacks in two steps that always run in order:
 * validateNetworkException, then notifyClient. The handler is set once in the constructor and
 * shared with subclasses, which use it inside onHttpException.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.logging.AnyExtKt;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;

import java.io.IOException;

import rx.functions.Action1;

/**
 * Passes network errors on to {@link #onHttpException(Throwable)} and reports
 * any other error as a remote non-fatal.
 */
@Deprecated
public abstract class OnNetworkError implements Action1<Throwable> {

  private static final String TAG = "OnNetworkError";

  protected final NetworkErrorHandler mNetworkErrorHandler;

  public OnNetworkError(final NetworkErrorHandler networkErrorHandler) {
    // Fails fast so that no instance can exist with a null handler; the error is logged remotely
    // before it is thrown.
    if (null == networkErrorHandler) {
      final NullPointerException npe =
          new NullPointerException("Network error handler cannot be null");
      AnyExtKt.logRemoteNonFatal(this, npe);
      throw npe;
    }
    mNetworkErrorHandler = networkErrorHandler;
  }

  protected boolean validateNetworkException(final Throwable throwable) {
    final boolean validNetworkException =
        mNetworkErrorHandler.isNetworkException(throwable);
    // A false result makes call() return before notifyClient, so subclasses only see throwables
    // that the handler reports as network exceptions.
    if (!validNetworkException) {
      AnyExtKt.logRemoteNonFatal(this, new NonNetworkException(throwable));
    }
    return validNetworkException;
  }

  protected void notifyClient(final Throwable throwable) {
    // If a subclass handler throws, the failure is logged with the original throwable as its
    // cause, and the same exception is then rethrown so the caller still receives it.
    try {
      onHttpException(throwable);
    } catch (final Exception e) {
      AnyExtKt.logRemoteNonFatal(this, new UnhandledOnHttpException(throwable));
      // Rethrowing a caught Exception compiles without a throws clause because onHttpException
      // declares no checked exceptions, so e can only be unchecked here.
      throw e;
    }
  }

  @Override
  public void call(Throwable throwable) {
    if (!validateNetworkException(throwable)) {
      return;
    }
    notifyClient(throwable);
  }

  public abstract void onHttpException(Throwable throwable);

  /**
   * Wraps the rejected throwable so remote logs show it as the cause under a type of its own.
   */
  private class NonNetworkException extends IOException {
    NonNetworkException(final Throwable throwable) {
      super(throwable);
    }
  }

  private class UnhandledOnHttpException extends Exception {
    UnhandledOnHttpException(final Throwable throwable) {
      super(throwable);
    }
  }
}
