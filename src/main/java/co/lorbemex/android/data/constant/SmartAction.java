package co.lorbemex.android.data.constant;

/**
 * Requests an agent sends to the end user's device (push type "request_" + type).
 */
public enum SmartAction {
    PHOTO("photo"),
    SCREENSHOT("screenshot"),
    SCREENSHOT_PREVIEW("screenshot_preview"),
    VIDEO("video"),
    VERIFY("verification"),
    TEXT("text");

    public final String type;

    SmartAction(String type) {
        this.type = type;
    }

    /**
     * The action of a push type such as "request_photo"; null for an unknown type.
     */
    public static SmartAction fromType(String pushType) {
        for (SmartAction action : values()) {
            if (("request_" + action.type).equals(pushType)) {
                return action;
            }
        }
        return null;
    }
}
