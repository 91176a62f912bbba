package co.lorbemex.android.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Custom data: the host app's signed token, or its unsigned key to {"label", "value"} map.
 */
public class CustomDataRequest {

    @SerializedName("signed")
    public String signed;

    @SerializedName("data")
    public Map<String, Map<String, Object>> data;

    public static CustomDataRequest of(String token) {
        CustomDataRequest request = new CustomDataRequest();
        request.signed = token;
        return request;
    }

    public static CustomDataRequest of(Map<String, Map<String, Object>> data) {
        CustomDataRequest request = new CustomDataRequest();
        request.data = data;
        return request;
    }
}
