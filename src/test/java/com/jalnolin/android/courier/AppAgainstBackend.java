package com.jalnolin.android.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.location.LocationResult;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.google.protobuf.util.JsonFormat;

import com.jalnolin.android.courier.gcm.PMGcmListenerService;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.onboarding.login.LoginActivity;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.service.HeartbeatService;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.view.TextField;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import fleet.backend.FleetBackend;

import io.branch.referral.Branch;

import messages.fleet.Events;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ProxySelector;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.inject.Provider;

import okhttp3.Credentials;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * PMCApplication pointed at the fleet backend stand-in through its own settings (tests name it in
 * {@code @Config(application = AppAgainstBackend.class)}): before the app starts, the stand-in
 * starts, the base_url preference names its host (one of the app's own domains, so the app
 * sends its api key there), the JVM trusts the stand-in's certificate (kept in one folder, so it
 * stays the same for the JVM's default SSL context, fixed once first used) and the dashboard and
 * events hosts go through the stand-in's proxy; once started, the app's OkHttpClients (the usual
 * and the long-timeout one) resolve the stand-in's host to 127.0.0.1, as a run's hosts file does.
 */
public class AppAgainstBackend extends PMCApplication {
  private static FleetBackend backend;

  @Override
  public void onCreate() {
    try {
      backend = FleetBackend.start(0, 0, new File("target/fleet-backend"));
      System.setProperty("javax.net.ssl.trustStore", backend.trustStore().getPath());
      System.setProperty("javax.net.ssl.trustStorePassword", FleetBackend.STORE_PASSWORD);
      System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
      ProxySelector.setDefault(backend.webProxy());
      String port = backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1");
      PMCSharedPreferences preferences = new PMCSharedPreferences(this, new Gson());
      preferences.setJalnolinBaseUrl("http://" + FleetBackend.HOST + ":" + port + "/");
      // gRPC goes to this machine too, so no call waits on a name that does not resolve.
      preferences.setFleetApiTargetOverride(backend.grpcTarget());
      // Android creates the manifest's content providers (Firebase's init provider among them) before
      // Application.onCreate; Robolectric does not. Firebase kept from an earlier test's app goes first.
      FirebaseApp.clearInstancesForTest();
      // FileProvider keeps each authority's roots, resolved under an earlier test's folders
      Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
      roots.setAccessible(true);
      ((java.util.Map<?, ?>) roots.get(null)).clear();
      FirebaseInstanceId.clearInstancesForTest();
      for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(),
          PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
        Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
      }
      // Android keeps the network's state as a sticky broadcast, which a receiver gets when it registers (the app's
      // NetworkObserver waits for it: its event stream opens only once the network is up); Robolectric sends none
      sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
      pointBranchAtBackend();
      super.onCreate();
      Field dns = OkHttpClient.class.getDeclaredField("dns");
      dns.setAccessible(true);
      Field longTimeout = mAppComponent.getClass()
          .getDeclaredField("providesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseProvider");
      longTimeout.setAccessible(true);
      for (Object client : new Object[] {mOkHttpClient, ((Provider<?>) longTimeout.get(mAppComponent)).get()}) {
        dns.set(client, (Dns) host -> FleetBackend.HOST.equals(host)
            ? Collections.singletonList(InetAddress.getByName("127.0.0.1")) : Dns.SYSTEM.lookup(host));
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Branch (the real SDK, which the mParticle stand-in's Branch kit starts with the app) with its API url (the SDK's
   * own setting) naming the stand-in's link service. The SDK keeps one instance per process: each app start gets a
   * new one, as a new process would.
   */
  private void pointBranchAtBackend() throws ReflectiveOperationException {
    // the SDK checks INTERNET, a normal permission of the manifest, which a phone grants at install (Robolectric none)
    shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
    Branch.setAPIUrl(backend.branchApiUrl());
    for (String[] single : new String[][] {{"Branch", "branchReferral_"}, {"PrefHelper", "prefHelper_"},
        {"ServerRequestQueue", "SharedInstance"}, {"DeviceInfo", "thisInstance_"}}) {
      Field instance = Class.forName("io.branch.referral." + single[0]).getDeclaredField(single[1]);
      instance.setAccessible(true);
      instance.set(null, null);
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

  public static AccountDao accountDao() {
    return app().mAccountDao;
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

  /**
   * The courier goes online, takes the stand-in's offer and completes its waypoints through the app's
   * OperatorController and WaypointDao (the job screens call these), then goes offline.
   */
  public static void completeJob() throws Exception {
    shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    OperatorController operator = operatorController();
    operator.goOnline(new Location("gps")).subscribe(status -> { }, error -> { });
    await(operator::isOnline);
    Events.EventsResponse.Builder events = Events.EventsResponse.newBuilder();
    JsonFormat.parser().ignoringUnknownFields().merge(get("v2/courier/events"), events);
    String match = null;
    for (Events.Event event : events.getEventsList()) {
      match = event.hasMatchCreated() ? event.getMatchCreated().getMatch().getUuid() : match;
    }
    WaypointDao waypoints = waypointDao();
    waypoints.acceptMatch(match).subscribe(courier -> { }, error -> { });
    await(waypoints::hasWork);
    while (waypoints.hasWork()) {
      int left = waypoints.getCourierItinerary().size();
      waypoints.transitionWaypoint(waypoints.getCourierItinerary().get(0)).subscribe(courier -> { }, error -> { });
      await(() -> waypoints.getCourierItinerary().size() < left);
    }
    operator.goOffline().subscribe(status -> { }, error -> { });
    await(() -> !operator.isOnline());
  }

  /**
   * Starts LaunchActivity with an app link, as a tap on the link does, and returns the intent that opens the given
   * screen (LaunchActivity routes, then its DeepLinkController handles the link).
   */
  public static Intent openLink(String link, Class<? extends Activity> screen) throws InterruptedException {
    Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    return started(screen);
  }

  /** A link made at the stand-in's link service (as the link service's dashboard makes one) with the given data. */
  public static String branchLink(String data) throws Exception {
    Request request = new Request.Builder().url(backend.branchApiUrl() + "v1/url")
        .post(RequestBody.create(MediaType.get("application/json"), "{\"data\":" + data + "}")).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return response.body().string().replaceAll(".*\"url\":\"([^\"]+)\".*", "$1");
    }
  }

  /** The screen the app started next (others started meanwhile are skipped), created. */
  public static <T extends Activity> T next(Class<T> screen) throws InterruptedException {
    return Robolectric.buildActivity(screen, started(screen)).setup().get();
  }

  /** The intent of the next started activity of the given class (others started meanwhile are skipped). */
  public static Intent started(Class<? extends Activity> screen) throws InterruptedException {
    return started(next -> next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()));
  }

  /** The intent of the next started activity that the given test accepts (others started meanwhile are skipped). */
  public static Intent started(Predicate<Intent> wanted) throws InterruptedException {
    Intent[] found = {null};
    await(() -> {
      for (Intent next; found[0] == null && (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
        found[0] = wanted.test(next) ? next : null;
      }
      return found[0] != null;
    });
    return found[0];
  }

  /** Taps Share code on ShareReferralActivity and returns the text of the share sheet: the code and its link. */
  public static String shareCode(ShareReferralActivity screen) throws InterruptedException {
    click(screen.findViewById(R.id.primary_button));
    Intent[] share = new Intent[1];
    await(() -> {
      for (Intent next; share[0] == null && (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
        share[0] = Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
      }
      return share[0] != null;
    });
    return share[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
  }

  /** A courier's credentials, kept where the app keeps them after its own log-in. */
  public static void logIn(String email, String password) throws Exception {
    Request request = new Request.Builder().url(backend.baseUrl() + "v1/login_courier")
        .header("Authorization", Credentials.basic(email, password))
        .post(new FormBody.Builder().add("device_token", "").build()).build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      String apiKey = response.body().string().replaceAll(".*\"api_key\":\"([^\"]+)\".*", "$1");
      preferences().setEmailAndApiKey(email, apiKey);
    }
  }

  /**
   * The phone's fix, as its GPS gives it, with location allowed and on (logging in and going online wait for one).
   */
  public static void setFix(double latitude, double longitude) {
    shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    shadowOf(locationManager).setLocationEnabled(true);
    shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(latitude);
    here.setLongitude(longitude);
    here.setAccuracy(5);
    here.setTime(System.currentTimeMillis());
    here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    shadowOf(locationManager).simulateLocation(here);
  }

  /** The phone has a camera app that takes pictures, the app may use the camera, and the phone's storage is mounted. */
  public static void hasCameraApp() {
    shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    hasApp("com.example.camera.Camera", MediaStore.ACTION_IMAGE_CAPTURE, null);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
  }

  /** The camera app takes its photo: a JPEG written where the app's capture intent asked. */
  public static void takePhoto(Intent capture) throws IOException {
    try (OutputStream out = app().getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
      ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpg", out);
    }
  }

  /** The phone has the app (its activity's class name) that takes the action, for data of the scheme if one is given. */
  public static void hasApp(String activity, String action, String scheme) {
    ComponentName component = new ComponentName(activity.substring(0, activity.lastIndexOf('.')), activity);
    shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
    IntentFilter filter = new IntentFilter(action);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    if (scheme != null) {
      filter.addDataScheme(scheme);
    }
    shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
  }

  /**
   * Sets the fix until Play services hand it to the heartbeat service, and returns that start of the service: the
   * service asks for updates once its client's connection reaches it, from an io thread.
   */
  public static Intent locationUpdate(Runnable fix) throws InterruptedException {
    Intent update = null;
    for (int i = 0; i < 1500 && update == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      shadowOf(app()).clearStartedServices();
      fix.run();
      shadowOf(Looper.getMainLooper()).idle();
      for (Intent started; update == null && (started = shadowOf(app()).getNextStartedService()) != null; ) {
        update = LocationResult.hasResult(started) ? started : null;
      }
      Thread.sleep(update == null ? 20 : 0);
    }
    return update;
  }

  /** The phone's fix at the place, as the app's heartbeat service gets it from the phone's location updates. */
  public static void arriveAt(List<ServiceController<?>> running, double latitude, double longitude)
      throws InterruptedException {
    ServiceController<?> heartbeat = Robolectric.buildService(HeartbeatService.class).create();
    running.add(heartbeat);
    heartbeat.withIntent(locationUpdate(() -> setFix(latitude, longitude))).startCommand(0, 1);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Runs the services of the given kinds that the app started (the event sync, the heartbeat): a service already
   * running takes the new start, as on a phone; the others are dropped. Tests destroy the running ones when done.
   */
  public static void runStartedServices(List<ServiceController<?>> running, Class<?>... kinds) {
    for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
      for (Class<?> kind : kinds) {
        if (started.getComponent().getClassName().equals(kind.getName())) {
          ServiceController<?> service = null;
          for (ServiceController<?> other : running) {
            service = other.get().getClass() == kind ? other : service;
          }
          if (service == null) {
            running.add(Robolectric.buildService(kind.asSubclass(Service.class), started).create().startCommand(0, 1));
          } else {
            service.withIntent(started).startCommand(0, running.size() + 1);
          }
        }
      }
    }
  }

  /**
   * The courier logged in at the stand-in, on HomeActivity as LaunchActivity opens it, with the phone's fix near the
   * first pickup; the event syncs the app started run among the given services (closeHome ends them).
   */
  public static ActivityController<HomeActivity> openHome(String email, List<ServiceController<?>> services) throws Exception {
    // location allowed and on when home starts (it asks for updates then), and the phone's fix, near the first pickup, once it listens
    setFix(37.7925, -122.3960);
    logIn(email, "secret");
    Robolectric.buildActivity(LaunchActivity.class).setup();
    Intent next = shadowOf(app()).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
    setFix(37.7925, -122.3960);
    runStartedServices(services, EventService.class);
    return home;
  }

  /** Ends a test on the home screen: the services it ran and the stand-in. */
  public static void closeHome(List<ServiceController<?>> services) {
    // runs what the last tap posted (the app's buttons take taps again once it runs: a flag all views share)
    shadowOf(Looper.getMainLooper()).idle();
    for (ServiceController<?> service : services) {
      service.destroy();
    }
    backend.stop();
  }

  /** The backend's push of an event (an offer: MATCH_CREATED) reaches the app, which then fetches its events. */
  public static void push(Events.Event.Kind kind, String alert, List<ServiceController<?>> running, Class<?>... kinds) {
    Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        .putExtra("from", "YOUR_FCM_SENDER_ID")
        .putExtra(PMGcmListenerService.KEY_KIND, kind.name())
        .putExtra(PMGcmListenerService.KEY_ALERT, alert);
    running.add(Robolectric.buildService(PMGcmListenerService.class, push).create().startCommand(0, 1));
    shadowOf(Looper.getMainLooper()).idle();
    runStartedServices(running, kinds);
  }

  /** The last view under root with the id that is shown (a sheet on top comes after those below it), or null. */
  public static View shown(View root, int id) {
    View found = root.getId() == id && root.isShown() ? root : null;
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View inChild = shown(((ViewGroup) root).getChildAt(i), id);
      found = inChild != null ? inChild : found;
    }
    return found;
  }

  /** A tap as a user makes it: not within the 750 ms in which the app's buttons take one tap. */
  public static void click(View view) throws InterruptedException {
    Thread.sleep(800);
    shadowOf(Looper.getMainLooper()).idle();
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A finger's tap on the view (down, then up at the same place), for views with their own touch handling. */
  public static void touch(View view) throws InterruptedException {
    Thread.sleep(800);
    shadowOf(Looper.getMainLooper()).idle();
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * What a view's background shows in its state: the tint's colour where a tint covers it (a material button's), else a
   * plain shape's colour, else the state's own image.
   */
  public static Object drawn(View view) {
    ColorStateList tint = view.getBackgroundTintList();
    Drawable current = view.getBackground().getCurrent();
    return tint != null ? (Object) tint.getColorForState(view.getDrawableState(), 0)
        : current instanceof GradientDrawable ? (Object) ((GradientDrawable) current).getColor().getDefaultColor() : current;
  }

  /** The courier types an email and password on LoginActivity and taps log in. */
  public static LoginActivity logInOnScreen(String email, String password) {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ((TextField) login.findViewById(R.id.login_email)).setText(email);
    ((TextField) login.findViewById(R.id.login_password)).setText(password);
    login.findViewById(R.id.login_button).performClick();
    return login;
  }
}
