// Part of the fleet backend stand-in (FleetBackend.java): what it keeps of one courier's account and sign-up, and
// the calls that read or change it. The sign-up country, SMS verification (the code is printed on the stand-in's
// console, as it sends no SMS), the application form (its steps come from fleet-backend-data.json beside this
// file; answers are kept per step and a required field left blank is refused), the profile photo and the linked
// card, which move the account status on; the vehicles, features, agreements, the referral code and
// the experiments with the courier's segment, all from the same data file and changed by what the app posts.
package fleet.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;
import com.google.rpc.Code;

import io.grpc.StatusRuntimeException;
import io.grpc.protobuf.StatusProto;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import messages.fleet.Cards;
import messages.fleet.CountryCodes;
import messages.fleet.Fleet;
import messages.fleet.FleetError;
import messages.fleet.Signup;
import messages.fleet.VerificationSms;

final class Account {
  /** The stand-in's data: form steps, vehicles, features, agreements, referral promotion, experiments. */
  static final JsonObject DATA = load();
  private static final SecureRandom RANDOM = new SecureRandom();

  /** A reply other than 200: its status code and the JSON body the app reads for it. */
  static final class Refusal extends Exception {
    final int code;
    final String body;

    Refusal(int code, String body) {
      super(body);
      this.code = code;
      this.body = body;
    }
  }

  final String uuid;
  final String email;
  final String country;
  /** Couriers who sign up here verify a phone number by SMS; those who only log in are verified already. */
  boolean smsVerified;
  String phoneNumber;
  private String smsCode;
  /** Answers of each completed form step, by step key, in the order they came in. */
  private final Map<String, Map<String, String>> answers = new LinkedHashMap<>();
  boolean photo;
  String cardLastFour;
  private final List<Fleet.CourierVehicle> vehicles = new ArrayList<>();
  /** The driver record: the licence validated (and the insurance of the background check), as the app sent them. */
  private final Map<String, String> driverRecord = new LinkedHashMap<>();
  /** The background check's outcome (mvr_status); null until one is submitted. */
  private String mvrStatus;
  private final Map<String, Boolean> features = new LinkedHashMap<>();
  private final Set<Integer> acceptedAgreements = new HashSet<>();

  /** country: the ISO code the sign-up sent (a courier who only logs in is taken as a verified US one). */
  Account(String uuid, String email, String country, boolean verified) {
    this.uuid = uuid;
    this.email = email;
    this.country = country;
    this.smsVerified = verified;
    for (JsonElement feature : DATA.getAsJsonArray("features")) {
      features.put(feature.getAsJsonObject().get("key").getAsString(), feature.getAsJsonObject().get("enabled").getAsBoolean());
    }
  }

