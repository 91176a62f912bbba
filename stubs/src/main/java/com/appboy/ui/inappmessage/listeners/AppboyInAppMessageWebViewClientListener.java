// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.listeners.AppboyInAppMessageWebViewClientListener (the registry does not serve the Appboy SDK).
package com.appboy.ui.inappmessage.listeners;

public class AppboyInAppMessageWebViewClientListener {
}
