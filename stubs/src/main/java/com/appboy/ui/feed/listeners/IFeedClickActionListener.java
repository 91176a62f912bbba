// Stand-in for the Appboy SDK's com.appboy.ui.feed.listeners.IFeedClickActionListener (the registry does not serve the Appboy SDK).
package com.appboy.ui.feed.listeners;

import android.content.Context;

import com.appboy.models.cards.Card;
import com.appboy.ui.actions.IAction;

public interface IFeedClickActionListener {
    boolean onFeedCardClicked(Context context, Card card, IAction cardAction);
}
