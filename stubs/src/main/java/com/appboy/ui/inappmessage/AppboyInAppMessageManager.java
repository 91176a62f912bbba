// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.AppboyInAppMessageManager (the registry does not serve the
// Appboy SDK): keeps the custom view factory and listener; an in-app message that Appboy receives goes first to the
// listener's beforeInAppMessageDisplayed and, on DISPLAY_NOW, is shown in the activity on screen (registered by
// AppboyLifecycleCallbackListener) with the view the custom factory makes; one that arrives with no activity on screen
// waits for the next.
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.view.ViewGroup;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

import java.util.ArrayDeque;
import java.util.Deque;

public class AppboyInAppMessageManager {
    private static final AppboyInAppMessageManager instance = new AppboyInAppMessageManager();

    private IInAppMessageViewFactory customInAppMessageViewFactory;
    private IInAppMessageManagerListener customInAppMessageManagerListener;
    private final Deque<IInAppMessage> inAppMessages = new ArrayDeque<>();
    private Activity activity;

    public static AppboyInAppMessageManager getInstance() {
        return instance;
    }

    public void setCustomInAppMessageViewFactory(IInAppMessageViewFactory factory) {
        customInAppMessageViewFactory = factory;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        customInAppMessageManagerListener = listener;
    }

    public void registerInAppMessageManager(Activity activity) {
        this.activity = activity;
        requestDisplayInAppMessage();
    }

    public void unregisterInAppMessageManager(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void addInAppMessage(IInAppMessage inAppMessage) {
        inAppMessages.add(inAppMessage);
        requestDisplayInAppMessage();
    }

    private void requestDisplayInAppMessage() {
        if (activity == null || inAppMessages.isEmpty()) {
            return;
        }
        IInAppMessage inAppMessage = inAppMessages.poll();
        if (customInAppMessageManagerListener.beforeInAppMessageDisplayed(inAppMessage) == InAppMessageOperation.DISPLAY_NOW) {
            ((ViewGroup) activity.findViewById(android.R.id.content))
                    .addView(customInAppMessageViewFactory.createInAppMessageView(activity, inAppMessage));
        }
    }
}
