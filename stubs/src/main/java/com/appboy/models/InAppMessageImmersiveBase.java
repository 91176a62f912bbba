// Stand-in for the Appboy SDK's com.appboy.models.InAppMessageImmersiveBase (the registry does not serve the Appboy SDK).
package com.appboy.models;

import java.util.ArrayList;
import java.util.List;

public abstract class InAppMessageImmersiveBase extends InAppMessageBase {
    private List<MessageButton> messageButtons = new ArrayList<>();

    public List<MessageButton> getMessageButtons() {
        return messageButtons;
    }

    public void setMessageButtons(List<MessageButton> messageButtons) {
        this.messageButtons = messageButtons;
    }
}
