// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.InAppMessageCloser (the registry does not serve the Appboy SDK).
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {
}
