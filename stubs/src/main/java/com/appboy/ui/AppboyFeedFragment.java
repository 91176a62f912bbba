// Stand-in for the Appboy SDK's com.appboy.ui.AppboyFeedFragment (the registry does not serve the Appboy SDK): lists the
// news feed's cards (title, description) from the feed's updates; a tap on a card goes to AppboyFeedManager's click
// listener with the card.
package com.appboy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.appboy.Appboy;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;
import com.appboy.ui.feed.AppboyFeedManager;

/**
 * Lists each card as a two-line row of title and description, filled from the feed update that
 * follows the subscription and cache refresh in onViewCreated. A tap always passes a null card
 * action to the listener.
 */
public class AppboyFeedFragment extends ListFragment {
    private final IEventSubscriber<FeedUpdatedEvent> feedSubscriber = event ->
            setListAdapter(new ArrayAdapter<Card>(requireContext(), android.R.layout.simple_list_item_2,
                    android.R.id.text1, event.getFeedCards()) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                    ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getDescription());
                    return view;
                }
            });

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Appboy.getInstance(requireContext()).subscribeToFeedUpdates(feedSubscriber);
        Appboy.getInstance(requireContext()).requestFeedRefreshFromCache();
    }

    @Override
    public void onDestroyView() {
        Appboy.getInstance(requireContext()).removeSingleSubscription(feedSubscriber, FeedUpdatedEvent.class);
        super.onDestroyView();
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        AppboyFeedManager.getInstance().getFeedCardClickActionListener()
                .onFeedCardClicked(requireContext(), (Card) list.getItemAtPosition(position), null);
    }
}