  private static JsonObject load() {
    try (Reader in = new InputStreamReader(Account.class.getResourceAsStream("fleet-backend-data.json"), StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(in).getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The courier's metadata as the app reads it from v2/courier/self and the courier in other replies. */
  Fleet.CourierInfo.Builder metadata(Fleet.CourierInfo.Builder info) {
    Map<String, String> user = answers.getOrDefault("user_info", Map.of());
    return info.setSignupCountryCode(countryCode())
        .setFirstName(user.getOrDefault("first_name", "")).setLastName(user.getOrDefault("last_name", ""))
        .setPhoneNumber(phoneNumber == null ? "" : phoneNumber);
  }

  private CountryCodes.CountryCode countryCode() {
    try {
      return CountryCodes.CountryCode.valueOf(country);
    } catch (IllegalArgumentException | NullPointerException e) {
      return CountryCodes.CountryCode.values()[0];
    }
  }

  // ---- REST ----

  /** The reply to a call of this courier's account, or null when the path is not one of them. */
  String rest(String method, String path, String body, boolean active) throws Refusal, IOException {
    String[] parts = path.split("/");
    if (path.equals("v2/courier/account/status")) {
      return status(active);
    } else if (path.equals("v2/courier/application")) {
      return method.equals("POST") ? submit(body) : application(parameter(body, "form"));
    } else if (path.equals("v1/courier/account/photo") && method.equals("POST")) {
      photo = !body.isEmpty();
      return "{}";
    } else if (path.equals("v1/courier_api/capabilities/summary")) {
      JsonObject capabilities = new JsonObject();
      capabilities.add("vehicles_market_supported", DATA.get("vehicles_market_supported"));
      capabilities.add("vehicles_market_unsupported", new JsonArray());
      capabilities.addProperty("mvr_status", mvrStatus != null ? mvrStatus : vehicles.isEmpty() ? "not_submitted" : "approved");
      return capabilities.toString();
    } else if (path.startsWith("v1/courier_api/capabilities/vehicles/")) {
      return driverRecord(method, parts[4], FleetBackend.form(body));
    } else if (path.equals("v2/courier/vehicles")) {
      return vehicles(method, body);
    } else if (path.equals("v2/courier/vehicle_info/colors")) {
      return print(Fleet.VehicleColorsResponse.newBuilder(), "{\"colors\":" + DATA.get("vehicle_colors") + "}");
    } else if (path.equals("v2/courier/vehicle_info/makes")) {
      return print(Fleet.VehicleMakesResponse.newBuilder(), "{\"makes\":" + DATA.get("vehicle_makes") + "}");
    } else if (parts.length == 5 && path.startsWith("v2/courier/vehicle_info/")) {
      for (JsonElement make : DATA.getAsJsonArray("vehicle_makes")) {
        for (JsonElement model : make.getAsJsonObject().getAsJsonArray("models")) {
          if (parts[4].equals("models") && make.getAsJsonObject().get("uuid").getAsString().equals(parts[3])) {
            return print(Fleet.VehicleModelsResponse.newBuilder(), "{\"models\":" + make.getAsJsonObject().get("models") + "}");
          } else if (parts[4].equals("years") && model.getAsJsonObject().get("uuid").getAsString().equals(parts[3])) {
            return print(Fleet.VehicleYearsResponse.newBuilder(), "{\"years\":" + model.getAsJsonObject().get("years") + "}");
          }
        }
      }
      throw error(404, "No such vehicle make or model");
    } else if (path.equals("v1/courier_api/features")) {
      JsonArray list = new JsonArray();
      for (JsonElement feature : DATA.getAsJsonArray("features")) {
        list.add(feature(feature.getAsJsonObject().get("key").getAsString()));
      }
      JsonObject reply = new JsonObject();
      reply.add("features", list);
      return reply.toString();
    } else if (parts.length == 5 && path.startsWith("v1/courier_api/features/") && method.equals("POST")) {
      if (!features.containsKey(parts[3])) {
        throw error(404, "No such feature");
      }
      features.put(parts[3], parts[4].equals("enable"));
      return feature(parts[3]).toString();
    } else if (path.equals("v1/agreements")) {
      if (method.equals("POST")) {
        for (JsonElement acceptance : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("agreements")) {
          acceptedAgreements.add(acceptance.getAsJsonObject().get("version_id").getAsInt());
        }
      }
      JsonArray list = new JsonArray();
      for (JsonElement agreement : DATA.getAsJsonArray("agreements")) {
        JsonObject copy = agreement.getAsJsonObject().deepCopy();
        copy.addProperty("accepted", acceptedAgreements.contains(copy.get("version_id").getAsInt()));
        list.add(copy);
      }
      JsonObject reply = new JsonObject();
      reply.add("agreements", list);
      return reply.toString();
    } else if (path.equals("v1/courier_promo/referral_code")) {
      JsonObject promo = DATA.getAsJsonObject("referral_promo").deepCopy();
      String code = referralCode();
      promo.addProperty("code", code);
      promo.addProperty("share_link", promo.get("share_link").getAsString() + code);
      JsonObject messages = promo.getAsJsonObject("share_messages");
      for (String key : messages.keySet()) {
        messages.addProperty(key, messages.get(key).getAsString() + code);
      }
      return promo.toString();
    } else if (path.equals("v1/experiments")) {
      JsonArray items = new JsonArray();
      for (JsonElement experiment : DATA.getAsJsonArray("experiments")) {
        JsonObject item = experiment.getAsJsonObject().deepCopy();
        // an experiment that names its couriers is served to them alone
        JsonElement couriers = item.remove("couriers");
        if (couriers != null && !couriers.getAsJsonArray().contains(new JsonPrimitive(email))) {
          continue;
        }
        JsonArray segments = item.remove("segments").getAsJsonArray();
        // each courier stays in one segment of each experiment
        int index = Math.floorMod((uuid + item.get("id").getAsString()).hashCode(), segments.size());
        item.add("segment", segments.get(index));
        items.add(item);
      }
      JsonObject reply = new JsonObject();
      reply.add("items", items);
      return reply.toString();
    }
    return null;
  }

  /** The referral code of this courier: the start of its name or email and of its uuid. */
  private String referralCode() {
    String name = answers.getOrDefault("user_info", Map.of()).getOrDefault("first_name", "courier");
    return (name.replaceAll("[^A-Za-z]", "") + uuid.substring(0, 4)).toUpperCase(Locale.US);
  }

  private JsonObject feature(String key) {
    for (JsonElement feature : DATA.getAsJsonArray("features")) {
      if (feature.getAsJsonObject().get("key").getAsString().equals(key)) {
        JsonObject copy = feature.getAsJsonObject().deepCopy();
        copy.addProperty("enabled", features.get(key));
        return copy;
      }
    }
    return null;
  }

  /** Account status: SMS verification until confirmed, then the photo, then the card, as the checklist shows. */
  String status(boolean active) {
    JsonObject status = new JsonObject();
    status.addProperty("account_status", active ? "active" : "inactive");
    status.addProperty("application_status", active ? "approved" : "open");
    JsonObject card = new JsonObject();
    card.addProperty("active", cardLastFour != null);
    card.addProperty("status", cardLastFour != null ? "ACTIVE" : "INACTIVE");
    if (cardLastFour != null) {
      card.addProperty("last_four", cardLastFour);
    }
    status.add("card", card);
    status.addProperty("new_account", !active);
    status.addProperty("phone_number", phoneNumber);
    status.addProperty("sms_verification_required", !smsVerified);
    if (!active && formDone()) {
      if (!photo) {
        status.add("message", message("image_rejected", "Add a profile photo",
            "Take a clear photo of your face so customers can recognise you."));
      } else if (cardLastFour == null) {
        status.add("message", message("card_not_linked", "Link your prepaid card",
            "Enter the card we sent you to get paid for deliveries."));
      }
      JsonArray checklist = new JsonArray();
      checklist.add(item("create_account", "Create your account", "clear"));
      checklist.add(item("img", "Profile photo", photo ? "clear" : "open"));
      checklist.add(item("card", "Prepaid card", cardLastFour != null ? "clear" : "open"));
      checklist.add(item("background_check", "Background check", photo && cardLastFour != null ? "pending" : "open"));
      status.add("checklist", checklist);
    }
    return status.toString();
  }

  private static JsonObject message(String type, String title, String text) {
    JsonObject message = new JsonObject();
    message.addProperty("type", type);
    message.addProperty("title", title);
    message.addProperty("message", text);
    return message;
  }

  private static JsonObject item(String type, String title, String state) {
    JsonObject item = new JsonObject();
    item.addProperty("type", type);
    item.addProperty("title", title);
    item.addProperty("status", state);
    return item;
  }

  // ---- application form ----

  private static List<Signup.ApplicationForm> steps() throws IOException {
    List<Signup.ApplicationForm> steps = new ArrayList<>();
    for (JsonElement step : DATA.getAsJsonArray("application_form")) {
      Signup.ApplicationForm.Builder form = Signup.ApplicationForm.newBuilder();
      JsonFormat.parser().merge(step.toString(), form);
      steps.add(form.build());
    }
    return steps;
  }

  private boolean formDone() {
    try {
      return answers.keySet().containsAll(steps().stream().map(Signup.ApplicationForm::getKey).toList());
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The named step (with the answers kept for it), or the first step not yet done; no form once all are done. */
  private String application(String key) throws IOException, Refusal {
    Signup.ApplicationFormResponse.Builder response = Signup.ApplicationFormResponse.newBuilder()
        .addAllCompletedForms(answers.keySet());
    for (Signup.ApplicationForm step : steps()) {
      if (key != null ? step.getKey().equals(key) : !answers.containsKey(step.getKey())) {
        response.setForm(filled(step));
        break;
      }
    }
    if (key != null && !response.hasForm()) {
      throw error(404, "No such form");
    }
    return JsonFormat.printer().print(response);
  }

  private Signup.ApplicationForm filled(Signup.ApplicationForm step) {
    Map<String, String> kept = answers.getOrDefault(step.getKey(), Map.of());
    Signup.ApplicationForm.Builder form = step.toBuilder();
    for (Signup.ApplicationFormComponent.Builder component : form.getComponentsBuilderList()) {
      for (Signup.ApplicationFormComponentField.Builder field : component.getFieldsBuilderList()) {
        if (kept.containsKey(field.getKey())) {
          field.setValue(kept.get(field.getKey()));
        }
      }
    }
    return form.build();
  }

  /** Keeps a step's answers; a required field left blank is refused with an error naming the field (400). */
  private String submit(String body) throws IOException, Refusal {
    Signup.ApplicationFormSubmitRequest.Builder request = Signup.ApplicationFormSubmitRequest.newBuilder();
    JsonFormat.parser().ignoringUnknownFields().merge(body, request);
    Map<String, String> values = new LinkedHashMap<>();
    for (Signup.ApplicationFormField field : request.getDataList()) {
      values.put(field.getKey(), field.getValue());
    }
    Signup.ApplicationForm step = null;
    for (Signup.ApplicationForm candidate : steps()) {
      if (candidate.getKey().equals(request.getForm())) {
        step = candidate;
      }
    }
    if (step == null) {
      throw new Refusal(400, JsonFormat.printer().print(Signup.ApplicationFormResponse.newBuilder()
          .addErrors(FleetError.Error.newBuilder().setType(FleetError.Error.Type.PARSE_ERROR).setTitle("invalid_form")
              .setMessage("This form is not part of the application."))));
    }
    Signup.ApplicationFormResponse.Builder refused = Signup.ApplicationFormResponse.newBuilder();
    for (Signup.ApplicationFormComponent component : step.getComponentsList()) {
      for (Signup.ApplicationFormComponentField field : component.getFieldsList()) {
        if (field.getRequired() && values.getOrDefault(field.getKey(), "").isBlank()) {
          refused.addErrors(FleetError.Error.newBuilder().setTitle(field.getKey())
              .setMessage(field.getLabel() + " is required"));
        }
      }
    }
    if (refused.getErrorsCount() > 0) {
      throw new Refusal(400, JsonFormat.printer().print(refused.setForm(step)));
    }
    answers.remove(step.getKey());
    answers.put(step.getKey(), values);
    return application(null);
  }

  // ---- vehicles ----

  private String vehicles(String method, String body) throws IOException, Refusal {
    if (method.equals("POST")) {
      Fleet.CourierVehiclesPostRequest.Builder request = Fleet.CourierVehiclesPostRequest.newBuilder();
      JsonFormat.parser().ignoringUnknownFields().merge(body, request);
      Fleet.CourierVehicle.Builder vehicle = (request.getVehicleUuid().isEmpty() ? newVehicle(request.build())
          : existing(request.getVehicleUuid())).toBuilder();
      if (request.hasActive() && request.getActive().getValue()) {
        vehicles.replaceAll(other -> other.toBuilder().setActive(false).build());
        vehicle.setActive(true);
      }
      String uuid = vehicle.getUuid();
      vehicles.removeIf(other -> other.getUuid().equals(uuid));
      vehicles.add(vehicle.build());
      return JsonFormat.printer().print(Fleet.CourierVehiclesPostResponse.newBuilder().setVehicle(vehicle));
    } else if (method.equals("DELETE")) {
      Fleet.CourierVehiclesDeleteRequest.Builder request = Fleet.CourierVehiclesDeleteRequest.newBuilder();
      JsonFormat.parser().ignoringUnknownFields().merge(body, request);
      vehicles.removeIf(vehicle -> vehicle.getUuid().equals(request.getVehicleUuid()));
      return "{}";
    }
    return JsonFormat.printer().print(Fleet.CourierVehiclesResponse.newBuilder().addAllVehicles(vehicles));
  }

  private Fleet.CourierVehicle existing(String uuid) throws Refusal {
    for (Fleet.CourierVehicle vehicle : vehicles) {
      if (vehicle.getUuid().equals(uuid)) {
        return vehicle;
      }
    }
    throw error(404, "No such vehicle");
  }

  /** A vehicle of the data file's make, model, year and colour named by their uuids. */
  private static Fleet.CourierVehicle newVehicle(Fleet.CourierVehiclesPostRequest request) throws Refusal, IOException {
    Fleet.CourierVehicle.Builder vehicle = Fleet.CourierVehicle.newBuilder().setUuid(UUID.randomUUID().toString());
    for (JsonElement make : DATA.getAsJsonArray("vehicle_makes")) {
      for (JsonElement model : make.getAsJsonObject().getAsJsonArray("models")) {
        for (JsonElement year : model.getAsJsonObject().getAsJsonArray("years")) {
          if (year.getAsJsonObject().get("uuid").getAsString().equals(request.getModelYearUuid())) {
            vehicle.setMake(make.getAsJsonObject().get("name").getAsString())
                .setModel(model.getAsJsonObject().get("name").getAsString())
                .setYear(year.getAsJsonObject().get("year").getAsInt());
          }
        }
      }
    }
    for (JsonElement color : DATA.getAsJsonArray("vehicle_colors")) {
      if (color.getAsJsonObject().get("uuid").getAsString().equals(request.getColorUuid())) {
        Fleet.VehicleColor.Builder parsed = Fleet.VehicleColor.newBuilder();
        JsonFormat.parser().merge(color.toString(), parsed);
        vehicle.setColor(parsed.getName()).setColorValue(parsed.getColor());
      }
    }
    if (vehicle.getMake().isEmpty() || vehicle.getColor().isEmpty()) {
      throw error(400, "Choose the vehicle's model, year and colour");
    }
    return vehicle.build();
  }

  // ---- driver record ----

  /**
   * validate_driver_license: each field of the licence is valid when well-formed (the data file's number pattern, a
   * state that issues licences), and a valid licence is kept. motor_vehicle_background_check: GET gives the record
   * kept; POST (the licence with the insurance) is kept and approves the check when the licence is well-formed and
   * neither it nor the insurance has expired, else denies it.
   */
  private String driverRecord(String method, String call, Map<String, String> form) throws Refusal {
    JsonObject license = DATA.getAsJsonObject("driver_license");
    String number = form.getOrDefault("dl_number", "").trim().toUpperCase(Locale.US);
    String state = form.getOrDefault("dl_state", "").trim().toUpperCase(Locale.US);
    boolean validNumber = number.matches(license.get("number").getAsString());
    boolean validState = license.getAsJsonArray("states").contains(new JsonPrimitive(state));
    JsonObject reply = new JsonObject();
    if (call.equals("validate_driver_license") && method.equals("POST")) {
      if (validNumber && validState) {
        driverRecord.clear();
        driverRecord.putAll(form);
      }
      reply.addProperty("dl_number", validNumber);
      reply.addProperty("dl_state", validState);
    } else if (call.equals("motor_vehicle_background_check") && method.equals("POST")) {
      driverRecord.putAll(form);
      // the dates come as yyyy-MM-dd
      String today = LocalDate.now().toString();
      mvrStatus = validNumber && validState && form.getOrDefault("dl_exp_date", "").compareTo(today) > 0
          && form.getOrDefault("insurance_exp_date", "").compareTo(today) > 0 ? "approved" : "denied";
    } else if (call.equals("motor_vehicle_background_check")) {
      driverRecord.forEach(reply::addProperty);
    } else {
      throw error(404, "No such call");
    }
    return reply.toString();
  }

  // ---- gRPC ----

  /** The reply to this courier's gRPC call: SMS verification and the card link; others get the given default. */
  Message unary(Object request, Message reply) {
    if (request instanceof VerificationSms.SendVerificationSMSRequest) {
      String number = ((VerificationSms.SendVerificationSMSRequest) request).getPhoneNumber().replaceAll("[^0-9+]", "");
      if (number.replace("+", "").length() < 10) {
        throw failure(Code.INVALID_ARGUMENT, VerificationSms.SendVerificationSMSError.newBuilder()
            .setInvalidPhoneNumberError(FleetError.Error.newBuilder().setMessage("Enter a valid phone number")).build());
      }
      phoneNumber = number;
      smsCode = String.format(Locale.US, "%04d", RANDOM.nextInt(10_000));
      // the SMS retriever's format starts with "<#>" and ends its first line with the code
      boolean retriever = ((VerificationSms.SendVerificationSMSRequest) request).getUseGoogleSmsRetrieverFormat();
      System.out.println("fleet backend stand-in: SMS to " + number + ": " + (retriever ? "<#> " : "")
          + "Your verification code is " + smsCode);
    } else if (request instanceof VerificationSms.ConfirmVerificationSMSRequest) {
      String code = ((VerificationSms.ConfirmVerificationSMSRequest) request).getVerificationCode();
      if (smsCode == null || !smsCode.equals(code)) {
        throw failure(Code.INVALID_ARGUMENT, VerificationSms.ConfirmVerificationSMSError.newBuilder()
            .setInvalidVerificationCodeError(FleetError.Error.newBuilder().setMessage("Wrong verification code")).build());
      }
      smsCode = null;
      smsVerified = true;
    } else if (request instanceof Cards.LinkCardRequest) {
      Cards.LinkCardRequest link = (Cards.LinkCardRequest) request;
      if (!link.getLastFour().matches("\\d{4}") || link.getCardId().isBlank()) {
        throw failure(Code.NOT_FOUND, Cards.LinkCardError.newBuilder()
            .setCardNotFoundError(FleetError.Error.newBuilder().setMessage("No card with these numbers")).build());
      }
      cardLastFour = link.getLastFour();
    }
    return reply;
  }

  private static StatusRuntimeException failure(Code code, Message detail) {
    return StatusProto.toStatusRuntimeException(com.google.rpc.Status.newBuilder().setCode(code.getNumber())
        .setMessage(detail.toString()).addDetails(Any.pack(detail)).build());
  }

  // ---- replies ----

  /** A parameter of a GET's query (which FleetBackend hands on where a POST's body goes). */
  private static String parameter(String query, String name) {
    for (String pair : query.split("&")) {
      if (pair.startsWith(name + "=")) {
        return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
      }
    }
    return null;
  }

  private static String print(Message.Builder message, String json) throws IOException {
    // the data file's makes carry their models and the models their years, which the replies' messages leave out
    JsonFormat.parser().ignoringUnknownFields().merge(json, message);
    return JsonFormat.printer().print(message);
  }

  /** An error in the shape the app reads (webservice/WSErrorResponse): {"error": {"message": ...}}. */
  static Refusal error(int code, String message) {
    JsonObject error = new JsonObject();
    error.addProperty("message", message);
    JsonObject body = new JsonObject();
    body.add("error", error);
    return new Refusal(code, body.toString());
  }
}
