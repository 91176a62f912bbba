// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.factories.AppboyHtmlFullViewFactory (the registry does not serve the Appboy SDK): shows the message's text.
package com.appboy.ui.inappmessage.factories;

import com.appboy.ui.inappmessage.listeners.AppboyInAppMessageWebViewClientListener;

public class AppboyHtmlFullViewFactory extends TextMessageViewFactory {
    private final AppboyInAppMessageWebViewClientListener webViewClientListener;

    public AppboyHtmlFullViewFactory(AppboyInAppMessageWebViewClientListener webViewClientListener) {
        this.webViewClientListener = webViewClientListener;
    }
}
