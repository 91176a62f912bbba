// Stand-in for the Appboy SDK's com.appboy.models.InAppMessageSlideup (the registry does not serve the Appboy SDK).
package com.appboy.models;

public class InAppMessageSlideup extends InAppMessageBase {
}
