// Stand-in for the Appboy SDK's com.appboy.ui.feed.AppboyFeedManager (the registry does not serve the Appboy SDK).
package com.appboy.ui.feed;

import com.appboy.ui.feed.listeners.IFeedClickActionListener;

public class AppboyFeedManager {
    private static final AppboyFeedManager instance = new AppboyFeedManager();

    private IFeedClickActionListener feedCardClickActionListener;

    public static AppboyFeedManager getInstance() {
        return instance;
    }

    public void setFeedCardClickActionListener(IFeedClickActionListener listener) {
        feedCardClickActionListener = listener;
    }

    public IFeedClickActionListener getFeedCardClickActionListener() {
        return feedCardClickActionListener;
    }
}
