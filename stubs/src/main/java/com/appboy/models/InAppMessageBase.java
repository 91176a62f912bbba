// Stand-in for the Appboy SDK's com.appboy.models.InAppMessageBase (the registry does not serve the Appboy SDK).
package com.appboy.models;

import java.util.HashMap;
import java.util.Map;

public abstract class InAppMessageBase implements IInAppMessage {
    private String message;
    private Map<String, String> extras = new HashMap<>();
    private String imageUrl;
    private String localImageUrl;

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }
}
