// Part of the fleet backend stand-in (FleetBackend.java), which stands in for the fleet backend that can't be had:
// the courier's work. It reads the market with its zones, the support items, the jobs and the promotions from the
// data file market.json next to it; offers the jobs in turn, each with a new delivery uuid; keeps what the app posts
// about a job (waypoint updates with their ID document and completion info, signatures, proofs, receipts, curbside
// check-ins, delivery issues, PLOS alert acks) and the jobs the courier completed, which Money.java pays and counts;
// records a customer contact that the backend's relayed number saw.
package fleet.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;
import com.google.protobuf.util.Timestamps;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import messages.fleet.Events;
import messages.fleet.Fences;
import messages.fleet.Fleet;
import messages.fleet.support.Support;

final class Work {
  /** The data file. */
  static final JsonObject DATA = load();
  private static final DateTimeFormatter API_DATE =
      DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").withZone(ZoneOffset.UTC);

  private Work() {
  }

  /** What the backend holds of a courier's work and money (FleetBackend.Courier.work). */
  static final class Ledger {
    /** Jobs offered so far: the next offer is the data file's next job. */
    int offered;
    /** The job (its entry in the data file) of each delivery offered. */
    final Map<String, JsonObject> jobs = new HashMap<>();
    /** Deliveries whose dropoff the app completed, in order. */
    final List<Completed> completed = new ArrayList<>();
    /** Delivery issues by their uuid, in the order reported. */
    final Map<String, JsonObject> issues = new LinkedHashMap<>();
    /** What the app posted about its jobs, as "path: body" (binary bodies by their size). */
    final List<String> posted = new ArrayList<>();
    final List<Events.PLOSAlertAck> plosAcks = new ArrayList<>();
    /** The uuid of the PLOS alert the courier has open, or null. */
    String plosAlert;
    /** Money.java: payout methods, the sum paid out, promotions joined. */
    final List<messages.fleet.PayoutMethodOuterClass.PayoutMethod> payoutMethods = new ArrayList<>();
    long paidOutCents;
    final Map<String, Long> enrolled = new HashMap<>();
  }

  /** A completed delivery: its job and when the dropoff was completed. */
  static final class Completed {
    final String delivery;
    final JsonObject job;
    final long at;

    Completed(String delivery, JsonObject job, long at) {
      this.delivery = delivery;
      this.job = job;
      this.at = at;
    }
  }

