/*
 * Turns a Throwable from a Retrofit call into user-facing feedback. All four public handle methods
 * funnel into handleErrorInternally, which splits into a connectivity branch and an HTTP-status
 * branch and decodes the server's WSErrorResponse body. It then fills the shared
 * MaterialAlertDialog for an AlertHandler and/or builds a MessageContainer for a
 * DecodedErrorHandler. A 401 can log the session out instead of reporting anything, and UNEXPECTED
 * failures are rethrown. The single injected dialog is reused, so each call overwrites its title,
 * body and buttons.
 */
package com.jalnolin.android.courier.retrofit;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.jalnolin.android.courier.ApplicationScope;
import com.jalnolin.android.courier.registration.LoginSessionUtil;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.webservice.WSError;
import com.jalnolin.android.courier.webservice.WSErrorResponse;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Response;

@ApplicationScope
public class NewNetworkErrorHandler {
    private static final String TAG = NewNetworkErrorHandler.class.getSimpleName();

    /**
     * Source-only annotation that limits annotated ints to the listed statuses; UNKNOWN_ERROR is
     * not among them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            UNAUTHORIZED,
            FORBIDDEN,
            NOT_FOUND,
            ALREADY_EXIST,
            GATEWAY_TIMEOUT,
            BAD_REQUEST,
            INTERNAL_SERVER_ERROR
    })
    public @interface HttpErrorType {}
    /**
     * Used when an HTTP-kind error carries no Response, so that title and message can still be
     * looked up by code.
     */
    public static final int UNKNOWN_ERROR = 520;
    public static final int INTERNAL_SERVER_ERROR = 500;
    /**
     * Also reported to DecodedErrorHandler for connectivity failures, which have no real status.
     */
    public static final int GATEWAY_TIMEOUT = 504;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int ALREADY_EXIST = 409;
    public static final int BAD_REQUEST = 400;

    private final LoginSessionUtil mLoginSessionUtil;
    private final MaterialAlertDialog mMaterialDialog;
    private final ApplicationUtil mApplicationUtil;
    private final ResourceUtil mResourceUtil;

    @Inject
    public NewNetworkErrorHandler(
            MaterialAlertDialog materialDialog,
            ResourceUtil resourceUtil,
            LoginSessionUtil loginSessionUtil,
            ApplicationUtil applicationUtil) {
        mMaterialDialog = materialDialog;
        mResourceUtil = resourceUtil;
        mLoginSessionUtil = loginSessionUtil;
        mApplicationUtil = applicationUtil;
    }

    /**
     * Checks only the type, not the Kind, so an UNEXPECTED RetrofitException also returns true.
     */
    public static boolean isNetworkError(@NonNull Throwable error) {
        return error instanceof RetrofitException;
    }

    /**
     * logoutIfUnauthorized defaults to true, so a 401 logs out and the handler is never called.
     */
    public void handleErrorAndDecode(Throwable error, DecodedErrorHandler decodedErrorHandler) {
        handleErrorInternally(error, true, null, decodedErrorHandler);
    }

    /**
     * logoutIfUnauthorized defaults to true, so a 401 logs out and no alert is shown.
     */
    public void handleErrorWithAlert(Throwable error, AlertHandler alertHandler) {
        handleErrorInternally(error, true, alertHandler, null);
    }

    public void handleErrorAndDecode(Throwable error, boolean logoutIfUnauthorized, DecodedErrorHandler decodedErrorHandler) {
        handleErrorInternally(error, logoutIfUnauthorized, null, decodedErrorHandler);
    }

    public void handleErrorWithAlert(Throwable error, boolean logoutIfUnauthorized, AlertHandler alertHandler) {
        handleErrorInternally(error, logoutIfUnauthorized, alertHandler, null);
    }

    /**
     * Logs and returns null for any other Throwable. A null error is not allowed, because it
     * reaches error.toString() and throws.
     */
    @Nullable
    public RetrofitException toRetrofitException(Throwable error) {
        RetrofitException retrofitException = null;
        if (!(error instanceof RetrofitException)) {
            Log.e(TAG, "Attempting to handle an unknown error type via the network error handler: " + error.toString(), error);
        } else {
            retrofitException = (RetrofitException) error;
        }
        return retrofitException;
    }

