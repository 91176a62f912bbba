// Stand-in for the Appboy SDK's com.appboy.models.InAppMessageFull (the registry does not serve the Appboy SDK).
package com.appboy.models;

public class InAppMessageFull extends InAppMessageImmersiveBase {
}
