// Stand-in for the Appboy SDK's com.appboy.models.cards.Card (the registry does not serve the Appboy SDK).
package com.appboy.models.cards;

import java.util.Map;

public class Card {
    private final Map<String, String> extras;
    private boolean read;

    public Card(Map<String, String> extras) {
        this.extras = extras;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isRead() {
        return read;
    }

    public void setIsRead(boolean read) {
        this.read = read;
    }
}
