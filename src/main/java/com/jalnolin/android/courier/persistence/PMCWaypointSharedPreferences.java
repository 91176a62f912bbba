/*
 * Persists waypoint and courier data in one private SharedPreferences file named by
 * SHARED_PREFERENCES_NAME. Protobuf messages go through saveProtobuf and getProtobuf, and plain
 * objects and typed maps go through Gson as JSON strings, either via the extension helpers or by
 * calling mGson directly. Simple flags and IDs are stored as raw booleans and strings. Each getter
 * reads the key its own setter wrote. Map getters return an empty map when nothing is stored,
 * while the other object getters return null. Writes use apply(), except clearPreferences(), which
 * commits synchronously.
 */
package com.jalnolin.android.courier.persistence;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.jalnolin.android.courier.job.DeliveryInfo;
import com.jalnolin.android.courier.model.BatteryData;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.DirectionsPolylineData;
import com.jalnolin.android.courier.model.PMCLatLng;
import com.jalnolin.android.courier.waypoint.ext.SharedPreferencesExtKt;
import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo;
import com.jalnolin.android.courier.waypoint.model.shoppinglist.PreorderedItemAvailability;

import java.lang.reflect.Type;
import java.util.HashMap;

import messages.fleet.CourierQuestions;
import messages.fleet.Fleet;
import messages.fleet.Signup;

/* Saves fleet protos and related waypoint data to disk in SP. */
public class PMCWaypointSharedPreferences {

  /**
   * All keys below live in this one file, so clearPreferences() removes every one of them
   * together.
   */
  private static final String SHARED_PREFERENCES_NAME = "waypoint_preferences";

  private static final String KEY_COURIER = "courier";
  private static final String KEY_APPLICATION_FORM_RESPONSE = "application_form_response";
  private static final String KEY_PREORDERED_ITEM_AVAILABILITY = "preordered_item_availability";
  private static final String KEY_LAST_LAT_LNG = "last_lat_lng";
  private static final String KEY_DELIVERY_INFO = "delivery_info";
  /**
   * The stored key string must stay as written; changing it would leave previously saved data
   * unreachable under the new key.
   */
  private static final String KEY_WAYPOINT_ADDITIONAL_INFO = "waypoint_additional_info_v2";
  private static final String KEY_BATTERY_LEVEL_APP_FOREGROUNDED = "battery_level_app_foregrounded";
  private static final String KEY_LAST_FETCHED_DIRECTION_POLYLINE_DATA = "last_fetched_directions_polyline_data";
  private static final String KEY_COURIER_ANSWER_MAP = "courier_answer_map";
  private static final String KEY_HAS_ACTIVE_VEHICLE_PROFILE = "has_active_vehicle_profile";
  private static final String KEY_LAST_DROPOFF_PICTURE_WAYPOINT_UUID = "last_dropoff_picture_waypoint_uuid";
  private static final String KEY_LAST_DROPOFF_PICTURE_WORK_UUID = "last_dropoff_picture_work_uuid";

  /**
   * TypeToken keeps the generic map type, including its value type, which a plain Class cannot
   * carry because of erasure. Gson needs that type to rebuild values as DeliveryInfo rather than
   * generic maps.
   */
  private static final Type DELIVERY_INFO_TYPE = new TypeToken<HashMap<String, DeliveryInfo>>(){}.getType();
  private static final Type WAYPOINT_IMMINENT_INFO_TYPE = new
      TypeToken<HashMap<String, WaypointAdditionalInfo>>(){}.getType();
  private static final Type COURIER_ANSWER_MAP_TYPE = new
      TypeToken<HashMap<String, CourierQuestions.CourierAnswer>>(){}.getType();

  /**
   * Opened once in the constructor and shared by every accessor, so all reads see writes made
   * through this instance.
   */
  private final SharedPreferences mSharedPreferences;
  private final Gson mGson;

  public PMCWaypointSharedPreferences(Context context, Gson gson) {
    // MODE_PRIVATE limits the file to this app.
    mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    mGson = gson;
  }

  public void clearCourier() {
    // apply() updates the in-memory copy at once, so getCourier() returns null right after this,
    // even before the disk write finishes.
    remove(KEY_COURIER);
  }

  public Courier getCourier() {
    // The helper decodes the stored bytes into the given proto class; a null result means nothing
    // is stored under the key.
    Fleet.Courier courier = (Fleet.Courier) getProtobuf(KEY_COURIER, Fleet.Courier.class);
    if (courier == null) {
      return null;
    }
    // The raw proto is wrapped in the app's Courier model before it is returned.
    return new Courier(courier);
  }

