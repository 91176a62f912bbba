/*
 * Turns failures from Retrofit calls into user-facing MessageContainer texts, ExceptionKind values
 * and yes/no checks. Throwables wrapped in a RetrofitException are unwrapped one layer to their
 * cause before being classified. An HttpException is judged by its status code, and its error body
 * is read into a WSErrorResponse through the injected Retrofit's converter, falling back to a
 * maintenance message when the body cannot be parsed. handleError tries transport errors and
 * 401/400/403 in handleAuthErrorAndReturn, then 5xx, then the server's own error text, and returns
 * a generic network message if any step throws. A 401 reaching handleAuthErrorAndReturn also asks
 * the user component to log the user out.
 */
package com.jalnolin.android.courier.retrofit;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.jalnolin.android.courier.OperatorController;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.logging.AnyExtKt;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.webservice.WSError;
import com.jalnolin.android.courier.webservice.WSErrorResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;

public class NetworkErrorHandler {

  /**
   * HTTP status codes compared against HttpException.code(); getExceptionKind maps each one to the
   * ExceptionKind of the same name.
   */
  public static final int UNAUTHORIZED = 401;
  public static final int BAD_REQUEST = 400;
  public static final int FORBIDDEN = 403;
  public static final int NOT_FOUND = 404;
  public static final int SERVER_TIMEOUT = 408;
  public static final int ALREADY_EXIST = 409;
  public static final int INTERNAL_SERVER_ERROR = 500;

  /**
   * Values matched against WSError.getType() from the server's error body; each one selects
   * special handling in a method below.
   */
  private static final String REGISTRATION_REQUIRED = "registration_required";
  private static final String TYPE_INVALID_FORM = "invalid_form";
  private static final String TYPE_COURIER_NOT_ACTIVE = "courier_not_active_error";
  private static final String TYPE_COURIER_AGREEMENTS_NOT_ACCEPTED =
      "courier_agreements_not_accepted_error";
  private static final String TYPE_DEPRECATED = "deprecated_version";
  private static final String TAG = NetworkErrorHandler.class.getSimpleName();

  private final CourierTextUtil mCourierTextUtil;

  /**
   * UNKNOWN_ERROR covers any status not listed here, and any throwable that is neither a transport
   * error checked first nor an HttpException.
   */
  public enum ExceptionKind {
    UNKNOWN_HOST,
    NETWORK_TIMEOUT,
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    SERVER_TIMEOUT,
    ALREADY_EXIST,
    INTERNAL_SERVER_ERROR,
    UNKNOWN_ERROR
  }

  private final ResourceUtil mResourceUtil;
  private final PMCApplication mApplication;
  /**
   * Used only by parseError to look up the error-body converter, so this instance's converter
   * factories decide how error bodies are read.
   */
  private final Retrofit retrofit;

  public NetworkErrorHandler(
      ResourceUtil resourceUtil,
      PMCApplication application,
      CourierTextUtil courierTextUtil,
      Retrofit retrofit) {
    mResourceUtil = resourceUtil;
    mApplication = application;
    mCourierTextUtil = courierTextUtil;
    this.retrofit = retrofit;
  }

  /**
   * Same as calling the three-argument form with no fallback title and no response, so the error
   * body is parsed from the throwable when needed.
   */
  public MessageContainer handleError(Throwable throwable) {
    return handleError(null, throwable);
  }

  public MessageContainer handleError(String title, Throwable throwable) {
    return handleError(title, throwable, null);
  }

