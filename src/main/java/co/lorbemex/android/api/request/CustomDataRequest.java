package co.lorbemex.android.api.request;

import co.lorbemex.android.libs.c.c;

import java.util.Map;

/**
 * Custom data: the host app's signed token, or its unsigned key to {"label", "value"} map.
 */
public class CustomDataRequest {

    @c(a = "signed")
    public String signed;

    @c(a = "data")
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