  public void setCourier(Courier courier) {
    // Only the underlying Fleet.Courier proto is stored, which is what getCourier() later rewraps;
    // a null courier throws here.
    saveProtobuf(KEY_COURIER, courier.getDelegate());
  }

  public void setApplicationFormResponse(Signup.ApplicationFormResponse applicationFormResponse) {
    saveProtobuf(KEY_APPLICATION_FORM_RESPONSE, applicationFormResponse);
  }

  public Signup.ApplicationFormResponse getApplicationFormResponse() {
    return (Signup.ApplicationFormResponse) getProtobuf(KEY_APPLICATION_FORM_RESPONSE, Signup.ApplicationFormResponse.class);
  }

  public PreorderedItemAvailability getPreorderedItemAvailability() {
    return getFromJson(KEY_PREORDERED_ITEM_AVAILABILITY, PreorderedItemAvailability.class);
  }

  public void setPreOrderedItemAvailability(PreorderedItemAvailability availability) {
    saveAsJson(KEY_PREORDERED_ITEM_AVAILABILITY, availability);
  }

  @SuppressLint("ApplySharedPref")
  public void clearPreferences() {
    // commit() blocks until the clear reaches disk, which is why the lint check for preferring
    // apply() is suppressed.
    mSharedPreferences.edit().clear().commit();
  }

  //region Private methods
  private <T> T getFromJson(String key, Class<T> classOfT) {
    // Class-based overload for non-generic types; the extension helper performs the lookup and the
    // Gson parse.
    return SharedPreferencesExtKt.getFromJson(mSharedPreferences, key, classOfT, mGson);
  }

  private <T> T getFromJson(String key, Type type) {
    // Type-based overload used for the generic maps, paired with the TypeToken constants above.
    return SharedPreferencesExtKt.getFromJson(mSharedPreferences, key, type, mGson);
  }

  private void saveAsJson(String key, Object object) {
    SharedPreferencesExtKt.saveAsJson(mSharedPreferences, key, object, mGson);
  }

  private void saveProtobuf(String key, MessageOrBuilder message) {
    SharedPreferencesExtKt.saveProtobuf(mSharedPreferences, key, message);
  }

  private <T extends Message> Message getProtobuf(String key, Class<T> protoClass) {
    return SharedPreferencesExtKt.getProtobuf(mSharedPreferences, key, protoClass);
  }

  private void remove(String key) {
    // Asynchronous removal through apply().
    mSharedPreferences.edit().remove(key).apply();
  }
  //endregion

  // region PMCLatLng
  public void saveLastLatLng(PMCLatLng latLng) {
    // Gson writes a null location as the JSON literal null, which getLastLatLng() parses back to
    // null.
    mSharedPreferences.edit().putString(KEY_LAST_LAT_LNG, mGson.toJson(latLng)).apply();
  }

  public PMCLatLng getLastLatLng() {
    final String latLng = mSharedPreferences.getString(KEY_LAST_LAT_LNG, null);
    // Returns null when the key was never written, without calling Gson.
    return latLng != null ? mGson.fromJson(latLng, PMCLatLng.class) : null;
  }
  // endregion

  public HashMap<String, DeliveryInfo> getDeliveryInfoMap() {
    final HashMap<String, DeliveryInfo> deliveryInfo = getFromJson(KEY_DELIVERY_INFO, DELIVERY_INFO_TYPE);
    // An empty map is substituted when nothing is stored, so callers can add entries without a
    // null check. The map is a fresh copy, so changes persist only through saveDeliveryInfoMap().
    return deliveryInfo == null ? new HashMap<String, DeliveryInfo>() : deliveryInfo;
  }

  public void saveDeliveryInfoMap(HashMap<String, DeliveryInfo> deliveryInfoHashMap) {
    // The whole map is serialized and replaces the previous value, so the last save wins and
    // concurrent read-modify-write cycles can drop entries.
    final String deliveryInfoMap = mGson.toJson(deliveryInfoHashMap);
    mSharedPreferences.edit().putString(KEY_DELIVERY_INFO, deliveryInfoMap).apply();
  }

