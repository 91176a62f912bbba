// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.factories.AppboyModalViewFactory (the registry does not serve the Appboy SDK): shows the message's text.
package com.appboy.ui.inappmessage.factories;

public class AppboyModalViewFactory extends TextMessageViewFactory {
}
