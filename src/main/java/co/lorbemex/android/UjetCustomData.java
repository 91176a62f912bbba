package co.lorbemex.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Unsigned custom data sent with a call or chat: key to {"label", "value"} entries.
 */
public class UjetCustomData {

    private final Map<String, Map<String, Object>> data = new HashMap<>();

    public Map<String, Map<String, Object>> getData() {
        return data;
    }
}
