// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.IInAppMessageViewFactory (the registry does not serve the Appboy SDK).
package com.appboy.ui.inappmessage;

import android.app.Activity;
import android.view.View;

import com.appboy.models.IInAppMessage;

public interface IInAppMessageViewFactory {
    View createInAppMessageView(Activity activity, IInAppMessage inAppMessage);
}
