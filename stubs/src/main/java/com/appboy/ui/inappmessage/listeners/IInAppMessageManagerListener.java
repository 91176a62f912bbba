// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener (the registry does not serve the Appboy SDK).
package com.appboy.ui.inappmessage.listeners;

import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.InAppMessageOperation;

/**
 * Of these callbacks, the stub manager calls only beforeInAppMessageDisplayed.
 */
public interface IInAppMessageManagerListener {
    boolean onInAppMessageReceived(IInAppMessage inAppMessage);

    InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage);

    boolean onInAppMessageClicked(IInAppMessage inAppMessage, InAppMessageCloser inAppMessageCloser);

    boolean onInAppMessageButtonClicked(MessageButton button, InAppMessageCloser inAppMessageCloser);

    void onInAppMessageDismissed(IInAppMessage inAppMessage);
}
