/*
 * A checked Throwable, not an Exception, that wraps a cause, optionally with a detail message.
 */
package com.jalnolin.android.courier.retrofit;

public class PMCBadRequestException extends Throwable {
  public PMCBadRequestException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public PMCBadRequestException(Throwable throwable) {
    super(throwable);
  }
}
