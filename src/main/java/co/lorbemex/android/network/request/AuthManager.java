/*
 * Obtains and holds the session token that other requests use. authenticate and
 * authenticateWithNonce each take a new request id, then on the main executor ask the request
 * listener from UjetInternal to sign a payload, passing a SignPayloadCallback that carries that
 * id. requestToken, which PhoneNumberCallback calls with the signed token, posts a JSON body to
 * "auth/token" on the network executor and parses the reply. On success it stores an AuthSession
 * under tokenLock and updates the end user; either way, listeners hear the outcome on the main
 * executor. requestCounter and authorizedCount together drop results from superseded attempts, and
 * callId and nonce are shared state read when each request body is built.
 */
package co.lorbemex.android.network.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.UjetPayloadType;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.data.auth.AuthResponse;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.device.usecase.PhoneNumberRepository;
import co.lorbemex.android.clean.domain.enduser.usecase.UpdateEndUser;
import co.lorbemex.android.clean.entity.enduser.EndUser;
import co.lorbemex.android.clean.util.AppExecutors;
import co.lorbemex.android.common.utils.DateFormatter2;
import co.lorbemex.android.common.utils.DelayedExecutor;
import co.lorbemex.android.common.utils.ResponseReader;
import co.lorbemex.android.common.utils.StringUtils;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.internal.SdkConfig;
import co.lorbemex.android.internal.UjetInternal;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.model.ErrorResponse;
import co.lorbemex.android.network.request.error.ApiException;
import co.lorbemex.android.network.request.error.TokenInvalidException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthManager {

    private final SdkConfig config;
    final LocalBroadcastManager broadcastManager;
    final SharedPreferences prefs;
    final DataSource2 dataSource;
    final AppExecutors executors;
    final UseCaseRunner useCaseRunner;
    final UpdateEndUser endUserUseCase;
    final PhoneNumberRepository phoneNumberRepository;
    /**
     * requestCounter is the id of the newest started attempt; authorizedCount is the highest id
     * that has finished, by success or failure. For example, counter 3 and authorized 2 means
     * attempt 3 is still in flight.
     */
    int requestCounter, authorizedCount;
    final List<AuthListener> listeners;

    private static AuthManager instance;

    // if not null, auth will be performed along with this.nonce
    int callId;
    /**
     * Cleared together with callId whenever the nonce is dropped. Because callId is an int it is
     * always non-null once boxed into buildAuthJson, so in practice nonce alone decides whether
     * both keys are sent.
     */
    String nonce;

    /**
     * Replaced as a whole under the write lock and never mutated in place; null means no usable
     * token.
     */
    AuthSession session;
    /**
     * A lock separate from the object monitor, so getToken readers never wait on the synchronized
     * authentication methods.
     */
    private final ReadWriteLock tokenLock;

    public static AuthManager getInstance(SdkConfig config,
                                          Context context,
                                          AppExecutors executors,
                                          DataSource2 dataSource,
                                          UseCaseRunner useCaseRunner,
                                          UpdateEndUser endUserUseCase,
                                          PhoneNumberRepository phoneNumberRepository) {
        // Only the first call's arguments build the instance; later calls return it and ignore
        // their arguments.
        if (instance == null) {
            instance = new AuthManager(config, context, executors, dataSource, useCaseRunner, endUserUseCase, phoneNumberRepository);
        }
        return instance;
    }

    private AuthManager(SdkConfig config,
                        Context context,
                        AppExecutors executors,
                        DataSource2 dataSource,
                        UseCaseRunner useCaseRunner,
                        UpdateEndUser endUserUseCase,
                        PhoneNumberRepository phoneNumberRepository) {
        this.config = config;
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
        // Private preferences that persist the generated device uuid and user name across
        // launches.
        this.prefs = context.getSharedPreferences("co.lorbemex.android.data.auth", Context.MODE_PRIVATE);
        this.executors = executors;
        this.dataSource = dataSource;
        this.useCaseRunner = useCaseRunner;
        this.endUserUseCase = endUserUseCase;
        this.phoneNumberRepository = phoneNumberRepository;
        this.tokenLock = new ReentrantReadWriteLock();
        this.listeners = new ArrayList<>();
    }

    /**
     * Builds {"end_user": {company_id, token, device: {...}}}. putOpt drops phone_number only when
     * it is null, so an empty string is still sent. On JSONException the trace is printed and null
     * is returned.
     */
    private static String buildAuthJson(String companyId,
                                        String payload,
                                        String fcmToken,
                                        String deviceId,
                                        String appIdentifier,
                                        String phoneNumber,
                                        Integer callId,
                                        String nonce) {
        try {
            JSONObject auth = new JSONObject()
                    .put("end_user", new JSONObject()
                            .put("company_id", companyId)
                            .put("token", payload)
                            .put("device", new JSONObject()
                                    .put("device_type", "android")
                                    .put("device_token", fcmToken)
                                    .put("device_uuid", deviceId)
                                    .put("app_identifier", appIdentifier)
                                    .putOpt("phone_number", phoneNumber)));

            // nonce and call_id sit at the top level beside end_user, and only when a nonce is
            // set.
            if (nonce != null && callId != null) {
                auth.putOpt("nonce", nonce)
                        .putOpt("call_id", callId);
            }

            return auth.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private synchronized boolean isPending() {
        return this.authorizedCount < this.requestCounter;
    }

    /**
     * A call made while an earlier attempt is in flight returns at once, so repeated calls
     * collapse into one attempt. callId and nonce are not reset here, so a nonce set earlier still
     * goes into the body.
     */
    public final synchronized void authenticate() {
        if (this.isPending()) {
            // ignore authentication, because there's a pending task
            return;
        }

        // The pre-increment makes every older in-flight id stale. The first call gets id 1.
        final int requestId = ++this.requestCounter;
        this.executors.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> data = new HashMap<>();
                data.put("name", getUserName());

                UjetInternal.getUjetRequestListener().onSignPayloadRequest(data, UjetPayloadType.AuthToken,
                        new SignPayloadCallback(AuthManager.this, requestId));
            }
        });

        Logger2.info("Begin to authenticate");
    }

    /**
     * An empty nonce or a callId of 0 clears both fields and falls back to authenticate, which may
     * skip if an attempt is pending. Otherwise this method ignores isPending and always starts a
     * new attempt, which supersedes any older one.
     */
    public final synchronized void authenticateWithNonce(int callId, String nonce) {
        if (TextUtils.isEmpty(nonce) || callId == 0) {
            this.callId = 0;
            this.nonce = null;
            authenticate();
            return;
        }

        this.callId = callId;
        this.nonce = nonce;

        final int requestId = ++this.requestCounter;
        this.executors.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> data = new HashMap<>();
                data.put("name", getUserName());

                UjetInternal.getUjetRequestListener().onSignPayloadRequest(data, UjetPayloadType.AuthToken,
                        new SignPayloadCallback(AuthManager.this, requestId));
            }
        });

        Logger2.info("Begin to authenticate with call id: %d", callId);
    }

    final void requestToken(final int requestId, final String token, final EndUser user, String phoneNumber) {
        // Checked on entry and again after the response, because a newer attempt may start in
        // between.
        if (isStale(requestId)) {
            return;
        }

        String companyId = config.companyId;
        String fcmToken = UjetInternal.getUjetRequestListener().onRequestPushToken();
        String deviceId = prefs.getString("uuid", null);
        // Generated once and persisted, so later attempts send the same device_uuid.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", deviceId).apply();
        }

        String appIdentifier = InternalComponents.getInstance().appIdentifier;
        // callId and nonce are read at this moment, so a change made after this point affects only
        // the next attempt.
        String body = buildAuthJson(companyId, token, fcmToken, deviceId, appIdentifier, phoneNumber, callId, nonce);

        ApiCall request = new ApiCall.Builder(config.baseUrl, "auth/token", HttpMethod.Post)
                .header("Ujet-Sdk-Version", "0.31.4")
                .body(body)
                .build();

        executors.networkExecutor.execute(new RequestTask(request, new HttpCallback() {
            @Override
            public void onResponse(ApiCall request, HttpResponse response) {
                final int statusCode = response.statusCode;
                // The body is read on the network thread before the hand-off, so the later
                // Runnable works only with the captured text and status.
                final String rawText = ResponseReader.read(response.rawBody);

                DelayedExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isStale(requestId)) {
                            return;
                        }

                        boolean succeeded;
                        String errorMessage;

                        // Success needs both a parsable AuthResponse and an accepted token. A 200
                        // with an unparsable body leaves succeeded false with a null errorMessage,
                        // which leads to the nonce retry or an ApiException with no message.
                        if (statusCode < 400) {
                            errorMessage = null;
                            AuthResponse authResponse = dataSource.get(rawText, AuthResponse.class);
                            succeeded = authResponse != null
                                    && applyToken(authResponse.authToken);
                        } else {
                            ErrorResponse errorResponse = dataSource.get(rawText, ErrorResponse.class);
                            errorMessage = errorResponse == null ? "unknown reason" : errorResponse.message;

                            Logger2.error("Failed to authenticate by %s", errorMessage);
                            succeeded = false;
                        }

                        AuthSession current = getToken();
                        if (succeeded && current != null) {
                            // update the end user with the authenticated id
                            EndUser endUser = new EndUser(current.accountInfo.endUserId,
                                    user.identifier, user.name, user.email);
                            useCaseRunner.execute(endUserUseCase, new UpdateEndUser.Params(endUser));

                            AccountInfo info = current.accountInfo;
                            // An id of 0 is treated as absent and is not passed to the logger.
                            if (info.endUserId != 0) {
                                Logger2.setEndUserId(info.endUserId);
                            }

                            if (info.subdomain != null) {
                                Logger2.setSubdomain(info.subdomain);
                            }
                            executors.mainExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // max keeps the count from moving backwards when attempts
                                    // finish out of order. If a newer attempt started meanwhile,
                                    // listeners are not notified now; that attempt's own result
                                    // will notify them.
                                    authorizedCount = Math.max(authorizedCount, requestId);
                                    if (authorizedCount < requestCounter) {
                                        return;
                                    }

                                    for (AuthListener item : listeners) {
                                        item.onAuthSuccess();
                                    }
                                }
                            });
                            Logger2.info("Authenticated");
                        } else if (!TextUtils.isEmpty(nonce)) {
                            // there's a possibility that authentication fails by InAppIvr nonce expiration
                            callId = 0;
                            nonce = null;
                            // The retry reuses the same requestId, so it is not stale. With the
                            // nonce now cleared, a second failure cannot come back to this branch
                            // and ends in one of the failure branches below.
                            requestToken(requestId, token, user, phoneNumber);
                            Logger2.info("Failed to authenticate may be caused by InAppIvr nonce expiration");
                        } else if (errorMessage != null && errorMessage.contains("token is invalid")) {
                            notifyFailure(requestId, new TokenInvalidException(errorMessage));
                        } else {
                            notifyFailure(requestId, new ApiException(errorMessage));
                        }
                    }
                });
            }

            @Override
            public void onFailure(ApiCall request, IOException error) {
                // IO failures skip the stale check, but notifyFailure's guard still keeps a
                // superseded id from notifying.
                notifyFailure(requestId, error);
                Logger2.error(error, "Failed to authenticate");
            }
        }));
    }

    final void notifyFailure(final int requestId, final Throwable throwable) {
        executors.mainExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // For example, with counter 3 a failure for id 2 sets authorizedCount to 2, which
                // is still below 3, so nothing is reported; a failure for id 3 reaches 3 and
                // notifies every listener.
                authorizedCount = Math.max(authorizedCount, requestId);
                if (authorizedCount < requestCounter) {
                    return;
                }

                for (AuthListener item : listeners) {
                    item.onAuthFailure(throwable);
                }
            }
        });
    }

    final synchronized void addListener(AuthListener listener) {
        this.listeners.add(listener);
    }

    interface AuthListener {
        void onAuthSuccess();

        void onAuthFailure(Throwable throwable);
    }

    final synchronized boolean isStale(int requestId) {
        // For example, id 2 is stale once authenticate has advanced the counter to 3.
        return requestId < this.requestCounter;
    }

    /**
     * Returns false and leaves the previous session untouched when the token fails the StringUtils
     * check or its extracted payload does not parse as AccountInfo.
     */
    final boolean applyToken(String originalToken) {
        if (!StringUtils.isValid(originalToken)) {
            // cannot decode an auth token
            return false;
        }

        String payload = StringUtils.extractPayload(originalToken);
        AccountInfo info = dataSource.get(payload, AccountInfo.class);

        if (info == null) {
            return false;
        }

        this.tokenLock.writeLock().lock();
        try {
            session = new AuthSession(originalToken, info);
        } finally {
            this.tokenLock.writeLock().unlock();
        }
        return true;
    }

    final AuthSession getToken() {
        // The read lock lets concurrent readers proceed and returns the whole session last stored
        // by applyToken or invalidateToken.
        this.tokenLock.readLock().lock();
        try {
            return this.session;
        } finally {
            this.tokenLock.readLock().unlock();
        }
    }

    /**
     * The device id the current auth token was issued for; 0 without a token.
     */
    public final synchronized int getDeviceId() {
        AuthSession current = getToken();
        return current != null ? current.accountInfo.deviceId : 0;
    }

    /**
     * The session and the nonce fields are cleared under two different locks, one after the other,
     * so a reader can briefly see one cleared and not the other. With the session null, the next
     * RequestQueue dispatch starts authentication again.
     */
    public final void invalidateToken() {
        this.tokenLock.writeLock().lock();
        try {
            this.session = null;
        } finally {
            this.tokenLock.writeLock().unlock();
        }

        synchronized (this) {
            this.callId = 0;
            this.nonce = null;
        }

        Logger2.info("Invalidated auth token");
    }

    final String getUserName() {
        String userName = prefs.getString("user_name", null);
        // Created once from the pattern "Mobile User - MM/dd HH:mm" with the current time and
        // stored, so every later call returns the same name.
        if (userName == null) {
            userName = String.format("Mobile User - %s", DateFormatter2.format("MM/dd HH:mm"));
            prefs.edit().putString("user_name", userName).apply();
        }
        return userName;
    }
}
