// Stand-in for the Appboy SDK's com.appboy.models.cards.Card (the registry does not serve the Appboy SDK): a news feed
// card with its title, description and extras.
package com.appboy.models.cards;

import java.util.Map;

public class Card {
    private final String title;
    private final String description;
    private final Map<String, String> extras;
    private boolean read;

    public Card(String title, String description, Map<String, String> extras) {
        this.title = title;
        this.description = description;
        this.extras = extras;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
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
