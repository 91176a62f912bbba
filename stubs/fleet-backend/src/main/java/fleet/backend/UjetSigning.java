// Part of the fleet backend stand-in: POST /v1/courier/ujet/sign/{authenticate|custom_data} (the app's
// WaypointApi.signUjetPayload), with which the courier app signs the support SDK's payloads. The reply's token is an
// HS256 JSON web token of the courier (authenticate) or of the delivery's custom data, signed with the secret this
// backend shares with the support server (the "support.signing.secret" property; the support server stand-in,
// stubs/support-server, checks it in auth/token).
package fleet.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class UjetSigning {
  private UjetSigning() {
  }

  /** The reply to a signing request of the given type for the courier, body {"delivery_uuid": …}. */
  static String sign(String type, String body, String courierUuid, String email) {
    JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    String delivery = request.has("delivery_uuid") ? request.get("delivery_uuid").getAsString() : "";
    JsonObject claims = new JsonObject();
    claims.addProperty("iss", "fleet-backend");
    claims.addProperty("exp", Instant.now().getEpochSecond() + 600);
    if (type.equals("authenticate")) {
      claims.addProperty("identifier", courierUuid);
      claims.addProperty("name", email);
      claims.addProperty("email", email);
    } else {
      JsonObject data = new JsonObject();
      data.add("delivery_uuid", field("Delivery", delivery));
      data.add("courier", field("Courier", email));
      claims.add("data", data);
    }
    JsonObject reply = new JsonObject();
    reply.addProperty("token", jwt(claims, System.getProperty("support.signing.secret", "support-stand-in-secret")));
    return reply.toString();
  }

  private static JsonObject field(String label, String value) {
    JsonObject field = new JsonObject();
    field.addProperty("label", label);
    field.addProperty("value", value);
    return field;
  }

  private static String jwt(JsonObject claims, String secret) {
    Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
    String signed = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
        + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      return signed + "." + base64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }
}
