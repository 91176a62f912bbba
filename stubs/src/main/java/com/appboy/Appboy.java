// Stand-in for the Appboy SDK's com.appboy.Appboy (the registry does not serve the Appboy SDK): no server; the news feed is empty and refreshes tell the subscribers so.
package com.appboy;

import android.content.Context;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Appboy {
    private static Appboy instance;

    private final List<IEventSubscriber<FeedUpdatedEvent>> feedSubscribers = new ArrayList<>();

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public void subscribeToFeedUpdates(IEventSubscriber<FeedUpdatedEvent> subscriber) {
        feedSubscribers.add(subscriber);
    }

    public <T> void removeSingleSubscription(IEventSubscriber<T> subscriber, Class<T> eventClass) {
        if (eventClass == FeedUpdatedEvent.class) {
            feedSubscribers.remove(subscriber);
        }
    }

    /** Hands every feed subscriber the (empty) cached feed. */
    public void requestFeedRefreshFromCache() {
        FeedUpdatedEvent event = new FeedUpdatedEvent(Collections.emptyList(), true);
        for (IEventSubscriber<FeedUpdatedEvent> subscriber : new ArrayList<>(feedSubscribers)) {
            subscriber.trigger(event);
        }
    }
}
