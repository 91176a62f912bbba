package com.jalnolin.android.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import fleet.backend.FleetBackend;

import java.nio.file.Files;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import okhttp3.Credentials;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * PMCApplication pointed at the fleet backend stand-in through its own settings (tests name it in
 * {@code @Config(application = AppAgainstBackend.class)}): before the app starts, the stand-in
 * starts and the base_url preference names its host (one of the app's own domains, so the app
 * sends its api key there); once started, the app's OkHttpClients resolve that host to 127.0.0.1.
 */
public class AppAgainstBackend extends PMCApplication {
  private static FleetBackend backend;

  @Override
  public void onCreate() {
    try {
      backend = FleetBackend.start(0, 0, Files.createTempDirectory("fleet-backend").toFile());
      String port = backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1");
      PMCSharedPreferences preferences = new PMCSharedPreferences(this, new Gson());
      preferences.setJalnolinBaseUrl("http://" + FleetBackend.HOST + ":" + port + "/");
      // gRPC goes to this machine too, so no call waits on a name that does not resolve.
      preferences.setFleetApiTargetOverride(backend.grpcTarget());
      // Android creates the manifest's content providers (Firebase's init provider among them) before
      // Application.onCreate; Robolectric does not. Firebase kept from an earlier test's app goes first.
      FirebaseApp.clearInstancesForTest();
      FirebaseInstanceId.clearInstancesForTest();
      for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(),
          PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
        Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
      }
      super.onCreate();
      Field dns = OkHttpClient.class.getDeclaredField("dns");
      dns.setAccessible(true);
      Dns toBackend = host -> FleetBackend.HOST.equals(host)
          ? Collections.singletonList(InetAddress.getByName("127.0.0.1")) : Dns.SYSTEM.lookup(host);
      dns.set(mOkHttpClient, toBackend);
      // uploads (the account photo) go through the graph's long-timeout client
      Field longTimeout = mAppComponent.getClass()
          .getDeclaredField("providesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider");
      longTimeout.setAccessible(true);
      dns.set(((javax.inject.Provider<?>) longTimeout.get(mAppComponent)).get(), toBackend);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The stand-in this run's app talks to; tests stop it when done. */
  public static FleetBackend backend() {
    return backend;
  }

  public static OperatorController operatorController() {
    return app().operatorController;
  }

  public static WaypointDao waypointDao() {
    return app().mWaypointDao;
  }

  public static PMCSharedPreferences preferences() {
    return app().mAppComponent.getSharedPreferences();
  }

  static PMCApplication app() {
    return (PMCApplication) RuntimeEnvironment.getApplication();
  }

  /** Runs the main looper until the condition holds (the app's requests run on its IO threads). */
  public static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  /** A GET on the stand-in with the credentials the app keeps, as the backend sees the courier. */
  public static String get(String path) throws Exception {
    PMCSharedPreferences preferences = preferences();
    Request request = new Request.Builder().url(backend.baseUrl() + path)
        .header("Authorization", Credentials.basic(preferences.getEmail(), preferences.getApiKey())).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      assertEquals(200, response.code());
      return response.body().string();
    }
  }

  /** A POST on the stand-in with the app's credentials; returns the status code. */
  public static int post(String path) throws Exception {
    PMCSharedPreferences preferences = preferences();
    Request request = new Request.Builder().url(backend.baseUrl() + path)
        .header("Authorization", Credentials.basic(preferences.getEmail(), preferences.getApiKey()))
        .post(new FormBody.Builder().build()).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return response.code();
    }
  }

  /** A courier's credentials, kept where the app keeps them after its own log-in (J3 covers that). */
  public static void logIn(String email, String password) throws Exception {
    Request request = new Request.Builder().url(backend.baseUrl() + "v1/login_courier")
        .header("Authorization", Credentials.basic(email, password))
        .post(new FormBody.Builder().add("device_token", "").build()).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      String apiKey = response.body().string().replaceAll(".*\"api_key\":\"([^\"]+)\".*", "$1");
      preferences().setEmailAndApiKey(email, apiKey);
    }
  }
}
