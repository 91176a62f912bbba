package co.lorbemex.android.clean.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The SDK's JSON layer (Gson). A field annotated @SerializedName("name") is read and written
 * under that name; other fields keep their Java name. transient fields are skipped.
 */
public final class DataSource2 {

    private static DataSource2 instance;

    private final Gson gson;

    public DataSource2() {
        gson = new Gson();
    }

    public static synchronized DataSource2 getInstance() {
        if (instance == null) {
            instance = new DataSource2();
        }
        return instance;
    }

    /**
     * Parses json into type; null for null, empty or unparsable text.
     */
    public <T> T get(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    public String toPayload(Object payload) {
        return gson.toJson(payload);
    }
}
