// Stand-in for the Appboy SDK's com.appboy.models.InAppMessageModal (the registry does not serve the Appboy SDK).
package com.appboy.models;

public class InAppMessageModal extends InAppMessageImmersiveBase {
}
