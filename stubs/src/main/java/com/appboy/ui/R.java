// Stand-in for the Appboy SDK's resource class com.appboy.ui.R (the registry does not serve the Appboy SDK): its ids are the app's merged ids.
package com.appboy.ui;

public final class R {
    public static final class id {
        public static final int title = com.jalnolin.android.courier.R.id.title;
    }
}
