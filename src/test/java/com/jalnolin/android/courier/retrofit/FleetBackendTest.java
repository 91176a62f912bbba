/*
 * Drives the FleetBackend server through clients built here instead of the app's. A plain OkHttp
 * form post logs in. A Retrofit WaypointApi, with this file's protobuf JSON converter and rx
 * adapter, makes the REST calls. A FleetServiceGrpc stub, on an OkHttp TLS channel that trusts the
 * backend's store, makes the gRPC calls. Both REST and gRPC calls carry HTTP Basic credentials
 * made of the email and the API key. A new backend is started before each test and stopped after
 * it.
 */
package com.jalnolin.android.courier.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;
import com.jalnolin.android.courier.model.CourierApiKey;
import com.squareup.okhttp.ConnectionSpec;

import fleet.backend.FleetBackend;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.MetadataUtils;
import io.grpc.stub.StreamObserver;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import messages.fleet.Events;
import messages.fleet.Fleet;
import messages.fleet.PayoutBalanceOuterClass;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Observable;

import services.fleet.FleetServiceGrpc;

/**
 * The fleet backend stand-in (stubs/fleet-backend) driven through the app's WaypointApi and its gRPC stub
 * FleetServiceGrpc over an OkHttp TLS channel built as GrpcNetworkModule builds it. Until RestClient, PostmateApi
 * and the protobuf converters compile, the log-in form and the converters here take their place. Robolectric, as
 * Retrofit and OkHttp take the Android platform where android.os classes are on the class path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FleetBackendTest {
  /**
   * Holds the backend's files, including the trust store that stub loads, for the whole class.
   */
  @ClassRule public static TemporaryFolder folder = new TemporaryFolder();
  private static FleetBackend backend;

  // In each test, after Robolectric puts its Conscrypt provider first, as AppClientAgainstBackendTest does.
  @Before
  public void start() throws Exception {
    backend = FleetBackend.start(0, 0, folder.getRoot());
  }

  @After
  public void stop() {
    backend.stop();
  }

  @Test
  public void logsInAndFetchesSelf() throws Exception {
    // logIn returns the API key from the log-in response, and every later call authenticates with
    // that key.
    String apiKey = logIn("ada@example.com", "secret");

    Fleet.SelfResponse self = waypointApi("ada@example.com", apiKey).getCourier().toBlocking().first();
    assertEquals("ada@example.com", self.getCourier().getMetadata().getEmail());

    FleetServiceGrpc.FleetServiceStub stub = stub("ada@example.com", apiKey);
    CompletableFuture<PayoutBalanceOuterClass.GetPayoutBalanceResponse> balance = new CompletableFuture<>();
    stub.getPayoutBalance(PayoutBalanceOuterClass.GetPayoutBalanceRequest.getDefaultInstance(), observer(balance));
    // The balance is asked for over gRPC, and for this courier it is zero cents.
    assertEquals(0, balance.get(10, TimeUnit.SECONDS).getPayoutBalance().getPayoutBalanceInCents());
  }

  @Test
  public void refusesUnknownKeysAndWrongPasswords() throws Exception {
    // bob logs in first, so the refusals below come from a wrong key for a courier who has a real
    // one.
    logIn("bob@example.com", "secret");
    try {
      waypointApi("bob@example.com", "not-the-key").getCourier().toBlocking().first();
      // fail() is reached only if the call succeeds. The AssertionError it throws is not an
      // HttpException, so it is not caught below.
      fail();
    } catch (HttpException e) {
      assertEquals(401, e.code());
    }
    CompletableFuture<PayoutBalanceOuterClass.GetPayoutBalanceResponse> balance = new CompletableFuture<>();
    stub("bob@example.com", "not-the-key")
        .getPayoutBalance(PayoutBalanceOuterClass.GetPayoutBalanceRequest.getDefaultInstance(), observer(balance));
    try {
      balance.get(10, TimeUnit.SECONDS);
      fail();
    } catch (ExecutionException e) {
      // The gRPC error arrives through onError, so get throws an ExecutionException whose cause is
      // the StatusRuntimeException.
      assertEquals(Status.Code.UNAUTHENTICATED, ((StatusRuntimeException) e.getCause()).getStatus().getCode());
    }
    // The log-in endpoint itself answers 401 to a wrong password.
    assertEquals(401, logInResponse("bob@example.com", "wrong").code());
  }

  @Test
  public void offersAJobOnGoingOnlineAndAdvancesItsWaypoints() throws Exception {
    String apiKey = logIn("cy@example.com", "secret");
    WaypointApi api = waypointApi("cy@example.com", apiKey);
    CompletableFuture<Events.EventsResponse> offer = new CompletableFuture<>();
    // The events stream is opened before going online, so the offer that going online produces
    // reaches the observer.
    stub("cy@example.com", apiKey).events(Events.EventsRequest.getDefaultInstance(), new StreamObserver<Events.EventsResponse>() {
      @Override public void onNext(Events.EventsResponse response) {
        // Responses without events are skipped, and only the first one with events completes the
        // future. Later complete calls have no effect.
        if (response.getEventsCount() > 0) offer.complete(response);
      }
      @Override public void onError(Throwable t) { offer.completeExceptionally(t); }
      @Override public void onCompleted() { }
    });

    api.goOnline(Fleet.OnlineRequest.getDefaultInstance()).toBlocking().first();
    Events.Event event = offer.get(10, TimeUnit.SECONDS).getEvents(0);
    assertEquals(Events.Event.Kind.MATCH_CREATED, event.getKind());

    Fleet.Courier courier = api.acceptMatch(event.getMatchCreated().getMatch().getUuid()).toBlocking().first().getCourier();
    // Accepting the match gives the courier two itinerary entries.
    assertEquals(2, courier.getItineraryCount());
    // The loop runs twice. Each pass completes whatever waypoint is first in the itinerary, so the
    // count drops from 2 to 1 (left is 1) and then to 0 (left is 0).
    for (int left = 1; left >= 0; left--) {
      Fleet.WaypointUpdateRequest done = Fleet.WaypointUpdateRequest.newBuilder()
          .setWaypointUuid(courier.getItinerary(0).getUuid()).setState(Fleet.Work.State.COMPLETED).build();
      courier = api.waypointUpdate(done.getWaypointUuid(), done).toBlocking().first().getCourier();
      assertEquals(left, courier.getItineraryCount());
    }
  }

  /**
   * Returns the raw response so that callers can check its status. logIn closes it through
   * try-with-resources.
   */
  private static Response logInResponse(String email, String password) throws Exception {
    return new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "v1/login_courier")
        .header("Authorization", Credentials.basic(email, password))
        .post(new FormBody.Builder().add("device_token", "").build()).build()).execute();
  }

  private static String logIn(String email, String password) throws Exception {
    try (Response response = logInResponse(email, password)) {
      // The body is parsed with Gson into the app's CourierApiKey model, which holds the key.
      return new Gson().fromJson(response.body().string(), CourierApiKey.class).getApiKey();
    }
  }

  private static WaypointApi waypointApi(String email, String apiKey) {
    // The interceptor sets the Authorization header on every request, replacing any value already
    // there.
    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
        chain.request().newBuilder().header("Authorization", Credentials.basic(email, apiKey)).build())).build();
    return new Retrofit.Builder().baseUrl(backend.baseUrl()).client(client)
        .addCallAdapterFactory(new ObservableAdapterFactory()).addConverterFactory(new ProtoJsonConverterFactory())
        .build().create(WaypointApi.class);
  }

  private static FleetServiceGrpc.FleetServiceStub stub(String email, String apiKey) throws Exception {
    // The trust store is PKCS12 and opened with the backend's shared store password. Its trust
    // manager is the only one the TLS context gets.
    KeyStore trust = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(backend.trustStore())) {
      trust.load(in, FleetBackend.STORE_PASSWORD.toCharArray());
    }
    TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trustManagers.init(trust);
    SSLContext tls = SSLContext.getInstance("TLS");
    // No key managers and the default random source are used, because the client presents no
    // certificate of its own.
    tls.init(null, trustManagers.getTrustManagers(), null);
    // A TLS channel with the MODERN_TLS connection spec, whose socket factory trusts only the
    // backend's store.
    ManagedChannel channel = OkHttpChannelBuilder.forTarget(backend.grpcTarget()).useTransportSecurity()
        .connectionSpec(ConnectionSpec.MODERN_TLS).sslSocketFactory(tls.getSocketFactory()).build();
    Metadata headers = new Metadata();
    // gRPC carries the same Basic credentials as the REST calls, as ASCII metadata.
    headers.put(Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER), Credentials.basic(email, apiKey));
    // The interceptor attaches these headers to every call made through the returned stub.
    return FleetServiceGrpc.newStub(ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers)));
  }

  /**
   * Turns a one-value gRPC call into a future. The first value completes it, an error fails it,
   * and completion alone does nothing.
   */
  private static <T> StreamObserver<T> observer(CompletableFuture<T> result) {
    return new StreamObserver<T>() {
      @Override public void onNext(T value) { result.complete(value); }
      @Override public void onError(Throwable t) { result.completeExceptionally(t); }
      @Override public void onCompleted() { }
    };
  }

  /** Protobuf messages as JSON, as the app's ProtobufModelConverterFactory sends and reads them. */
  private static final class ProtoJsonConverterFactory extends Converter.Factory {
    @Override
    public Converter<okhttp3.ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      // type must be a generated message class, because its static newBuilder is invoked with a
      // null receiver. Any other type fails the cast or the reflective call.
      return body -> {
        try {
          Message.Builder builder = (Message.Builder) ((Class<?>) type).getMethod("newBuilder").invoke(null);
          // Unknown fields are ignored, so extra fields in the server's JSON do not fail parsing.
          JsonFormat.parser().ignoringUnknownFields().merge(body.string(), builder);
          return builder.build();
        } catch (ReflectiveOperationException e) {
          // Reflection failures are wrapped unchecked, because the converter lambda can only throw
          // IOException.
          throw new IllegalStateException(e);
        }
      };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
      // includingDefaultValueFields writes zero, empty and default enum fields explicitly, instead
      // of leaving them out of the JSON.
      return value -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
          JsonFormat.printer().includingDefaultValueFields().print((MessageOrBuilder) value));
    }
  }

  /** rx.Observable results, failing with HttpException on an error status. */
  private static final class ObservableAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
      // The return type's first type argument becomes the body type. For example,
      // Observable<Fleet.SelfResponse> gives SelfResponse. A raw return type would fail this cast.
      Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
      return new CallAdapter<Object, Observable<Object>>() {
        @Override public Type responseType() { return body; }

        @Override public Observable<Object> adapt(Call<Object> call) {
          // fromCallable runs the call only when the Observable is subscribed to.
          return Observable.fromCallable(() -> {
            // A Call can be executed only once, so each subscription executes a clone.
            retrofit2.Response<Object> response = call.clone().execute();
            // A non-2xx status throws HttpException, which toBlocking().first() rethrows to the
            // test unchanged.
            if (!response.isSuccessful()) throw new HttpException(response);
            return response.body();
          });
        }
      };
    }
  }
}
