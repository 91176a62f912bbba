// Stand-in for the Appboy SDK's com.appboy.models.MessageButton (the registry does not serve the Appboy SDK).
package com.appboy.models;

public class MessageButton {
    private final String text;

    public MessageButton(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
