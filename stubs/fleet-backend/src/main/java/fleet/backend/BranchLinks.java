// Part of the fleet backend stand-in (FleetBackend.java): Branch's link service, which can't be had, for the calls
// the Branch SDK (io.branch.sdk.android:library 5.0.0) makes from the app once its API url (Branch.setAPIUrl) names
// the stand-in's HTTPS server (Web.java, https://127.0.0.1:port/): a session (v1/install, v1/open) gives the device
// its identity and a session id, and a short link (v1/url) is made from the link's parameters the SDK sends
// (alias, or a digest of feature, channel, campaign, stage, tags and data), on the app's link domain
// (res/values/strings.xml branch_link_host), and kept with its data: a session opened with one of those links
// answers that link's data.
package fleet.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class BranchLinks {
  /** The calls of the SDK this part answers. */
  static final List<String> PATHS = List.of("/v1/install", "/v1/open", "/v1/url");
  private static final String LINK_DOMAIN = "https://link.courier.example/";
  private static final List<String> LINK_PARAMETERS = List.of("alias", "feature", "channel", "campaign", "stage", "tags", "data");

  /** The links made, each with its data. */
  private final Map<String, JsonObject> links = new ConcurrentHashMap<>();

  void handle(HttpExchange exchange) throws IOException {
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    JsonObject reply = new JsonObject();
    if (exchange.getRequestURI().getPath().equals("/v1/url")) {
      String url = LINK_DOMAIN + linkId(request);
      links.put(url, request.has("data") ? request.getAsJsonObject("data") : new JsonObject());
      reply.addProperty("url", url);
    } else {
      // an install is the device's first session and gives it its identity, which an open sends back
      boolean install = exchange.getRequestURI().getPath().equals("/v1/install");
      reply.addProperty("session_id", UUID.randomUUID().toString());
      for (String id : List.of("identity_id", "device_fingerprint_id")) {
        reply.addProperty(id, request.has(id) ? request.get(id).getAsString() : UUID.randomUUID().toString());
      }
      reply.addProperty("link", LINK_DOMAIN + "a/" + (request.has("branch_key") ? request.get("branch_key").getAsString() : ""));
      // the session's link (the one the app was opened with): one made here answers with its data
      String link = request.has("android_app_link_url") ? request.get("android_app_link_url").getAsString() : "";
      JsonObject data = links.containsKey(link) ? links.get(link).deepCopy() : new JsonObject();
      data.addProperty("+clicked_branch_link", links.containsKey(link));
      data.addProperty("+is_first_session", install);
      reply.addProperty("data", data.toString());
    }
    byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The link's alias, or a digest of its parameters: the same parameters make the same link. */
  private static String linkId(JsonObject request) {
    if (request.has("alias") && !request.get("alias").getAsString().isEmpty()) {
      return request.get("alias").getAsString();
    }
    JsonObject parameters = new JsonObject();
    for (String name : LINK_PARAMETERS) {
      if (request.has(name)) {
        parameters.add(name, request.get(name));
      }
    }
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(parameters.toString().getBytes(StandardCharsets.UTF_8));
      return Base64.getUrlEncoder().withoutPadding().encodeToString(digest).substring(0, 11);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