  public HashMap<String, WaypointAdditionalInfo> getWaypointAdditionalInfoMap() {
    final HashMap<String, WaypointAdditionalInfo> waypointImminentInfo =
        getFromJson(KEY_WAYPOINT_ADDITIONAL_INFO, WAYPOINT_IMMINENT_INFO_TYPE);
    // As with delivery info, a missing key yields a new empty map rather than null.
    return waypointImminentInfo == null ? new HashMap<String, WaypointAdditionalInfo>()
        : waypointImminentInfo;
  }

  public void saveWaypointAdditionalInfoMap( HashMap<String, WaypointAdditionalInfo>
                                                 waypointAdditionalInfoHashMap) {
    final String waypointAdditionalInfo = mGson.toJson(waypointAdditionalInfoHashMap);
    // Writes to the same key that getWaypointAdditionalInfoMap() reads, rewriting the whole map.
    mSharedPreferences.edit().putString(KEY_WAYPOINT_ADDITIONAL_INFO, waypointAdditionalInfo).apply();
  }

  public void saveBatteryLevelAppForegrounded(BatteryData batteryData) {
    saveAsJson(KEY_BATTERY_LEVEL_APP_FOREGROUNDED, batteryData);
  }

  public BatteryData getBatteryLevelAppForegrounded() {
    return getFromJson(KEY_BATTERY_LEVEL_APP_FOREGROUNDED, BatteryData.class);
  }

  public void saveLastFetchedDirection(DirectionsPolylineData
                                           directionsPolylineData) {
    final String lastFetchedDirectionPolylineData = mGson.toJson(directionsPolylineData);
    // Serialized directly with mGson but read back through getFromJson under the same key, so both
    // sides must use the same Gson configuration.
    mSharedPreferences.edit().putString(KEY_LAST_FETCHED_DIRECTION_POLYLINE_DATA,
        lastFetchedDirectionPolylineData).apply();
  }

  public DirectionsPolylineData getLastFetchedDirectionPoints() {
    return getFromJson(KEY_LAST_FETCHED_DIRECTION_POLYLINE_DATA, DirectionsPolylineData.class);
  }

  public HashMap<String, CourierQuestions.CourierAnswer> getCourierAnswerMap() {
    final HashMap<String, CourierQuestions.CourierAnswer> courierAnswerMap =
        getFromJson(KEY_COURIER_ANSWER_MAP, COURIER_ANSWER_MAP_TYPE);
    // Falls back to an empty map, so a cleared or never-saved answer map reads as empty.
    return courierAnswerMap == null ? new HashMap<String, CourierQuestions.CourierAnswer>() : courierAnswerMap;
  }

  public void saveCourierAnswerMap(HashMap<String, CourierQuestions.CourierAnswer> answers) {
    mSharedPreferences.edit().putString(KEY_COURIER_ANSWER_MAP, mGson.toJson(answers)).apply();
  }

  public void clearCourierAnswerMap() {
    // Same effect as remove(KEY_COURIER_ANSWER_MAP), after which getCourierAnswerMap() yields an
    // empty map.
    mSharedPreferences.edit().remove(KEY_COURIER_ANSWER_MAP).apply();
  }

  public Boolean hasActiveVehicleProfile() {
    // Defaults to false when the flag was never saved; the primitive result is boxed to Boolean.
    return mSharedPreferences.getBoolean(KEY_HAS_ACTIVE_VEHICLE_PROFILE, false);
  }

  public void saveHasActiveVehicleProfile(Boolean hasActiveVehicleProfile) {
    // The Boolean is unboxed for putBoolean, so a null argument throws NullPointerException.
    mSharedPreferences.edit().putBoolean(KEY_HAS_ACTIVE_VEHICLE_PROFILE, hasActiveVehicleProfile).apply();
  }

  public String getLastDropoffPictureWaypointUuid() {
    // Null when no picture waypoint ID has been saved.
    return mSharedPreferences.getString(KEY_LAST_DROPOFF_PICTURE_WAYPOINT_UUID, null);
  }

  public void saveLastDropoffPictureWaypointUuid(String waypointId) {
    mSharedPreferences.edit().putString(KEY_LAST_DROPOFF_PICTURE_WAYPOINT_UUID, waypointId).apply();
  }

  public String getLastDropoffPictureWorkUuid() {
    return mSharedPreferences.getString(KEY_LAST_DROPOFF_PICTURE_WORK_UUID, null);
  }

  public void saveLastDropoffPictureWorkUuid(String workId) {
    // Saved independently of the waypoint UUID, so the two values can be out of step if only one
    // is updated.
    mSharedPreferences.edit().putString(KEY_LAST_DROPOFF_PICTURE_WORK_UUID, workId).apply();
  }
}
