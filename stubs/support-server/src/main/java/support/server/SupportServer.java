// Stand-in for the support SDK's server (co.lorbemex.android, SdkConfig.baseUrl), which can't be had: the REST API
// the SDK calls under its base URL (http://127.0.0.1:PORT/api/), on this machine's loopback only. auth/token takes
// the host app's signed payload (an HS256 JWT that the fleet backend stand-in signs, fleet/backend/UjetSigning.java,
// with the secret of the "support.signing.secret" property) and issues a token that later calls must bear. The
// company, its menu tree with channels, wait times, time slots and VoIP providers come from a data file
// (support-server.json on the class path, or a file given to main). Chats and calls are created and kept with their
// state: a queued chat is assigned to the data file's agent on the SDK's next poll; a queued call connects as the
// agent takes it on the next poll, is connected once the end user's VoIP asks for its token, and ends as the SDK
// patches it. Scheduled calls, CSAT ratings and custom data are kept with their chat or call. Photos, screenshots
// and videos: {chats|calls}/{id}/{photos|videos}/upload gives an upload target on this server (uploads, with the
// form field "key"); the multipart upload there keeps the file's bytes under that key (GET uploads/{key} gives them
// back); {chats|calls}/{id}/photos and /videos register uploaded keys as media and add a message of each to the
// chat's or call's "messages".
// The end user's answers to an agent's request are kept too: a text among the chat's messages, a verification.
package support.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SupportServer {
  /** System property naming the secret the host's backend signs the SDK's payloads with. */
  public static final String SECRET_PROPERTY = "support.signing.secret";
  public static final String DEFAULT_SECRET = "support-stand-in-secret";

  private final JsonObject data;
  private final String hostSecret;
  /** This server's own key for the tokens it issues. */
  private final String tokenKey = UUID.randomUUID().toString();
  private final HttpServer http;
  private final Map<String, Integer> devices = new HashMap<>();
  private final Map<String, Integer> endUsers = new HashMap<>();
  private final Map<Integer, JsonObject> chats = new HashMap<>();
  private final Map<Integer, JsonObject> calls = new HashMap<>();
  /** Upload keys issued to a chat or call ("chats/1"), and the files uploaded under them. */
  private final Map<String, String> uploadTargets = new HashMap<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private final Map<String, JsonObject> media = new HashMap<>();
  private int nextId = 1;

  private SupportServer(int port, JsonObject data, String hostSecret) throws IOException {
    this.data = data;
    this.hostSecret = hostSecret;
    http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    http.createContext("/api/", this::handle);
    http.createContext("/uploads", this::upload);
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
  }

  /** Starts on 127.0.0.1 (port 0: any free port) with the data file on the class path. */
  public static SupportServer start(int port) throws IOException {
    try (InputStream in = SupportServer.class.getResourceAsStream("/support-server.json")) {
      return new SupportServer(port, JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
          .getAsJsonObject(), System.getProperty(SECRET_PROPERTY, DEFAULT_SECRET));
    }
  }

  /** Arguments: port (default 8095), data file (default: the one on the class path). */
  public static void main(String[] args) throws IOException, InterruptedException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
    SupportServer server = args.length > 1
        ? new SupportServer(port, JsonParser.parseString(Files.readString(Paths.get(args[1]))).getAsJsonObject(),
            System.getProperty(SECRET_PROPERTY, DEFAULT_SECRET))
        : start(port);
    System.out.println("support server stand-in: " + server.baseUrl() + "\nSDK preferences (co.lorbemex.android.config): "
        + "base_url=" + server.baseUrl() + " company_id=" + server.companyId());
    Thread.currentThread().join();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
  }

  public String companyId() {
    return data.get("company_id").getAsString();
  }

  public void stop() {
    http.stop(0);
    ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
  }

  /** A copy of the chat or call as kept here, or null. */
  public synchronized JsonObject chat(int id) {
    return chats.containsKey(id) ? chats.get(id).deepCopy() : null;
  }

  public synchronized JsonObject call(int id) {
    return calls.containsKey(id) ? calls.get(id).deepCopy() : null;
  }

  /** The bytes uploaded under this key, or null. */
  public synchronized byte[] file(String key) {
    return files.get(key);
  }

  private static final class HttpError extends Exception {
    final int code;

    HttpError(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring("/api/".length());
    String query = exchange.getRequestURI().getRawQuery();
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    int code = 200;
    String reply;
    try {
      synchronized (this) {
        reply = rest(exchange.getRequestMethod(), path, query(query), body,
            exchange.getRequestHeaders().getFirst("Authorization")).toString();
      }
    } catch (HttpError e) {
      code = e.code;
      reply = "{\"message\":\"" + e.getMessage() + "\"}";
    } catch (RuntimeException e) {
      code = 400;
      reply = "{\"message\":\"bad request\"}";
    }
    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private JsonElement rest(String method, String path, Map<String, String> query, String body, String authorization)
      throws HttpError {
    if (path.equals("auth/token") && method.equals("POST")) {
      return authenticate(JsonParser.parseString(body).getAsJsonObject());
    }
    JsonObject session = session(authorization);
    JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    String[] parts = path.split("/");
    if (path.equals("company")) {
      return data.get("company");
    } else if (path.equals("menus")) {
      return menus(query.get("direct_access_key"));
    } else if (parts[0].equals("menus") && parts.length == 3) {
      JsonObject menu = menu(data.getAsJsonArray("menus"), Integer.parseInt(parts[1]), null);
      if (menu == null) {
        throw new HttpError(404, "no such menu");
      }
      return parts[2].equals("time_slots") ? timeSlots() : data.get("wait_times");
    } else if (parts[0].equals("audible_messages")) {
      return new JsonObject();
    } else if (path.equals("calls/voip_providers")) {
      return data.get("voip_providers");
    } else if (path.equals("chats") && method.equals("POST")) {
      JsonObject chat = create(chats, request.getAsJsonObject("chat"), session);
      chat.addProperty("channel_sid", "CH" + UUID.randomUUID().toString().replace("-", ""));
      return chat;
    } else if (path.equals("calls") && method.equals("POST")) {
      JsonObject call = create(calls, request.getAsJsonObject("call"), session);
      if (!call.has("call_type")) {
        call.addProperty("call_type", "instant");
      }
      call.addProperty("status", call.get("call_type").getAsString().equals("scheduled") ? "scheduled" : "queued");
      if (request.has("phone_number")) {
        call.add("end_user", new JsonObject());
        call.getAsJsonObject("end_user").add("phone_number", request.get("phone_number"));
      }
      return call;
    } else if (path.equals("calls") && method.equals("GET")) {
      JsonArray inProgress = new JsonArray();
      for (JsonObject call : calls.values()) {
        if (call.get("device_id").equals(session.get("device_id")) && !finished(call)) {
          inProgress.add(call);
        }
      }
      return inProgress;
    }
    boolean isChat = parts[0].equals("chats");
    JsonObject comm = (isChat ? chats : calls).get(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    if (comm == null || !(isChat || parts[0].equals("calls")) || !comm.get("device_id").equals(session.get("device_id"))) {
      throw new HttpError(404, "not found");
    }
    if (parts.length == 2 && method.equals("GET")) {
      // the agent takes a queued chat or call on the SDK's next poll
      if (comm.get("status").getAsString().equals("queued")) {
        comm.addProperty("status", isChat ? "assigned" : "connecting");
        JsonObject agent = data.getAsJsonObject("agent").deepCopy();
        // the agent has no photo here: the address answers 404
        agent.addProperty("avatar_url", baseUrl() + "agents/" + agent.get("id").getAsInt() + "/avatar");
        comm.add("agent", agent);
        comm.addProperty("status_text", "Connected to " + data.getAsJsonObject("agent").get("name").getAsString());
      }
      return comm;
    } else if (parts.length == 2 && method.equals("PATCH")) {
      // an end user who hangs up a connected call ends it as finished
      boolean hungUp = comm.get("status").getAsString().equals("connected")
          && "end_user_canceled".equals(string(request, "fail_reason"));
      comm.add("status", hungUp ? new com.google.gson.JsonPrimitive("finished") : request.get("status"));
      for (String key : new String[] {"fail_reason", "fail_details"}) {
        if (request.has(key)) {
          comm.add(key, request.get(key));
        }
      }
      return comm;
    } else if (parts.length == 4 && parts[3].equals("upload") && method.equals("POST")
        && (parts[2].equals("photos") || parts[2].equals("videos"))) {
      String key = parts[0] + "/" + parts[1] + "/" + parts[2] + "/" + UUID.randomUUID();
      uploadTargets.put(key, parts[0] + "/" + parts[1]);
      JsonObject target = new JsonObject();
      target.addProperty("url", uploadsUrl());
      target.add("fields", new JsonObject());
      target.getAsJsonObject("fields").addProperty("key", key);
      return target;
    } else if (parts.length == 3 && parts[2].equals("photos") && method.equals("POST")) {
      JsonArray registered = new JsonArray();
      for (JsonElement photo : request.getAsJsonArray("photo")) {
        String key = string(photo.getAsJsonObject(), "path");
        String photoType = string(photo.getAsJsonObject(), "photo_type");
        if (uploaded(key, parts)) {
          registered.add(register(comm, key, photoType == null ? string(request, "photo_type") : photoType));
        }
      }
      return registered;
    } else if (parts.length == 3 && parts[2].equals("videos") && method.equals("POST")) {
      String key = string(request.getAsJsonObject("video"), "path");
      if (!uploaded(key, parts)) {
        throw new HttpError(422, "no such upload");
      }
      return register(comm, key, "video");
    } else if (parts[2].equals("text")) {
      // the end user's answer to the agent's text request, one of the chat's messages
      JsonObject text = new JsonObject();
      text.addProperty("type", "text");
      text.add("text", request.get("text"));
      addMessage(comm, text);
      return text;
    } else if (parts[2].equals("tokens")) {
      if (isChat) {
        // the chat service's token names the end user's identity in the chat channel
        JsonObject identity = new JsonObject();
        identity.addProperty("identity", "end_user-" + session.get("end_user_id").getAsInt());
        JsonObject claims = session.deepCopy();
        claims.add("identity", identity.get("identity"));
        identity.addProperty("token", token(claims));
        return identity;
      }
      if (comm.get("status").getAsString().equals("connecting")) {
        comm.addProperty("status", "connected");
      }
      JsonObject connect = new JsonObject();
      connect.add("voip_provider", comm.get("voip_provider"));
      connect.addProperty("token", token(session));
      return connect;
    } else if (parts[2].equals("rating") || parts[2].equals("custom_data") || parts[2].equals("verification")) {
      if (request.has("signed")) {
        // the host's signed custom data: its claims' data is kept
        JsonObject claims = verify(request.get("signed").getAsString(), hostSecret);
        if (claims == null) {
          throw new HttpError(401, "token is invalid");
        }
        request = new JsonObject();
        request.add("data", claims.get("data"));
      }
      JsonArray kept = comm.has(parts[2]) ? comm.getAsJsonArray(parts[2]) : new JsonArray();
      kept.add(request);
      comm.add(parts[2], kept);
      // a rating and a verification are answered as sent (a verification with the verified flag it was sent)
      return parts[2].equals("custom_data") ? new JsonObject() : request;
    }
    throw new HttpError(404, "not found");
  }

  private String uploadsUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/uploads";
  }

  /** Whether a file was uploaded under this key, issued to this chat or call. */
  private boolean uploaded(String key, String[] parts) {
    return key != null && files.containsKey(key) && (parts[0] + "/" + parts[1]).equals(uploadTargets.get(key));
  }

  /** Keeps an uploaded file as media of the chat or call (once per key) and adds its message there. */
  private JsonObject register(JsonObject comm, String key, String mediaType) {
    if (!media.containsKey(key)) {
      JsonObject medium = new JsonObject();
      medium.addProperty("id", nextId++);
      medium.addProperty("media_type", mediaType);
      medium.addProperty("url", uploadsUrl() + "/" + key);
      medium.addProperty("s3_path", key);
      media.put(key, medium);
      JsonObject message = new JsonObject();
      message.addProperty("type", mediaType);
      message.add("media_id", medium.get("id"));
      message.add("url", medium.get("url"));
      message.addProperty("path", key);
      addMessage(comm, message);
    }
    return media.get(key);
  }

  /** Adds a message the end user sent to the chat's or call's "messages". */
  private static void addMessage(JsonObject comm, JsonObject message) {
    message.addProperty("sent_at", Instant.now().toString());
    if (!comm.has("messages")) {
      comm.add("messages", new JsonArray());
    }
    comm.getAsJsonArray("messages").add(message);
  }

  /**
   * The upload target: POST a multipart form whose "key" field is a key issued here and whose file part holds the
   * bytes (kept under the key; 204), or GET uploads/{key} for the bytes kept.
   */
  private void upload(HttpExchange exchange) throws IOException {
    byte[] body = exchange.getRequestBody().readAllBytes();
    String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
    byte[] reply = new byte[0];
    int code = 204;
    synchronized (this) {
      if (exchange.getRequestMethod().equals("GET")) {
        String key = exchange.getRequestURI().getPath().substring("/uploads".length()).replaceFirst("^/", "");
        reply = files.get(key);
        code = reply == null ? 404 : 200;
      } else {
        Map<String, byte[]> form = contentType == null || !contentType.contains("boundary=") ? new HashMap<>()
            : multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
        if (key == null || !uploadTargets.containsKey(key) || !form.containsKey("file")) {
          code = 400;
        } else {
          files.put(key, form.get("file"));
        }
      }
    }
    exchange.sendResponseHeaders(code, reply == null || reply.length == 0 ? -1 : reply.length);
    try (OutputStream out = exchange.getResponseBody()) {
      if (reply != null) {
        out.write(reply);
      }
    }
  }

  /** A multipart/form-data body's parts by field name: their bytes as sent. */
  private static Map<String, byte[]> multipart(byte[] body, String boundary) {
    Map<String, byte[]> parts = new HashMap<>();
    // ISO-8859-1 maps each byte to one char, so the files' bytes come back unchanged
    String text = new String(body, StandardCharsets.ISO_8859_1);
    for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
      int headersEnd = part.indexOf("\r\n\r\n");
      java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"")
          .matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
      if (name.find() && part.endsWith("\r\n")) {
        parts.put(name.group(1), part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
      }
    }
    return parts;
  }

  /** Checks the host's signed payload and the company, then issues a token for the end user's device. */
  private JsonElement authenticate(JsonObject request) throws HttpError {
    JsonObject endUser = request.getAsJsonObject("end_user");
    if (endUser == null || !companyId().equals(string(endUser, "company_id"))) {
      throw new HttpError(401, "unknown company");
    }
    JsonObject claims = verify(string(endUser, "token"), hostSecret);
    if (claims == null) {
      throw new HttpError(401, "token is invalid");
    }
    String subject = string(claims, "identifier");
    String deviceUuid = string(endUser.getAsJsonObject("device"), "device_uuid");
    if (subject == null || deviceUuid == null) {
      throw new HttpError(400, "identifier and device required");
    }
    endUsers.putIfAbsent(subject, endUsers.size() + 1);
    devices.putIfAbsent(deviceUuid, devices.size() + 1);
    JsonObject session = new JsonObject();
    session.addProperty("device_id", devices.get(deviceUuid));
    session.addProperty("end_user_id", endUsers.get(subject));
    session.addProperty("subdomain", companyId());
    session.addProperty("exp", Instant.now().plus(1, ChronoUnit.HOURS).getEpochSecond());
    JsonObject reply = new JsonObject();
    reply.addProperty("auth_token", sign(session, tokenKey));
    return reply;
  }

  private JsonObject session(String authorization) throws HttpError {
    JsonObject session = authorization == null || !authorization.startsWith("Bearer ")
        ? null : verify(authorization.substring(7), tokenKey);
    if (session == null) {
      throw new HttpError(401, "unauthorized");
    }
    return session;
  }

  private JsonObject create(Map<Integer, JsonObject> store, JsonObject fields, JsonObject session) {
    JsonObject comm = fields == null ? new JsonObject() : fields.deepCopy();
    int id = nextId++;
    comm.addProperty("id", id);
    comm.addProperty("status", "queued");
    comm.add("device_id", session.get("device_id"));
    comm.add("rating_settings", data.get("rating_settings"));
    store.put(id, comm);
    return comm;
  }

  private static boolean finished(JsonObject call) {
    String status = call.get("status").getAsString();
    return status.equals("finished") || status.equals("failed") || status.equals("scheduled");
  }

  /** The tree, or with a key the one menu of that key (with its children). */
  private JsonArray menus(String key) {
    JsonArray menus = data.getAsJsonArray("menus");
    JsonObject menu = key == null || key.isEmpty() ? null : menu(menus, 0, key);
    if (menu == null) {
      return menus;
    }
    JsonArray one = new JsonArray();
    one.add(menu);
    return one;
  }

  private static JsonObject menu(JsonArray menus, int id, String key) {
    for (JsonElement element : menus) {
      JsonObject menu = element.getAsJsonObject();
      if (menu.get("id").getAsInt() == id || (key != null && key.equals(string(menu, "key")))) {
        return menu;
      }
      JsonObject child = menu.has("children") ? menu(menu.getAsJsonArray("children"), id, key) : null;
      if (child != null) {
        return child;
      }
    }
    return null;
  }

  /** The next free slots from the next full hour on, as the data file spaces them. */
  private JsonArray timeSlots() {
    JsonObject settings = data.getAsJsonObject("time_slots");
    Instant slot = Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS);
    JsonArray slots = new JsonArray();
    for (int i = 0; i < settings.get("count").getAsInt(); i++) {
      slots.add(slot.plus((long) i * settings.get("minutes_apart").getAsInt(), ChronoUnit.MINUTES).toString());
    }
    return slots;
  }

  private String token(JsonObject session) {
    JsonObject claims = session.deepCopy();
    claims.addProperty("jti", UUID.randomUUID().toString());
    return sign(claims, tokenKey);
  }

  private static String string(JsonObject object, String key) {
    return object != null && object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
  }

  private static Map<String, String> query(String query) {
    Map<String, String> values = new HashMap<>();
    if (query != null) {
      for (String pair : query.split("&")) {
        int equals = pair.indexOf('=');
        if (equals > 0) {
          values.put(java.net.URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
              java.net.URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
      }
    }
    return values;
  }

  // ---- HS256 JSON web tokens ----

  private static final Base64.Encoder BASE64 = Base64.getUrlEncoder().withoutPadding();

  static String sign(JsonObject claims, String key) {
    String signed = BASE64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
        + "." + BASE64.encodeToString(new Gson().toJson(claims).getBytes(StandardCharsets.UTF_8));
    return signed + "." + BASE64.encodeToString(hmac(signed, key));
  }

  /** The claims of a token signed with key that has not expired, or null. */
  static JsonObject verify(String token, String key) {
    String[] parts = token == null ? new String[0] : token.split("\\.");
    if (parts.length != 3) {
      return null;
    }
    try {
      byte[] signature = Base64.getUrlDecoder().decode(parts[2]);
      if (!MessageDigest.isEqual(signature, hmac(parts[0] + "." + parts[1], key))) {
        return null;
      }
      JsonObject claims = JsonParser.parseString(
          new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
      return claims.has("exp") && claims.get("exp").getAsLong() < Instant.now().getEpochSecond() ? null : claims;
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static byte[] hmac(String text, String key) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }
}
