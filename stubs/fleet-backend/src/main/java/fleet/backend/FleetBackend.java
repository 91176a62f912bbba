// Stand-in for the fleet backend, which can't be had: its REST API (the paths of the app's retrofit/PostmateApi.kt
// and retrofit/WaypointApi.kt, JSON as the app's Gson models and ProtobufHelper read it) and its gRPC service
// fleet.api.FleetService (services/fleet/FleetServiceGrpc.java, over TLS as GrpcNetworkModule connects), on this
// machine's loopback only. It answers from what it is sent and a small in-memory state: couriers who sign up or
// log in (an api key is issued and checked on later calls as "Basic base64(email:api_key)"), their account status,
// a dispatch (Events MATCH_CREATED) offered to a courier who goes online, and a job whose waypoints advance as the
// app posts their completion. Work.java makes the jobs from its data file and answers the calls about work
// (zones, issues, PLOS alerts). Every other call gets the smallest valid reply: an empty JSON object, or the default
// instance of the gRPC response message.
package fleet.backend;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;
import com.google.protobuf.util.Timestamps;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContextBuilder;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import messages.fleet.Events;
import messages.fleet.Fleet;
import services.fleet.FleetServiceGrpc;

public final class FleetBackend {
  /**
   * The host name a run of the app gives the stand-in (base_url http://HOST:port/, with the JVM reading the hosts
   * file written next to the keys): the app's REST client sends its api key only to hosts of its own domains.
   */
  public static final String HOST = "fleet-api.couriertest.example";
  /** Password of the key store and the trust store written next to it. */
  public static final String STORE_PASSWORD = "fleet-backend";

