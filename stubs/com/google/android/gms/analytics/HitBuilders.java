// Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics.HitBuilders): builds
// the parameter map of a screen-view hit for the local Tracker stand-in.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {

        public Map<String, String> build() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("hitType", "appview");
            return params;
        }
    }
}
