// Stand-in for the Appboy SDK's com.appboy.Appboy (the registry does not serve the Appboy SDK), and for Braze's server,
// which can't be had: it holds the news feed cards and in-app messages that the server would send, none unless a caller
// hands them in (serverSends, the one way in, as the server's push would); a refresh from the cache hands the held cards
// to the feed's subscribers, and an in-app message goes to the in-app message manager to be shown.
package com.appboy;

import android.content.Context;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.IInAppMessage;
import com.appboy.models.cards.Card;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;

import java.util.ArrayList;
import java.util.List;

public class Appboy {
    private static Appboy instance;

    /** The app whose Appboy this is: one per app (a test JVM starts several). */
    private final Context application;
    private final List<IEventSubscriber<FeedUpdatedEvent>> feedSubscribers = new ArrayList<>();
    private final List<Card> feedCards = new ArrayList<>();

    private Appboy(Context application) {
        this.application = application;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new Appboy(context.getApplicationContext());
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

    /** Hands every feed subscriber the held (cached) feed cards. */
    public void requestFeedRefreshFromCache() {
        FeedUpdatedEvent event = new FeedUpdatedEvent(new ArrayList<>(feedCards), true);
        for (IEventSubscriber<FeedUpdatedEvent> subscriber : new ArrayList<>(feedSubscribers)) {
            subscriber.trigger(event);
        }
    }

    /** What Braze's server sends: a news feed card, held for the feed. */
    public void serverSends(Card card) {
        feedCards.add(card);
    }

    /** What Braze's server sends: an in-app message, which the in-app message manager shows. */
    public void serverSends(IInAppMessage inAppMessage) {
        AppboyInAppMessageManager.getInstance().addInAppMessage(inAppMessage);
    }
}
