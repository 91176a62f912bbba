package com.jalnolin.android.courier.analytics;

public final class R {

    private R() {
        // hide
    }

    public static final class string {
        public static final int app_name = 2131820665;

        private string() {
            // hide
        }
    }
}
