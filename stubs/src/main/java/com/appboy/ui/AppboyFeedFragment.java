// Stand-in for the Appboy SDK's com.appboy.ui.AppboyFeedFragment (the registry does not serve the Appboy SDK): lists the news feed's cards, of which there are none.
package com.appboy.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.appboy.models.cards.Card;

import java.util.ArrayList;

public class AppboyFeedFragment extends ListFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(new ArrayAdapter<Card>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>()));
    }
}
