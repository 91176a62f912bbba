// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.factories.AppboyFullViewFactory (the registry does not serve the Appboy SDK): shows the message's text.
package com.appboy.ui.inappmessage.factories;

public class AppboyFullViewFactory extends TextMessageViewFactory {
}
