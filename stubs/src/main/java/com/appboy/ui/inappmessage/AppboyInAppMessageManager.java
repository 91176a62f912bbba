// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.AppboyInAppMessageManager (the registry does not serve the Appboy SDK): keeps the custom factory and listener; no message arrives.
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager instance = new AppboyInAppMessageManager();

    private IInAppMessageViewFactory customInAppMessageViewFactory;
    private IInAppMessageManagerListener customInAppMessageManagerListener;

    public static AppboyInAppMessageManager getInstance() {
        return instance;
    }

    public void setCustomInAppMessageViewFactory(IInAppMessageViewFactory factory) {
        customInAppMessageViewFactory = factory;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        customInAppMessageManagerListener = listener;
    }
}