  private static JsonObject load() {
    try (Reader in = new InputStreamReader(Work.class.getResourceAsStream("market.json"), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(in).getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  static <B extends Message.Builder> B parse(JsonElement json, B builder) {
    try {
      JsonFormat.parser().merge(json.toString(), builder);
      return builder;
    } catch (InvalidProtocolBufferException e) {
      throw new IllegalStateException("market.json: " + e.getMessage(), e);
    }
  }

  /**
   * The next job of the data file as an offer: its waypoints, each work carrying the delivery's uuid and the order,
   * the offer's details (pay range, time, distance) and an expiry a minute on.
   */
  static Events.Match offer(Ledger ledger) {
    JsonArray jobs = DATA.getAsJsonArray("jobs");
    JsonObject job = jobs.get(ledger.offered++ % jobs.size()).getAsJsonObject();
    String delivery = UUID.randomUUID().toString();
    ledger.jobs.put(delivery, job);
    Fleet.Order order = parse(job.get("order"), Fleet.Order.newBuilder()).build();
    Events.Match.Builder match = Events.Match.newBuilder().setUuid(UUID.randomUUID().toString())
        .setDetails(parse(job.get("details"), Events.Match.Details.newBuilder()))
        .setExpiry(Timestamps.fromMillis(System.currentTimeMillis() + 60_000));
    for (JsonElement element : job.getAsJsonArray("waypoints")) {
      Fleet.Waypoint.Builder waypoint = parse(JsonParser.parseString(element.toString().replace("$DELIVERY", delivery)),
          Fleet.Waypoint.newBuilder()).setUuid(UUID.randomUUID().toString());
      for (Fleet.Work.Builder work : waypoint.getWorkBuilderList()) {
        work.setDeliveryUuid(delivery).setState(Fleet.Work.State.STARTED).setKind(waypoint.getKind())
            .setManifest(Fleet.Manifest.newBuilder().setOrder(order));
      }
      match.addItinerary(waypoint);
    }
    return match.build();
  }

  /** The fences of the itinerary's waypoints: the data file's waypoint fence around each, as the app's Fences read them. */
  static List<Fences.Fence> fences(List<Fleet.Waypoint> itinerary) {
    List<Fences.Fence> fences = new ArrayList<>();
    for (Fleet.Waypoint waypoint : itinerary) {
      fences.add(parse(JsonParser.parseString(DATA.get("waypoint_fence").toString().replace("$WAYPOINT", waypoint.getUuid())
          .replace("\"$LAT\"", String.valueOf(waypoint.getMetadata().getLat()))
          .replace("\"$LNG\"", String.valueOf(waypoint.getMetadata().getLng()))), Fences.Fence.newBuilder()).build());
    }
    return fences;
  }

  /** The courier's support items, and the PLOS help item while a PLOS alert is open. */
  static Fleet.Courier.Builder supportItems(Ledger ledger, Fleet.Courier.Builder courier) {
    for (JsonElement item : DATA.getAsJsonArray("support_items")) {
      courier.addSupportItems(parse(item, Support.Item.newBuilder()));
    }
    if (ledger.plosAlert != null) {
      courier.setPlosSupportItem(parse(DATA.get("plos_support_item"), Support.Item.newBuilder()));
    }
    return courier;
  }

  /**
   * The app completed a waypoint: a dropoff completes its delivery; a pickup of a job with a PLOS alert in the data
   * file raises that alert (the event returned, for the courier's events), as the backend does when a courier on
   * the way to a customer stops for long.
   */
  static Events.Event.Builder completed(Ledger ledger, Fleet.Waypoint waypoint) {
    String delivery = waypoint.getWork(0).getDeliveryUuid();
    JsonObject job = ledger.jobs.get(delivery);
    if (job == null) {
      return null;
    }
    if (waypoint.getKind() == Fleet.Waypoint.Kind.DROPOFF) {
      ledger.completed.add(new Completed(delivery, job, System.currentTimeMillis()));
      ledger.plosAlert = null;
      return null;
    }
    if (!job.has("plos_alert")) {
      return null;
    }
    JsonObject alert = job.getAsJsonObject("plos_alert");
    ledger.plosAlert = UUID.randomUUID().toString();
    return Events.Event.newBuilder().setKind(Events.Event.Kind.PLOS_ALERT_CREATED)
        .setTitle(alert.get("title").getAsString()).setAlert(alert.get("alert").getAsString())
        .setPlosAlertCreated(parse(alert.get("data"), Events.PLOSAlertCreatedData.newBuilder()).setAlertUuid(ledger.plosAlert));
  }

  /**
   * The courier's text or call reached the customer through the number the backend relays: the current waypoint's
   * work records the contact, and the event tells the app.
   */
  static Events.Event.Builder contacted(List<Fleet.Waypoint> itinerary, boolean call) {
    Fleet.Waypoint.Builder waypoint = itinerary.get(0).toBuilder();
    for (Fleet.Work.Builder work : waypoint.getWorkBuilderList()) {
      work.getCustomerContactAttemptBuilder().setContactedViaCall(call).setContactedViaSms(!call);
    }
    itinerary.set(0, waypoint.build());
    return Events.Event.newBuilder().setKind(Events.Event.Kind.CUSTOMER_CONTACT_ATTEMPTED)
        .setCustomerContactAttempted(Events.CustomerContactAttemptedData.newBuilder().setWaypointUuid(waypoint.getUuid()));
  }

  /** The gRPC calls of this part: PLOS alert acks here, the payout calls in Money.java; other replies as they came. */
  static Message grpc(Ledger ledger, Object request, Message reply) {
    if (request instanceof Events.AddPLOSAlertAcksRequest) {
      ledger.plosAcks.addAll(((Events.AddPLOSAlertAcksRequest) request).getAlertAcksList());
      return reply;
    }
    return Money.grpc(ledger, request, reply);
  }

  /** The REST calls of this part, or null for a path that is not one of them. */
  static String rest(Ledger ledger, String method, String path, String body) throws IOException, Account.Refusal {
    String[] parts = path.split("/");
    if (path.equals("v1/zones")) {
      JsonArray zones = new JsonArray();
      for (JsonElement zone : DATA.getAsJsonObject("market").getAsJsonArray("zones")) {
        JsonObject polygon = new JsonObject();
        polygon.add("polygon", zone.getAsJsonObject().get("polygon"));
        zones.add(polygon);
      }
      JsonObject reply = new JsonObject();
      reply.add("zones", zones);
      return reply.toString();
    } else if (path.equals("v1/courier_market_status")) {
      JsonObject reply = new JsonObject();
      reply.add("heatmap", DATA.getAsJsonObject("market").get("heatmap"));
      return reply.toString();
    } else if (parts.length == 4 && path.startsWith("v1/jobs/") && parts[3].equals("issues")) {
      return method.equals("POST") ? report(ledger, parts[2], body).toString() : issues(ledger, parts[2]);
    } else if (parts.length == 4 && path.startsWith("v1/job_issues/") && parts[3].equals("cancel")) {
      JsonObject issue = ledger.issues.get(parts[2]);
      if (issue == null) {
        return null;
      }
      issue.addProperty("state", "canceled");
      issue.addProperty("date_updated", API_DATE.format(Instant.now()));
      return issue.toString();
    } else if (path.startsWith("v2/courier/delivery/") || path.equals("v2/courier/curbside_checkin")) {
      keep(ledger, method, path, body);
      if (parts.length == 6 && parts[4].equals("receipt") && method.equals("POST")) {
        return JsonFormat.printer().print(Fleet.ReceiptPostResponse.newBuilder()
            .setReceipt(Fleet.Receipt.newBuilder().setReceiptUuid(parts[5])));
      }
      return "{}";
    }
    return Money.rest(ledger, method, path, body);
  }

  /**
   * Keeps what the app posts about a job: signatures, proofs, receipts, check-ins and waypoint updates (with the ID
   * document and completion info).
   */
  static void keep(Ledger ledger, String method, String path, String body) {
    ledger.posted.add(method + " " + path + ": " + (body.startsWith("{") || body.isEmpty() ? body : body.length() + " bytes"));
  }

  private static String issues(Ledger ledger, String delivery) {
    JsonArray issues = new JsonArray();
    for (JsonObject issue : ledger.issues.values()) {
      if (issue.get("delivery_uuid").getAsString().equals(delivery)) {
        issues.add(issue);
      }
    }
    JsonObject reply = new JsonObject();
    reply.add("job_issues", issues);
    return reply.toString();
  }

  /** A delivery issue the courier reports (form fields issue_type and context): it is new until resolved or canceled. */
  private static JsonObject report(Ledger ledger, String delivery, String body) {
    Map<String, String> form = FleetBackend.form(body);
    String type = form.getOrDefault("issue_type", "");
    JsonElement text = DATA.getAsJsonObject("issue_texts").get(type);
    String now = API_DATE.format(Instant.now());
    JsonObject issue = new JsonObject();
    issue.addProperty("uuid", UUID.randomUUID().toString());
    issue.addProperty("delivery_uuid", delivery);
    issue.addProperty("issue_type", type);
    issue.addProperty("text", text != null ? text.getAsString() : type);
    issue.addProperty("context", form.getOrDefault("context", ""));
    issue.addProperty("state", "new");
    issue.addProperty("date_created", now);
    issue.addProperty("date_updated", now);
    ledger.issues.put(issue.get("uuid").getAsString(), issue);
    return issue;
  }
}
