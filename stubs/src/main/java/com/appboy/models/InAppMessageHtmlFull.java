// Stand-in for the Appboy SDK's com.appboy.models.InAppMessageHtmlFull (the registry does not serve the Appboy SDK).
package com.appboy.models;

public class InAppMessageHtmlFull extends InAppMessageBase {
}