    /**
     * A non-Retrofit error ends here after only the log in toRetrofitException. Either handler may
     * be null. When both are given, the dialog is filled and shown first, and then the decoded
     * callback runs.
     */
    private void handleErrorInternally(
            Throwable error,
            boolean logoutIfUnauthorized,
            AlertHandler alertHandler,
            DecodedErrorHandler decodedErrorHandler) {

        RetrofitException retrofitException = toRetrofitException(error);

        if (retrofitException != null) {
            // The original error is kept as the cause, and neither handler is notified.
            if (retrofitException.getKind() == RetrofitException.Kind.UNEXPECTED) {
                // Unexpected errors are rethrown
                throw new RuntimeException(error);
            }

            String localizedTitle;
            String localizedMessage;
            if (retrofitException.getKind() == RetrofitException.Kind.NETWORK) {
                // This error is network connectivity issue.
                // No response is provided.
                Log.w(TAG, "Network connectivity error: %s" + retrofitException.getLocalizedMessage(), retrofitException);
                // Fixed resource strings are used, and GATEWAY_TIMEOUT (504) is passed as the code
                // whatever the actual connectivity cause was.
                localizedTitle = mResourceUtil.getNetworkTimeoutTitle();
                localizedMessage = mResourceUtil.getNetworkTimeoutMessage();
                MessageContainer message = new MessageContainer(localizedTitle, localizedMessage);

                if (alertHandler != null) {
                    mMaterialDialog.setTitleText(localizedTitle);
                    mMaterialDialog.setBodyText(localizedMessage);
                    // The dialog is one shared instance, so both buttons are reset here instead of
                    // keeping whatever an earlier alert set.
                    mMaterialDialog.setButton2(null, null);
                    mMaterialDialog.setButton1(mResourceUtil.getOkayButton(), (dialog, which) -> dialog.dismiss());

                    alertHandler.showAlert(mMaterialDialog, retrofitException);
                }
                if (decodedErrorHandler != null) {
                    decodedErrorHandler.onExceptionAndCode(retrofitException, message, GATEWAY_TIMEOUT);
                }
            } else {
                // Got an http error.
                // To handle the error, we need to check the http status code
                Response response = retrofitException.getResponse();
                // With no Response the code becomes 520, and titles and messages are then looked
                // up for 520.
                int httpCode = response == null ? UNKNOWN_ERROR : response.code();

                // The body is decoded before the 401 check, so it is parsed even when the session
                // is about to be logged out.
                WSErrorResponse errorResponse = getWsErrorFromResponse(retrofitException, httpCode);

                // With the flag true, a 401 only logs out: no dialog, no MessageContainer, no
                // callback. With the flag false, a 401 goes through the normal title and message
                // path below.
                if (httpCode == UNAUTHORIZED && logoutIfUnauthorized) {
                    mLoginSessionUtil.logout();
                } else {
                    // !UNAUTHORIZED
                    String title = null;
                    String errorMessage = null;
                    String url = null;
                    String buttonTitle = null;
                    // A server title wins; otherwise a per-status resource is used, e.g. a 404
                    // with an empty title takes errorTitleForCode(404).
                    if (hasErrorTitle(errorResponse)) {
                        title = getErrorTitle(errorResponse);
                    } else {
                        title = mResourceUtil.errorTitleForCode(httpCode);
                    }
                    if (hasErrorMessage(errorResponse)) {
                        errorMessage = getErrorMessage(errorResponse);
                    } else {
                        // getError() can be null at this point, since hasErrorMessage also fails
                        // when the error object is missing; it is passed on unchanged.
                        errorMessage = mResourceUtil.errorMessageForCode(httpCode, errorResponse.getError());
                    }

                    if (httpCode == BAD_REQUEST) {
                        // Only a 400 is logged with full request detail. response is non-null
                        // here, because a missing response would have set the code to 520.
                        Log.e(TAG, formatBadRequestLog(retrofitException, response), retrofitException);
                    } else if (httpCode == FORBIDDEN && errorResponse.isDeprecatedError()) {
                        // URL and button title are read only for a 403 that the body marks as
                        // deprecated, and only when a URL is present; the button title is copied
                        // even if it is empty.
                        if (hasUrl(errorResponse)) {
                            url = getUrl(errorResponse);
                            buttonTitle = getButtonTitle(errorResponse);
                        }
                    }

                    // url and buttonTitle stay null except in the deprecated-403 case. The dialog
                    // itself shows only the title, the message and an OK button.
                    MessageContainer message = new MessageContainer(title, errorMessage, url, buttonTitle);
                    if (alertHandler != null) {
                        mMaterialDialog.setTitleText(title);
                        mMaterialDialog.setBodyText(errorMessage);
                        mMaterialDialog.setButton2(null, null);
                        mMaterialDialog.setButton1(mResourceUtil.getOkayButton(), (dialog, which) -> dialog.dismiss());

                        alertHandler.showAlert(mMaterialDialog, retrofitException);
                    }
                    if (decodedErrorHandler != null) {
                        decodedErrorHandler.onExceptionAndCode(retrofitException, message, httpCode);
                    }
                }
            }
        }
    }

