/*
 * Extends Throwable directly rather than Exception, so it is checked and a catch of Exception will
 * not catch it.
 */
package com.jalnolin.android.courier.retrofit;

public class CourierSyncOnBadRequestException extends Throwable {
  public CourierSyncOnBadRequestException(String message, Throwable cause) {
    super(message, cause);
  }

  public CourierSyncOnBadRequestException(Throwable cause) {
    super(cause);
  }
}
