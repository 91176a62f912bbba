// Stand-in for the Appboy SDK's com.appboy.models.IInAppMessage (the registry does not serve the Appboy SDK).
package com.appboy.models;

import java.util.Map;

public interface IInAppMessage {
    String getMessage();

    Map<String, String> getExtras();
}