  /**
   * A response passed by the caller is used instead of parsing the body again, and title is kept
   * unless the server supplies a non-empty one. Example: HTTP 404 with body title "Missing" and
   * message "Job gone" gets null from the auth step, is under 500, and returns ("Missing", "Job
   * gone", button, null, url).
   */
  public MessageContainer handleError(String title, Throwable throwable, WSErrorResponse response) {
    if (throwable instanceof RetrofitException) {
      throwable = throwable.getCause();
    }
    try {
      // Any 5xx gets the fixed maintenance text below, so only client-error bodies are parsed up
      // front.
      if (response == null && throwable instanceof HttpException
          && ((HttpException) throwable).code() < 500) {
        response = parseError(((HttpException) throwable).response());
      }
      // A non-null result ends the handling here, because timeouts, other I/O errors,
      // IllegalArgumentException and HTTP 401/400/403 are fully answered there.
      MessageContainer messageContainer = handleAuthErrorAndReturn(throwable, response);
      if (messageContainer != null) {
        return messageContainer;
      }

      // Only HTTP errors reach this cast. Other throwables were either answered above or threw
      // ClassCastException in handleAuthErrorAndReturn, which the catch below turns into the
      // generic message.
      HttpException exception = (HttpException) throwable;
      // Any 5xx, such as 502 or 503, shows the maintenance title and message whatever the body
      // says.
      if (exception.code() >= 500) {
        title = mResourceUtil.getMaintenanceErrorTitle();
        String message = mResourceUtil.getMaintenanceErrorMessage();
        return new MessageContainer(title, message);
      }

      if (response == null) {
        response = parseError(exception.response());
      }
      // A response without an error object throws NullPointerException here, and the catch turns
      // that into the generic network message.
      WSError error = response.getError();
      String errorTitle = error.getTitle();
      if (!TextUtils.isEmpty(errorTitle)) {
        title = errorTitle;
      }
      return new MessageContainer(title,
          error.getMessage(),
          error.getButtonTitle(),
          null,
          error.getUrl());
    } catch (Exception e) {
      // Any failure while building the message is logged and replaced by the generic network error
      // with a null title.
      Log.e(TAG, e.toString());
      return new MessageContainer(null, mResourceUtil.getGenericNetworkError());
    }
  }

  /**
   * Returns a message for timeout, I/O and illegal argument errors and for HTTP 401, 400 and
   * 403 errors, or null for any other HTTP error. A 401 also requests a user logout.
   */
  private MessageContainer handleAuthErrorAndReturn(Throwable throwable,
      WSErrorResponse response) {
    // Checked before IOException because both timeout types are IOException subclasses; with the
    // order swapped, timeouts would show the generic network text.
    if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException) {
      String title = mResourceUtil.getNetworkTimeoutTitle();
      String message = mResourceUtil.getNetworkTimeoutMessage();
      return new MessageContainer(title, message);
    }

    // Covers the remaining transport failures, such as UnknownHostException.
    if (throwable instanceof IOException) {
      Log.e(TAG, throwable.toString());
      return new MessageContainer("", mResourceUtil.getGenericNetworkError());
    }

    if (throwable instanceof IllegalArgumentException) {
      Log.e(TAG, throwable.toString());
      return new MessageContainer("", mResourceUtil.getForceQuitError());
    }

    // Any other type is taken to be an HttpException; a different type throws ClassCastException
    // out of this method.
    HttpException exception = (HttpException) throwable;
    int code = exception.code();
    // Reusing the caller's parsed body avoids reading the error body a second time.
    final WSErrorResponse errorResponse = response != null ?
        response :
        parseError(exception.response());

    // The logout request happens before the message is built, so it runs even when the caller
    // drops the result, as handleAuthErrorOnly and logException do.
    if (code == UNAUTHORIZED) {
      mApplication.userComponent()
          .userSubjectUtil()
          .requestUserLogout();
      return unauthorizedErrorMessage(errorResponse);
    }

    if (code == BAD_REQUEST) {
      return badRequestErrorMessage(errorResponse);
    }

