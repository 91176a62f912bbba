// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.InAppMessageOperation (the registry does not serve the Appboy SDK).
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW, DISPLAY_LATER, DISCARD
}
