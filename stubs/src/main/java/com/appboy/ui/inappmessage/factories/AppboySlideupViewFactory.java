// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.factories.AppboySlideupViewFactory (the registry does not serve the Appboy SDK): shows the message's text.
package com.appboy.ui.inappmessage.factories;

public class AppboySlideupViewFactory extends TextMessageViewFactory {
}
