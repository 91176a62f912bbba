/*
 * Answers the Firebase Installations client's server calls in the test JVM with no network.
 * Registering an installation always succeeds and echoes back the FID the app made, under the URI
 * projects/<projectId>/installations/<fid>, with a random refresh token. Every auth-token request
 * gets a new random token. Both calls build their token in authToken, so tokens never repeat, and
 * no token is checked later.
 */
package com.jalnolin.android.courier.shadows;

import com.google.firebase.installations.remote.FirebaseInstallationServiceClient;
import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Firebase Installations server, which can't be had (registered for every run in
 * robolectric.properties): an installation registers as the app sends it, with tokens made here.
 */
@Implements(FirebaseInstallationServiceClient.class)
public class ShadowFirebaseInstallationsServer {
  /**
   * Passed as each token's expiration value; 3600 seconds is one hour.
   */
  private static final long TOKEN_LIFETIME_SECONDS = 3600;

  @Implementation
  protected InstallationResponse createFirebaseInstallation(String apiKey, String fid, String projectId,
      String appId, String iidToken) {
    return InstallationResponse.builder()
        .setUri("projects/" + projectId + "/installations/" + fid)
        .setFid(fid)
        .setRefreshToken(UUID.randomUUID().toString())
        .setAuthToken(authToken())
        .setResponseCode(InstallationResponse.ResponseCode.OK)
        .build();
  }

  @Implementation
  protected TokenResult generateAuthToken(String apiKey, String fid, String projectId, String refreshToken) {
    return authToken();
  }

  private static TokenResult authToken() {
    return TokenResult.builder()
        .setToken(UUID.randomUUID().toString())
        .setTokenExpirationTimestamp(TOKEN_LIFETIME_SECONDS)
        .setResponseCode(TokenResult.ResponseCode.OK)
        .build();
  }
}
