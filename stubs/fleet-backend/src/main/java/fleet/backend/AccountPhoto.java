// Part of the fleet backend stand-in (FleetBackend.java): the courier's account photo. POST v1/courier/account/photo
// takes the multipart form the app sends (an image in the part named "photo") and keeps the image's content type;
// GET on the same path gives that back. A form without an image is refused.
package fleet.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountPhoto {
  private static final Pattern PHOTO_PART = Pattern.compile(
      "Content-Disposition: form-data; name=\"photo\"[^\r\n]*\r\nContent-Type: (image/[\\w.+-]+)\r\n(?:[^\r\n]+\r\n)*\r\n");
  /** The kept photo of each courier, by the courier's uuid. */
  private static final Map<String, String> photos = new ConcurrentHashMap<>();

  private AccountPhoto() {
  }

  static String rest(String method, String courierUuid, String body) {
    if (!method.equals("POST")) {
      return photos.getOrDefault(courierUuid, "{}");
    }
    Matcher part = PHOTO_PART.matcher(body);
    if (!part.find()) {
      throw new IllegalArgumentException("no photo in the form");
    }
    // the image runs to the form's next boundary line, which is the body's first line
    String boundary = "\r\n" + body.substring(0, body.indexOf("\r\n"));
    if (body.indexOf(boundary, part.end()) <= part.end()) {
      throw new IllegalArgumentException("an empty photo");
    }
    photos.put(courierUuid, "{\"content_type\":\"" + part.group(1) + "\"}");
    return "{}";
  }
}