    /**
     * Puts the URL, headers, body and error body on separate lines; String.valueOf prints "null"
     * for a missing body.
     */
    private String formatBadRequestLog(RetrofitException error, Response response) {
        return String.format("Bad request:\n%s\n%s\n%s\n%s\n",
                error.getUrl(),
                response.headers().toString(),
                String.valueOf(response.body()),
                String.valueOf(response.errorBody()));
    }

    /**
     * errorField is the HTTP status, and it matters only when the body cannot be read. On
     * IOException a new WSErrorResponse carries the maintenance title and message, so the
     * has-title and has-message checks pass and those strings are shown. For a 400, its type is
     * also set.
     */
    public WSErrorResponse getWsErrorFromResponse(RetrofitException error, int errorField) {
        WSErrorResponse wsErrorResponse;

        try {
            wsErrorResponse = error.getErrorBodyAs(WSErrorResponse.class);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            wsErrorResponse = new WSErrorResponse();
            wsErrorResponse.setError(new WSError());
            wsErrorResponse.getError().title = mResourceUtil.getMaintenanceErrorTitle();
            wsErrorResponse.getError().message = mResourceUtil.getMaintenanceErrorMessage();
            if (errorField == BAD_REQUEST) {
                wsErrorResponse.getError().type = "";
            }
        }
        return wsErrorResponse;
    }

    private boolean hasErrorTitle(WSErrorResponse wsErrorResponse) {
        WSError wsError = wsErrorResponse.getError();
        // True only for a non-null error object with a non-empty title; TextUtils.isEmpty treats
        // null and "" alike.
        return wsError != null && !TextUtils.isEmpty(wsError.getTitle());
    }

    private String getErrorTitle(WSErrorResponse wsErrorResponse) {
        return wsErrorResponse.getError().getTitle();
    }

    private boolean hasErrorMessage(WSErrorResponse wsErrorResponse) {
        WSError wsError = wsErrorResponse.getError();
        return wsError != null &&  !TextUtils.isEmpty(wsError.getMessage());
    }

    /**
     * Invalid-form errors show the joined field messages instead of the top-level message. This
     * falls back to the top-level message when no field messages exist.
     */
    private String getErrorMessage(WSErrorResponse wsErrorResponse) {
        if (wsErrorResponse.isInvalidFormError()) {
            // For example, fields {email: [a, b]} yield "a\nb" in place of the top-level message.
            String fieldsMessage = getErrorFields(wsErrorResponse.getError());
            if (fieldsMessage != null) {
                return fieldsMessage;
            }
        }
        return wsErrorResponse.getError().getMessage();
    }

    private boolean hasButtonTitle(WSErrorResponse wsErrorResponse) {
        WSError wsError = wsErrorResponse.getError();
        return wsError != null && !TextUtils.isEmpty(wsError.getButtonTitle());
    }

    /**
     * Reached only after hasUrl succeeded, so the error object is non-null.
     */
    private String getButtonTitle(WSErrorResponse wsErrorResponse) {
        return wsErrorResponse.getError().getButtonTitle();
    }

    private boolean hasUrl(WSErrorResponse wsErrorResponse) {
        WSError wsError = wsErrorResponse.getError();
        return wsError != null && !TextUtils.isEmpty(wsError.getUrl());
    }

    private String getUrl(WSErrorResponse wsErrorResponse) {
        return wsErrorResponse.getError().getUrl();
    }

    // Builds a string of error messages from fields in the WSError object
    // The fields holds a map with the field name as the key and the value is a list of error messages.
    // This method appends the fields messages into a string.
    private String getErrorFields(WSError error) {
        String message = null;
        StringBuilder messageBuilder = new StringBuilder();

        // Returning null here lets getErrorMessage fall back to the top-level message.
        if (error.fields == null) {
            return message;
        }

        java.util.Set<String> set = error.fields.keySet();
        // Lines follow the map's own key iteration order.
        for (String key : set) {
            ArrayList<String> fieldErrors = error.fields.get(key);

            // Null lists are skipped. Newlines separate entries both within a list and between
            // lists, e.g. {a: [x, y], b: [z]} gives "x\ny\nz".
            if (fieldErrors != null) {
                if (messageBuilder.length() > 0) {
                    messageBuilder.append("\n");
                }
                messageBuilder.append(TextUtils.join("\n", fieldErrors.toArray()));
            }

            // message stays null while nothing has been appended, so a map whose lists are all
            // null or empty also falls back to the top-level message.
            if (messageBuilder.length() > 0) {
                message = messageBuilder.toString();
            }
        }
        return message;
    }
}
