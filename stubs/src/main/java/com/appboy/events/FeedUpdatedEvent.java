// Stand-in for the Appboy SDK's com.appboy.events.FeedUpdatedEvent (the registry does not serve the Appboy SDK).
package com.appboy.events;

import com.appboy.models.cards.Card;

import java.util.List;

public class FeedUpdatedEvent {
    private final List<Card> feedCards;
    private final boolean fromOfflineStorage;

    public FeedUpdatedEvent(List<Card> feedCards, boolean fromOfflineStorage) {
        this.feedCards = feedCards;
        this.fromOfflineStorage = fromOfflineStorage;
    }

    public List<Card> getFeedCards() {
        return feedCards;
    }

    public boolean isFromOfflineStorage() {
        return fromOfflineStorage;
    }

    public int getUnreadCardCount() {
        int unread = 0;
        for (Card card : feedCards) {
            if (!card.isRead()) {
                unread++;
            }
        }
        return unread;
    }
}