    if (code == FORBIDDEN) {
      return handleForbiddenError(errorResponse);
    }
    return null;
  }

  /**
   * Runs only the auth error handling (such as the logout on 401) and drops the resulting
   * message.
   */
  public void handleAuthErrorOnly(Throwable throwable) {
    if (throwable instanceof RetrofitException) {
      throwable = throwable.getCause();
    }
    // Passing null makes handleAuthErrorAndReturn parse the error body itself.
    handleAuthErrorAndReturn(throwable, null);
  }

  /**
   * True only for HTTP 400 when the given response has an error with a non-empty message and one
   * of the two account types. The body is not parsed from the throwable, so callers must pass the
   * response.
   */
  public boolean isAccountStatusOrAgreementsError(Throwable throwable,
      WSErrorResponse response) {
    if (throwable instanceof RetrofitException) {
      throwable = throwable.getCause();
    }
    if (!(throwable instanceof HttpException)) {
      return false;
    }
    if (((HttpException) throwable).code() != BAD_REQUEST) {
      return false;
    }
    if (!validateErrorResponse(response)) {
      return false;
    }

    String errorType = response.getError()
        .getType();
    return TYPE_COURIER_NOT_ACTIVE.equals(errorType)
        || TYPE_COURIER_AGREEMENTS_NOT_ACCEPTED.equals(errorType);
  }

  /**
   * Used for 401. It shows the server's message with its button and URL, or the generic network
   * text when there is no error object or its message is empty. The title is empty in both cases.
   */
  private MessageContainer unauthorizedErrorMessage(
      WSErrorResponse errorResponse) {
    WSError error = errorResponse.getError();
    if (error == null || TextUtils.isEmpty(error.getMessage())) {
      return new MessageContainer("", mResourceUtil.getGenericNetworkError());
    } else {
      return new MessageContainer("",
          error.getMessage(),
          error.getButtonTitle(),
          null,
          error.getUrl());
    }
  }

  /**
   * Used for 400. For an invalid_form error the per-field messages replace the error message, and
   * the bad-request resource text is used when the response is null or no message results.
   * Example: fields email ["required"] and phone ["too short", "invalid"] give those three texts
   * joined by newlines, in HashMap order.
   */
  private MessageContainer badRequestErrorMessage(
      WSErrorResponse response) {
    String title = null, message = null, buttonTitle = null, url = null;
    if (response != null) {
      WSError error = response.getError();

      if (TYPE_INVALID_FORM.equals(error.getType())) {
        message = getErrorFields(error);
      }
      title = error.getTitle();
      // When getErrorFields gives null, for example because there is no fields map, the plain
      // error message is used.
      message = message != null ? message : error.getMessage();
      url = error.getUrl();
      buttonTitle = error.getButtonTitle();
    }
    if (TextUtils.isEmpty(message)) {
      message = mResourceUtil.getBadRequestMessage();
    }
    return new MessageContainer(
        title,
        message,
        buttonTitle,
        null,
        url);
  }

  /**
   * Used for 403 and also callable directly. With an error object, the server's texts pass
   * through, a deprecated_version error with no message gets the deprecated resource text, and a
   * blocked waypoint transition adds the getINeedHelpButton text. Without an error object, the
   * forbidden resource text is shown with no title.
   */
  public MessageContainer handleForbiddenError(WSErrorResponse response) {
    String title, message, buttonTitle, helpButtonTitle;
    helpButtonTitle = null;
    WSError error = response.getError();
    if (error != null) {
      title = error.getTitle();
      message = error.getMessage();
      if (error.getType() != null
          && error.getType().equals(TYPE_DEPRECATED)
          && TextUtils.isEmpty(message)) {
        message = mResourceUtil.getDeprecatedMessage();
      }
      if (error.isWaypointTransitionBlocked())
        helpButtonTitle = mResourceUtil.getINeedHelpButton();
      buttonTitle = error.getButtonTitle();
      return new MessageContainer(title, message, buttonTitle, helpButtonTitle, error.getUrl());
    } else {
      title = null;
      message = mResourceUtil.getForbiddenMessage();
    }
    return new MessageContainer(title, message);
  }

  /**
   * Joins every non-null message list, in HashMap iteration order, with newlines between entries.
   * Returns null when the fields map is null or nothing was appended.
   */
  private String getErrorFields(WSError error) {
    HashMap<String, ArrayList<String>> fields = error.getFields();
    if (fields == null) {
      return null;
    }
    String errorString = null;
    StringBuilder errorField = new StringBuilder();
    for (String key : error.getFields()
        .keySet()) {
      ArrayList<String> values = error.getFields()
          .get(key);
      if (values != null) {
        if (errorField.length() > 0) {
          errorField.append("\n");
        }
        errorField.append(TextUtils.join("\n", values.toArray()));
      }
      if (errorField.length() > 0) {
        errorString = errorField.toString();
      }
    }
    return errorString;
  }

  /**
   * After unwrapping, UnknownHostException and the two timeout types are tested first, then the
   * HTTP status. getStatusCode returns -1 for non-HTTP throwables, which maps to UNKNOWN_ERROR, as
   * do unlisted codes such as 502.
   */
  public ExceptionKind getExceptionKind(Throwable throwable) {
    if (throwable instanceof RetrofitException) {
      throwable = throwable.getCause();
    }
    if (throwable instanceof UnknownHostException) {
      return ExceptionKind.UNKNOWN_HOST;
    }
    if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException) {
      return ExceptionKind.NETWORK_TIMEOUT;
    }
    switch (getStatusCode(throwable)) {
      case BAD_REQUEST: {
        return ExceptionKind.BAD_REQUEST;
      }
      case UNAUTHORIZED: {
        return ExceptionKind.UNAUTHORIZED;
      }
      case FORBIDDEN: {
        return ExceptionKind.FORBIDDEN;
      }
      case NOT_FOUND: {
        return ExceptionKind.NOT_FOUND;
      }
      case SERVER_TIMEOUT: {
        return ExceptionKind.SERVER_TIMEOUT;
      }
      case ALREADY_EXIST: {
        return ExceptionKind.ALREADY_EXIST;
      }
      case INTERNAL_SERVER_ERROR: {
        return ExceptionKind.INTERNAL_SERVER_ERROR;
      }
      default:
        return ExceptionKind.UNKNOWN_ERROR;
    }
  }

  /**
   * Returns the HTTP status code of the (unwrapped) error, or -1 when it is not an
   * HttpException.
   */
  public int getStatusCode(Throwable throwable) {
    boolean isRetrofitException = throwable instanceof RetrofitException;
    if (isRetrofitException) {
      throwable = throwable.getCause();
    }
    HttpException exception = null;
    try {
      exception = (HttpException) throwable;
    } catch (ClassCastException e) {
      return -1;
    }
    return exception.code();
  }

  /**
   * True only for a RetrofitException that is not canceled and is either of kind NETWORK or wraps
   * HTTP 408 or 500; a bare HttpException or IOException gives false. Example: wrapping HTTP 500
   * gives true, while HTTP 503 gives false unless the kind is NETWORK.
   */
  public boolean isNetworkOrServerTimeoutError(Throwable throwable) {

    if (throwable instanceof RetrofitException) {

      RetrofitException retrofitException = (RetrofitException) throwable;
      // Canceled requests are never reported as retryable.
      boolean shouldBeRetried =
          retrofitException.getKind() == RetrofitException.Kind.NETWORK
              || isServerTimeoutError(retrofitException);
      return shouldBeRetried && !retrofitException.isCanceled();
    }
    return false;
  }

  /**
   * 500 is grouped with 408 here, so internal server errors count as server timeouts for the retry
   * check.
   */
  private boolean isServerTimeoutError(RetrofitException throwable) {
    int statusCode = getStatusCode(throwable);
    return statusCode == SERVER_TIMEOUT || statusCode == INTERNAL_SERVER_ERROR;
  }

  /**
   * Returns the error's message text unchanged when the response is valid and its type is
   * registration_required; otherwise it returns null.
   */
  public String getPhoneNumberIfRegistrationIsRequired(WSErrorResponse response) {
    try {
      if (validateErrorResponse(response) &&
          REGISTRATION_REQUIRED.equals(response.getError()
              .getType())) {
        return response.getError()
            .getMessage();
      }
    } catch (ClassCastException e) {
      return null;
    }
    return null;
  }

  /**
   * Parses the body of any HTTP error, 5xx included. A non-HTTP throwable gives null through the
   * failed cast.
   */
  public WSErrorResponse getErrorResponse(Throwable throwable) {
    boolean isRetrofitException = throwable instanceof RetrofitException;
    if (isRetrofitException) {
      throwable = throwable.getCause();
    }
    try {
      HttpException exception = (HttpException) throwable;
      return parseError(exception.response());
    } catch (ClassCastException e) {
      return null;
    }
  }

  /**
   * Peels one GoOnlineError layer, then requires a RetrofitException whose cause is an
   * HttpException, IOException or IllegalArgumentException. These are the same families
   * handleAuthErrorAndReturn answers; an unwrapped HttpException gives false.
   */
  public boolean isNetworkException(Throwable throwable) {
    if (throwable instanceof OperatorController.GoOnlineError) {
      throwable = throwable.getCause();
    }
    if (throwable instanceof RetrofitException) {
      Throwable cause = throwable.getCause();
      return cause instanceof HttpException ||
          cause instanceof IOException ||
          cause instanceof IllegalArgumentException;
    }
    return false;
  }

  /**
   * Valid means a response with an error object whose message is non-empty by
   * CourierTextUtil.isEmpty; the error type is not checked.
   */
  public boolean validateErrorResponse(WSErrorResponse response) {
    return response != null
        && response.getError() != null
        && !mCourierTextUtil.isEmpty(response.getError().getMessage());
  }

  /**
   * Invokes {@link #getErrorResponseMessage(WSErrorResponse)}
   * @param throwable What you might get from an onError() event
   * @return The message from an HTTP response, or an empty String. Will never give you null
   */
  public String getErrorResponseMessage(Throwable throwable) {
    return getErrorResponseMessage(getErrorResponse(throwable));
  }

  /**
   * If a response is available and has a message, returns that message
   * @param errorResponse What you get from getErrorResponse(throwable)
   * @return The message from an HTTP response, or an empty String. Will never give you null
   */
  public String getErrorResponseMessage(WSErrorResponse errorResponse) {
    if (errorResponse != null && validateErrorResponse(errorResponse)) {
      String message = errorResponse.getError().getMessage();
      if (message != null) {
        return message;
      }
    }
    return "";
  }

  /**
   * Looks up the WSErrorResponse converter on the injected Retrofit on each call. A read failure
   * or malformed JSON returns the maintenance error built below instead of throwing.
   */
  public WSErrorResponse parseError(retrofit2.Response<?> response) {
    Converter<ResponseBody, WSErrorResponse>
        converter =
        retrofit.responseBodyConverter(WSErrorResponse.class, new Annotation[0]);
    try {
      return converter.convert(response.errorBody());
    } catch (IOException e) {
      return handleExceptionFromResponseBodyConverter(response, e);
    } catch (JsonParseException e) {
      return handleExceptionFromResponseBodyConverter(response, e);
    }
  }

  /**
   * Reports the failure remotely and returns a WSErrorResponse carrying the maintenance title and
   * message, so callers still get a displayable error.
   */
  private WSErrorResponse handleExceptionFromResponseBodyConverter(
      retrofit2.Response<?> response,
      Exception e) {
    AnyExtKt.logRemote(this, e.toString());
    WSErrorResponse errorResponse = new WSErrorResponse();
    errorResponse.setError(new WSError());
    errorResponse.getError()
        .setTitle(mResourceUtil.getMaintenanceErrorTitle());
    errorResponse.getError()
        .setMessage(mResourceUtil.getMaintenanceErrorMessage());
    if (response.code() == BAD_REQUEST) {
      errorResponse.getError()
          .setType("");
    }
    return errorResponse;
  }

  /**
   * Network failures get their text from handleError, which for a 401 also requests logout.
   * Anything else is reported as a non-fatal wrapped in NonNetworkException, and the generic error
   * text is shown.
   */
  public void showDialogForAnyException(Throwable throwable, MaterialAlertDialog alertDialog,
      Activity activity) {
    if (isNetworkException(throwable)) {
      MessageContainer mc = handleError(throwable);
      if (mc != null)
        alertDialog.showGenericErrorDialog(mc, activity, null, null, null);
    } else {
      AnyExtKt.logRemoteNonFatal(this, new NonNetworkException(throwable));
      alertDialog.showGenericErrorDialog(mResourceUtil.getGenericError(), activity, null);
    }
  }

  /**
   * Runs handleError only for its side effects, such as error logging and the logout request on
   * 401, and drops the message. Other throwables are reported remotely as non-fatal.
   */
  public void logException(Throwable throwable) {

    if (isNetworkException(throwable)) {
      handleError(throwable);
    } else {
      AnyExtKt.logRemoteNonFatal(this, new NonNetworkException(throwable));
    }
  }

  public ErrorForAnalytics getErrorForAnalytics(Throwable throwable, WSErrorResponse response) {
    return new ErrorForAnalytics(this, throwable, response);
  }

  /**
   * Wraps the original throwable as its cause, so remote reports of non-network failures carry
   * their own type.
   */
  private class NonNetworkException extends Exception {

    NonNetworkException(Throwable thr) {
      super(thr);
    }
  }

}