  private static final String ALIAS = "fleet-backend";
  private static final Context.Key<Courier> COURIER = Context.key("courier");
  private static final Metadata.Key<String> AUTHORIZATION =
      Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER);

  /** A courier account and what the backend holds for it. */
  private static final class Courier {
    final String uuid = UUID.randomUUID().toString();
    final String email;
    String password;
    String apiKey;
    /** A courier who signed up here has an open application until the account is activated. */
    boolean active;
    boolean online;
    /** Sign-up, SMS verification, form, photo, card, vehicles, features, agreements (Account.java). */
    Account account;
    /** The vehicle the courier works with: a bicycle until the app sets another. */
    Fleet.CourierInfo.VehicleType vehicle = Fleet.CourierInfo.VehicleType.BICYCLE;
    Events.Match offer;
    final List<Fleet.Waypoint> itinerary = new ArrayList<>();
    final List<Events.Event> events = new ArrayList<>();
    final List<StreamObserver<Events.EventsResponse>> streams = new ArrayList<>();
    final Work.Ledger work = new Work.Ledger();
    /** The bodies of the courier's location posts (going online, heartbeats), oldest first. */
    final List<String> locations = new ArrayList<>();
    /** The push tokens the app has posted for the courier's device, oldest first. */
    final List<String> deviceTokens = new ArrayList<>();
    /** The fence events the app has posted (its fixes crossing the fences of the courier's waypoints), oldest first. */
    final List<String> fenceEvents = new ArrayList<>();

    Courier(String email) {
      this.email = email;
    }
  }

  private final Map<String, Courier> couriers = new HashMap<>();
  private final HttpServer http;
  private final Server grpc;
  private final File trustStore;
  private final File hostsFile;
  private final Web web;

  private FleetBackend(int restPort, int grpcPort, File dir) throws Exception {
    InetAddress loopback = InetAddress.getByName("127.0.0.1");
    File keyStore = new File(dir, "fleet-backend.p12");
    trustStore = new File(dir, "fleet-backend-trust.p12");
    KeyStore keys = loadOrCreateKeys(keyStore, trustStore);
    hostsFile = new File(dir, "hosts");
    java.nio.file.Files.write(hostsFile.toPath(),
        ("127.0.0.1 localhost " + HOST + "\n").getBytes(StandardCharsets.UTF_8));

    http = HttpServer.create(new InetSocketAddress(loopback, restPort), 0);
    http.createContext("/", this::handle);
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();

    X509Certificate certificate = (X509Certificate) keys.getCertificate(ALIAS);
    PrivateKey key = (PrivateKey) keys.getKey(ALIAS, STORE_PASSWORD.toCharArray());
    grpc = NettyServerBuilder.forAddress(new InetSocketAddress(loopback, grpcPort))
        .sslContext(GrpcSslContexts.configure(SslContextBuilder.forServer(key, certificate)).build())
        .addService(ServerInterceptors.intercept(fleetService(), new AuthInterceptor()))
        .build()
        .start();
    web = new Web(loopback, keys, STORE_PASSWORD.toCharArray(), authorization -> {
      synchronized (this) {
        return courier(authorization) != null;
      }
    });
  }

  /** Starts both servers on 127.0.0.1 (port 0: any free port); keys and trust store are kept in dir. */
  public static FleetBackend start(int restPort, int grpcPort, File dir) throws Exception {
    return new FleetBackend(restPort, grpcPort, dir);
  }

  /** Arguments: REST port (default 8090), gRPC port (default REST port + 1), folder of the key files. */
  public static void main(String[] args) throws Exception {
    int restPort = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
    int grpcPort = args.length > 1 ? Integer.parseInt(args[1]) : restPort == 0 ? 0 : restPort + 1;
    File dir = new File(args.length > 2 ? args[2] : System.getProperty("java.io.tmpdir") + "/fleet-backend");
    FleetBackend backend = start(restPort, grpcPort, dir);
    System.out.println("fleet backend stand-in: REST " + backend.baseUrl() + ", gRPC " + backend.grpcTarget() + " (TLS)\n"
        + "app preferences (jalnolin_preferences): base_url=http://" + HOST + ":" + backend.http.getAddress().getPort()
        + "/ fleet_api_override_target="
        + backend.grpcTarget() + "\napp JVM: -Djdk.net.hosts.file=" + backend.hostsFile
        + " -Djavax.net.ssl.trustStore=" + backend.trustStore() + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD
        + " -Djavax.net.ssl.trustStoreType=PKCS12 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + backend.web.proxyPort()
        + " -Dhttp.nonProxyHosts=127.0.0.1|localhost|" + HOST);
    backend.grpc.awaitTermination();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  public String grpcTarget() {
    return "127.0.0.1:" + grpc.getPort();
  }

  /** PKCS12 store holding the server's self-signed certificate (for 127.0.0.1 and localhost). */
  public File trustStore() {
    return trustStore;
  }

  /** Sends the dashboard and events hosts the app names to the stand-in (Web.java); other hosts as before. */
  public java.net.ProxySelector webProxy() {
    return web.proxySelector();
  }

  /** Branch's link service (BranchLinks.java), for the Branch SDK's API url (Branch.setAPIUrl). */
  public String branchApiUrl() {
    return web.url();
  }

  /** What the courier has posted about its location (going online, heartbeats), oldest first. */
  public synchronized List<String> locations(String email) {
    return new ArrayList<>(couriers.get(email).locations);
  }

  /** The push tokens posted for the courier's device, oldest first. */
  public synchronized List<String> deviceTokens(String email) {
    return new ArrayList<>(couriers.get(email).deviceTokens);
  }

  /** The fence events posted for the courier, oldest first. */
  public synchronized List<String> fenceEvents(String email) {
    return new ArrayList<>(couriers.get(email).fenceEvents);
  }

  /** The PLOS alert acks the courier's app sent, oldest first. */
  public synchronized List<Events.PLOSAlertAck> plosAcks(String email) {
    return new ArrayList<>(couriers.get(email).work.plosAcks);
  }

  /** What the app posted about the courier's jobs (Work.java), oldest first. */
  public synchronized List<String> posted(String email) {
    return new ArrayList<>(couriers.get(email).work.posted);
  }

  /** The courier's text or call reached the current waypoint's customer through the number the backend relays. */
  public synchronized void contacted(String email, boolean call) {
    Courier courier = couriers.get(email);
    post(courier, Work.contacted(courier.itinerary, call));
  }

  /** The backend sends the courier an event of its making (a message, an alert), as it sends its own. */
  public synchronized void send(String email, Events.Event.Builder event) {
    post(couriers.get(email), event);
  }

  public void stop() {
    web.stop();
    grpc.shutdownNow();
    http.stop(0);
  }

  private static KeyStore loadOrCreateKeys(File keyStore, File trustStore) throws Exception {
    char[] password = STORE_PASSWORD.toCharArray();
    if (!keyStore.exists() || !trustStore.exists()) {
      keyStore.getParentFile().mkdirs();
      keyStore.delete();
      Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
          "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
          "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost,dns:" + String.join(",dns:", Web.HOSTS),
          "-storetype", "PKCS12",
          "-keystore", keyStore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
          .inheritIO().start();
      if (keytool.waitFor() != 0) {
        throw new IOException("keytool failed");
      }
      KeyStore keys = KeyStore.getInstance("PKCS12");
      try (InputStream in = new FileInputStream(keyStore)) {
        keys.load(in, password);
      }
      KeyStore trust = KeyStore.getInstance("PKCS12");
      trust.load(null, password);
      trust.setCertificateEntry(ALIAS, keys.getCertificate(ALIAS));
      try (OutputStream out = new FileOutputStream(trustStore)) {
        trust.store(out, password);
      }
    }
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keyStore)) {
      keys.load(in, password);
    }
    return keys;
  }

  // ---- REST ----

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
    String method = exchange.getRequestMethod();
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    // a GET's parameters stand where a POST's form body does
    if (method.equals("GET") && exchange.getRequestURI().getRawQuery() != null) {
      body = exchange.getRequestURI().getRawQuery();
    }
    String authorization = exchange.getRequestHeaders().getFirst("Authorization");
    int code = 200;
    String reply;
    try {
      synchronized (this) {
        reply = rest(method, path, body, authorization);
      }
    } catch (RestError e) {
      code = e.code;
      reply = Account.error(code, e.getMessage()).body;
    } catch (Account.Refusal e) {
      code = e.code;
      reply = e.body;
    } catch (InvalidProtocolBufferException e) {
      code = 400;
      reply = "{\"error\":\"bad request body\"}";
    } catch (IllegalArgumentException e) {
      // a request the stand-in can't read (a missing photo, a malformed number) is answered, not left hanging
      code = 400;
      reply = Account.error(code, e.getMessage()).body;
    }
    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static final class RestError extends Exception {
    final int code;

    RestError(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  private String rest(String method, String path, String body, String authorization)
      throws RestError, Account.Refusal, IOException {
    if (path.equals("v1/login_courier") || path.equals("v1/courier/account/signup")) {
      return logIn(path.endsWith("signup"), authorization, form(body));
    }
    if (path.equals("v1/forgot_password")) {
      return "{}";
    }
    Courier courier = courier(authorization);
    if (courier == null) {
      throw new RestError(401, "unauthorized");
    }
    String[] parts = path.split("/");
    if (path.equals("v2/courier/online") || path.equals("v1/courier/locations")) {
      courier.locations.add(body);
    }
    if (path.equals("v1/logout")) {
      courier.apiKey = null;
      courier.online = false;
      return "{}";
    } else if (path.equals("v2/courier/account/status")) {
      return courier.account.status(courier.active);
    } else if (path.equals("v2/courier/self")) {
      return json(Fleet.SelfResponse.newBuilder().setCourier(proto(courier)));
    } else if (path.equals("v2/courier/online") && method.equals("POST")) {
      courier.online = true;
      if (courier.offer == null && courier.itinerary.isEmpty()) {
        offer(courier);
      }
      return json(Fleet.OnlineResponse.newBuilder().setCourier(proto(courier)));
    } else if (path.equals("v2/courier/capabilities/vehicle_type") && method.equals("POST")) {
      Fleet.VehicleTypeUpdateRequest.Builder update = Fleet.VehicleTypeUpdateRequest.newBuilder();
      JsonFormat.parser().ignoringUnknownFields().merge(body.isEmpty() ? "{}" : body, update);
      courier.vehicle = update.getVehicleType();
      return json(Fleet.VehicleTypeUpdateResponse.newBuilder().setCourier(proto(courier)));
    } else if (path.equals("v2/courier/offline") && method.equals("POST")) {
      courier.online = false;
      return json(Fleet.OfflineResponse.newBuilder().setCourier(proto(courier)));
    } else if (parts.length == 5 && path.startsWith("v2/courier/match/") && method.equals("POST")) {
      if (courier.offer == null || !courier.offer.getUuid().equals(parts[3])) {
        throw new RestError(404, "no such match");
      }
      if (parts[4].equals("accept")) {
        courier.itinerary.addAll(courier.offer.getItineraryList());
        courier.offer = null;
        return json(Fleet.AcceptMatchResponse.newBuilder().setCourier(proto(courier)));
      }
      courier.offer = null;
      return json(Fleet.RejectMatchResponse.newBuilder().setCourier(proto(courier)));
    } else if (parts.length == 4 && path.startsWith("v2/courier/waypoint/") && method.equals("POST")) {
      Fleet.WaypointUpdateRequest.Builder update = Fleet.WaypointUpdateRequest.newBuilder();
      JsonFormat.parser().ignoringUnknownFields().merge(body.isEmpty() ? "{}" : body, update);
      Work.keep(courier.work, method, path, body);
      advance(courier, parts[3], update.getState());
      return json(Fleet.WaypointUpdateResponse.newBuilder().setCourier(proto(courier)));
    } else if (path.equals("v1/courier/account/photo")) {
      String photo = AccountPhoto.rest(method, courier.uuid, body);
      courier.account.rest(method, path, body, courier.active); // a new photo moves the account status on
      return photo;
    } else if (path.equals("v2/courier/device/token") && method.equals("POST")) {
      Fleet.DeviceTokenUpdateRequest.Builder update = Fleet.DeviceTokenUpdateRequest.newBuilder();
      JsonFormat.parser().ignoringUnknownFields().merge(body.isEmpty() ? "{}" : body, update);
      courier.deviceTokens.add(update.getDeviceToken());
      return json(Fleet.DeviceTokenUpdateResponse.newBuilder());
    } else if (path.equals("v2/courier/fences") && method.equals("POST")) {
      courier.fenceEvents.add(body);
      return json(Fleet.FenceTriggerResponse.newBuilder());
    } else if (path.equals("v2/courier/events")) {
      return json(Events.EventsResponse.newBuilder().addAllEvents(courier.events));
    } else if (parts.length == 5 && path.startsWith("v1/courier/ujet/sign/") && method.equals("POST")) {
      return UjetSigning.sign(parts[4], body, courier.uuid, courier.email);
    }
    String reply = courier.account.rest(method, path, body, courier.active);
    if (reply != null) {
      return reply;
    }
    reply = Work.rest(courier.work, method, path, body);
    return reply != null ? reply : "{}";
  }

  private String logIn(boolean signUp, String authorization, Map<String, String> form) throws RestError {
    String[] credentials = credentials(authorization);
    String email = signUp ? form.getOrDefault("username", credentials[0]) : credentials[0];
    String password = signUp ? form.getOrDefault("password", credentials[1]) : credentials[1];
    if (email.isEmpty() || password.isEmpty()) {
      throw new RestError(401, "email and password required");
    }
    Courier courier = couriers.get(email);
    if (courier != null && !courier.password.equals(password)) {
      throw new RestError(signUp ? 409 : 401, signUp ? "An account with this email already exists" : "Wrong email or password");
    }
    if (courier == null) {
      // a courier who logs in without signing up here has an active account
      courier = new Courier(email);
      courier.password = password;
      courier.active = !signUp;
      courier.account = new Account(courier.uuid, email, signUp ? form.get("country") : "US", !signUp);
      couriers.put(email, courier);
    }
    courier.apiKey = UUID.randomUUID().toString().replace("-", "");
    return "{\"api_key\":\"" + courier.apiKey + "\"}";
  }

  private static String[] credentials(String authorization) {
    if (authorization == null || !authorization.startsWith("Basic ")) {
      return new String[] {"", ""};
    }
    String decoded;
    try {
      decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return new String[] {"", ""};
    }
    int colon = decoded.indexOf(':');
    return colon < 0 ? new String[] {decoded, ""} : new String[] {decoded.substring(0, colon), decoded.substring(colon + 1)};
  }

  /** The courier whose email and api key the Authorization value names, or null. */
  private Courier courier(String authorization) {
    String[] credentials = credentials(authorization);
    Courier courier = couriers.get(credentials[0]);
    return courier != null && courier.apiKey != null && courier.apiKey.equals(credentials[1]) ? courier : null;
  }

  static Map<String, String> form(String body) {
    Map<String, String> form = new HashMap<>();
    for (String pair : body.split("&")) {
      int equals = pair.indexOf('=');
      if (equals > 0) {
        form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
      }
    }
    return form;
  }

  private static String json(Message.Builder message) throws IOException {
    return JsonFormat.printer().print(message);
  }

  // ---- state ----

  private static Fleet.Courier proto(Courier courier) {
    return Work.supportItems(courier.work, Fleet.Courier.newBuilder()
        .setUuid(courier.uuid)
        .setMetadata(courier.account.metadata(Fleet.CourierInfo.newBuilder().setEmail(courier.email).setAcceptingWork(courier.online)
            .setVehicleType(courier.vehicle)))
        .addAllItinerary(courier.itinerary))
        .addAllFences(Work.fences(courier.itinerary))
        .build();
  }

  /** Offers the data file's next job (Work.java) and tells the courier with a MATCH_CREATED event. */
  private void offer(Courier courier) {
    courier.offer = Work.offer(courier.work);
    post(courier, Events.Event.newBuilder().setKind(Events.Event.Kind.MATCH_CREATED).setTitle("New offer")
        .setMatchCreated(Events.MatchCreatedData.newBuilder().setMatch(courier.offer)));
  }

  /** A completed waypoint leaves the itinerary, so the next one becomes current. */
  private void advance(Courier courier, String waypointUuid, Fleet.Work.State state) throws RestError {
    for (int i = 0; i < courier.itinerary.size(); i++) {
      Fleet.Waypoint waypoint = courier.itinerary.get(i);
      if (waypoint.getUuid().equals(waypointUuid)) {
        if (state == Fleet.Work.State.COMPLETED) {
          courier.itinerary.remove(i);
          post(courier, Events.Event.newBuilder().setKind(Events.Event.Kind.CURRENT_WAYPOINT_UPDATED)
              .setCurrentWaypointUpdated(Events.CurrentWaypointUpdatedData.newBuilder()
                  .setTerminal(courier.itinerary.isEmpty()).addDeliveryUuids(waypoint.getWork(0).getDeliveryUuid())));
          Events.Event.Builder alert = Work.completed(courier.work, waypoint);
          if (alert != null) {
            post(courier, alert);
          }
        }
        return;
      }
    }
    throw new RestError(404, "no such waypoint");
  }

  private void post(Courier courier, Events.Event.Builder event) {
    Events.Event built = event.setUuid(UUID.randomUUID().toString()).setNeedsAck(true)
        .setTimestamp(Timestamps.fromMillis(System.currentTimeMillis())).build();
    courier.events.add(built);
    Events.EventsResponse response = Events.EventsResponse.newBuilder().addEvents(built).build();
    for (Iterator<StreamObserver<Events.EventsResponse>> it = courier.streams.iterator(); it.hasNext(); ) {
      try {
        it.next().onNext(response);
      } catch (RuntimeException e) {
        it.remove();
      }
    }
  }

  // ---- gRPC ----

  /** Every method of FleetServiceGrpc: Events streams the courier's events, the rest reply with defaults. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private ServerServiceDefinition fleetService() throws Exception {
    ServerServiceDefinition.Builder service = ServerServiceDefinition.builder("fleet.api.FleetService");
    for (Method getter : FleetServiceGrpc.class.getDeclaredMethods()) {
      if (!Modifier.isStatic(getter.getModifiers()) || getter.getReturnType() != MethodDescriptor.class) {
        continue;
      }
      MethodDescriptor descriptor = (MethodDescriptor) getter.invoke(null);
      if (descriptor.getType() == MethodDescriptor.MethodType.SERVER_STREAMING) {
        service.addMethod(descriptor, ServerCalls.asyncServerStreamingCall((request, observer) -> events((StreamObserver) observer)));
      } else {
        Message reply = (Message) ((MethodDescriptor.PrototypeMarshaller) descriptor.getResponseMarshaller())
            .getMessagePrototype();
        service.addMethod(descriptor, ServerCalls.asyncUnaryCall((request, observer) -> unary(request, reply, observer)));
      }
    }
    return service.build();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void unary(Object request, Message reply, StreamObserver observer) {
    Courier courier = COURIER.get();
    if (request instanceof Events.EventAcksRequest) {
      synchronized (this) {
        for (Events.EventAck ack : ((Events.EventAcksRequest) request).getEventAcksList()) {
          courier.events.removeIf(event -> event.getUuid().equals(ack.getEventUuid()));
        }
      }
    }
    try {
      synchronized (this) {
        reply = Work.grpc(courier.work, request, courier.account.unary(request, reply));
      }
    } catch (StatusRuntimeException e) {
      observer.onError(e);
      return;
    }
    observer.onNext(reply);
    observer.onCompleted();
  }

  private void events(StreamObserver<Events.EventsResponse> observer) {
    Courier courier = COURIER.get();
    ((ServerCallStreamObserver<Events.EventsResponse>) observer).setOnCancelHandler(() -> {
      synchronized (this) {
        courier.streams.remove(observer);
      }
    });
    synchronized (this) {
      observer.onNext(Events.EventsResponse.newBuilder().addAllEvents(courier.events).build());
      courier.streams.add(observer);
    }
  }

  /** Calls without a valid "Basic base64(email:api_key)" Authorization are refused. */
  private final class AuthInterceptor implements ServerInterceptor {
    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                                                                 ServerCallHandler<ReqT, RespT> next) {
      Courier courier;
      synchronized (FleetBackend.this) {
        courier = courier(headers.get(AUTHORIZATION));
      }
      if (courier == null) {
        call.close(Status.UNAUTHENTICATED.withDescription("unknown api key"), new Metadata());
        return new ServerCall.Listener<ReqT>() {};
      }
      return Contexts.interceptCall(Context.current().withValue(COURIER, courier), call, headers, next);
    }
  }
}
