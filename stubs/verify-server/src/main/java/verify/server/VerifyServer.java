// Stand-in for the identity SDK's verify server (com/jalrador/sdk/inquiry/network/ProductionServerEndpoint.kt), which
// can't be had: the inquiry and verification calls of the SDK's services (internal/network/InquiryService.kt and the
// GovernmentIdService, SelfieService, PhoneService and BasicService), JSON as the SDK's Moshi adapters read it, on
// this machine's loopback only. An inquiry is created from a template (its steps and minimum age), gets a session
// token, and is stepped through the template's steps as each step's verification is created, given its uploads and
// data, and submitted; it ends completed with the fields that were sent, or failed when a step lacks what it needs or
// the birth date sent is under the template's minimum age.
package verify.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VerifyServer {
  /** The app's dropoff ID check (IdScanner.INQUIRY_TEMPLATE_ID): the buyer's ID, a selfie and the ID's details. */
  public static final String DROPOFF_TEMPLATE = "tmpl_dropoff_id_check";
  private static final String API = "/api/internal/verify/v1/";
  private static final Pattern PART_NAME = Pattern.compile("Content-Disposition: form-data; name=\"([^\"]+)\"");

  private final HttpServer server;
  private final Gson gson = new Gson();
  private final Map<String, Template> templates = new HashMap<>();
  private final Map<String, Inquiry> inquiries = new HashMap<>();
  private final Map<String, Inquiry> sessions = new HashMap<>();
  private final Map<String, Verification> verifications = new HashMap<>();

  private static final class Template {
    final List<String> steps;
    final int minimumAge;

    Template(int minimumAge, List<String> steps) {
      this.steps = steps;
      this.minimumAge = minimumAge;
    }
  }

  private static final class Inquiry {
    final String id = "inq_" + UUID.randomUUID();
    final Template template;
    final Map<String, String> fields = new LinkedHashMap<>();
    int step;
    String status = "created";
    String countryCode = "US";

    Inquiry(Template template) {
      this.template = template;
    }

    String nextStep() {
      return step < template.steps.size() ? template.steps.get(step) : "completed";
    }
  }

  private static final class Verification {
    final String id = "ver_" + UUID.randomUUID();
    final Inquiry inquiry;
    final String type;
    final Set<String> uploads = new LinkedHashSet<>();
    final Map<String, String> attributes = new LinkedHashMap<>();
    String status = "initiated";
    String confirmationCode;

    Verification(Inquiry inquiry, String type) {
      this.inquiry = inquiry;
      this.type = type;
    }
  }

  private VerifyServer(HttpServer server) {
    this.server = server;
    template(DROPOFF_TEMPLATE, 18, "country_select", "government_id", "selfie", "basic");
  }

  /** Starts on 127.0.0.1 at [port] (0: any free port). */
  public static VerifyServer start(int port) throws IOException {
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    VerifyServer verify = new VerifyServer(http);
    http.createContext("/", verify::handle);
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
    return verify;
  }

  /** What the SDK's serverEndpoint (or -Djalrador.verify.server=) names. */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** Adds or replaces a template: its steps (as the SDK reads nextStep types) and its minimum age (0: none). */
  public synchronized void template(String id, int minimumAge, String... steps) {
    templates.put(id, new Template(minimumAge, Arrays.asList(steps)));
  }

  public void stop() {
    server.stop(0);
    ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    VerifyServer verify = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
    System.out.println("verify server stand-in at " + verify.baseUrl()
        + "; run the app with -Djalrador.verify.server=" + verify.baseUrl());
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
    String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
    int code = 200;
    String reply;
    synchronized (this) {
      try {
        reply = path.startsWith(API) ? route(exchange.getRequestMethod(), path.substring(API.length()).split("/"),
            exchange.getRequestHeaders().getFirst("Authorization"), contentType, body) : null;
      } catch (RuntimeException e) {
        reply = null;
        code = 400;
      }
    }
    if (reply == null) {
      code = code == 200 ? 404 : code;
      reply = "{\"errors\":[{\"title\":\"" + (code == 404 ? "not found" : "bad request") + "\"}]}";
    }
    byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** The reply to a call, or null for a path, token or template that is not known. */
  private String route(String method, String[] path, String authorization, String contentType, String body) {
    if (path[0].equals("inquiries") && path.length == 1 && method.equals("POST")) {
      JsonObject attributes = data(body).getAsJsonObject("attributes");
      Template template = templates.get(attributes.get("templateId").getAsString());
      if (template == null) {
        return null;
      }
      Inquiry inquiry = new Inquiry(template);
      inquiries.put(inquiry.id, inquiry);
      return "{\"data\":{\"id\":\"" + inquiry.id + "\",\"type\":\"inquiry\"}}";
    }
    if (path[0].equals("inquiry-sessions") && method.equals("POST")) {
      Inquiry inquiry = inquiries.get(JsonParser.parseString(body).getAsJsonObject()
          .getAsJsonObject("meta").get("inquiryId").getAsString());
      if (inquiry == null) {
        return null;
      }
      String token = UUID.randomUUID().toString();
      sessions.put(token, inquiry);
      inquiry.status = "pending";
      return "{\"data\":{\"id\":\"ses_" + token.substring(0, 8) + "\"},\"meta\":{\"accessToken\":\"" + token + "\"}}";
    }
    Inquiry inquiry = authorization == null ? null : sessions.get(authorization.replaceFirst("^Bearer ", ""));
    if (inquiry == null) {
      return null;
    }
    if (path[0].equals("inquiries") && path.length == 2 && path[1].equals(inquiry.id)) {
      if (method.equals("PATCH")) {
        JsonElement country = data(body).getAsJsonObject("attributes").get("countryCode");
        if (inquiry.nextStep().equals("start")
            || inquiry.nextStep().equals("country_select") && country != null && !country.isJsonNull()) {
          if (country != null && !country.isJsonNull()) {
            inquiry.countryCode = country.getAsString();
          }
          advance(inquiry);
        }
      }
      return inquiry(inquiry);
    }
    if (!path[0].equals("verification") || path.length < 2) {
      return null;
    }
    String type = path[1];
    if (path.length == 2 && method.equals("POST")) {
      if (!type.equals(stepType(inquiry.nextStep()))) {
        return null;
      }
      Verification verification = new Verification(inquiry, type);
      verifications.put(verification.id, verification);
      return verification(verification);
    }
    Verification verification = verifications.get(path[2]);
    if (verification == null || verification.inquiry != inquiry || !verification.type.equals(type)) {
      return null;
    }
    String action = path.length > 3 ? path[3] : "";
    if (method.equals("PUT") && contentType.startsWith("multipart/")) {
      Matcher part = PART_NAME.matcher(body);
      while (part.find()) {
        verification.uploads.add(part.group(1));
      }
    } else if (method.equals("PUT")) {
      data(body).getAsJsonObject("attributes").entrySet().forEach(entry -> {
        if (entry.getValue().isJsonPrimitive()) {
          verification.attributes.put(entry.getKey(), entry.getValue().getAsString());
        }
      });
    } else if (action.equals("sms-confirmation-code")) {
      verification.attributes.put("phoneNumber", attribute(body, "phoneNumber"));
      verification.confirmationCode = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1_000_000);
      System.out.println("verify server stand-in: SMS code " + verification.confirmationCode + " to "
          + verification.attributes.get("phoneNumber"));
      verification.status = "pending";
    } else if (action.equals("confirm")) {
      verification.status = attribute(body, "confirmationCode").equals(verification.confirmationCode) ? "confirmed" : "failed";
    } else if (action.equals("submit")) {
      if (type.equals("phone-numbers")) {
        verification.attributes.put("nameFirst", attribute(body, "nameFirst"));
        verification.attributes.put("nameLast", attribute(body, "nameLast"));
      }
      submit(verification);
    }
    return verification(verification);
  }

  /** The verification's outcome from what was sent; a passed one moves the inquiry on, a failed one ends it. */
  private void submit(Verification verification) {
    Map<String, String> sent = verification.attributes;
    boolean passed;
    switch (verification.type) {
      case "government-ids":
        // an ID card shows two sides, a passport one
        passed = verification.uploads.contains("originalFront")
            && (verification.uploads.contains("originalBack") || "pp".equals(sent.get("selectedIdClass")));
        break;
      case "selfies":
        passed = !verification.uploads.isEmpty();
        break;
      case "phone-numbers":
        passed = verification.status.equals("confirmed");
        break;
      default:
        passed = !sent.getOrDefault("birthdate", "").isEmpty() && !sent.getOrDefault("nameFirst", "").isEmpty()
            && !sent.getOrDefault("nameLast", "").isEmpty();
    }
    verification.status = passed ? "passed" : "failed";
    Inquiry inquiry = verification.inquiry;
    if (!passed) {
      inquiry.status = "failed";
      return;
    }
    sent.forEach((key, value) -> {
      if (!value.isEmpty() && (key.startsWith("name") || key.startsWith("address") || key.equals("birthdate"))) {
        inquiry.fields.put(key, value);
      }
    });
    advance(inquiry);
  }

  private void advance(Inquiry inquiry) {
    inquiry.step++;
    if (inquiry.nextStep().equals("completed")) {
      inquiry.status = oldEnough(inquiry) ? "completed" : "failed";
    }
  }

  private static boolean oldEnough(Inquiry inquiry) {
    if (inquiry.template.minimumAge == 0) {
      return true;
    }
    try {
      LocalDate birthdate = LocalDate.parse(String.valueOf(inquiry.fields.get("birthdate")));
      return Period.between(birthdate, LocalDate.now()).getYears() >= inquiry.template.minimumAge;
    } catch (DateTimeParseException e) {
      return false;
    }
  }

  private static String stepType(String step) {
    switch (step) {
      case "government_id":
        return "government-ids";
      case "selfie":
        return "selfies";
      case "phone_number":
        return "phone-numbers";
      case "basic":
        return "basics";
      default:
        return step;
    }
  }

  private String inquiry(Inquiry inquiry) {
    Map<String, Object> nextStep = new LinkedHashMap<>();
    nextStep.put("type", inquiry.nextStep());
    Map<String, Object> config = new LinkedHashMap<>();
    if (inquiry.nextStep().equals("government_id")) {
      List<Object> ids = Arrays.asList(
          Map.of("class", "dl", "requires", Arrays.asList("front", "back")),
          Map.of("class", "id", "requires", Arrays.asList("front", "back")),
          Map.of("class", "pp", "requires", Arrays.asList("front")));
      config.put("enabledIdClassesByCountry", Map.of(inquiry.countryCode, ids));
    } else if (inquiry.nextStep().equals("selfie")) {
      config.put("requireSelfieMatch", "center_only");
    }
    nextStep.put("config", config);
    Map<String, Object> attributes = new LinkedHashMap<>();
    attributes.put("status", inquiry.status);
    attributes.put("nextStep", nextStep);
    attributes.put("fields", inquiry.fields);
    return gson.toJson(Map.of("data", Map.of("id", inquiry.id, "type", "inquiry", "attributes", attributes)));
  }

  private String verification(Verification verification) {
    Map<String, Object> attributes = new LinkedHashMap<>();
    attributes.put("status", verification.status);
    attributes.put("countryCode", verification.inquiry.countryCode);
    attributes.put("entityConfidenceReasons", List.of());
    return gson.toJson(Map.of(
        "data", Map.of("id", verification.id, "type", "verification/" + verification.type, "attributes", attributes),
        "included", List.of(Map.of("id", verification.inquiry.id, "type", "inquiry",
            "attributes", Map.of("status", verification.inquiry.status)))));
  }

  private static JsonObject data(String body) {
    return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
  }

  private static String attribute(String body, String name) {
    JsonElement value = data(body).getAsJsonObject("attributes").get(name);
    return value == null || value.isJsonNull() ? "" : value.getAsString();
  }
}
