// Stand-in for the AppsFlyer SDK's internal class com.appsflyer.p (the registry does not serve the AppsFlyer SDK): holds the callback interface that the project's AppsFlyerLib$1 implements.
package com.appsflyer;

import java.util.Map;

public class p {
    public interface a {
        void ˋ(String error);

        void ˎ(Map<String, String> map);
    }
}
