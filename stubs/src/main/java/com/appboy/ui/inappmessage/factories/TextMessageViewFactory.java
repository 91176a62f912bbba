// Stand-in for the Appboy SDK's stock in-app message view factories (the registry does not serve the Appboy SDK): shows the message's text.
package com.appboy.ui.inappmessage.factories;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.IInAppMessageViewFactory;

abstract class TextMessageViewFactory implements IInAppMessageViewFactory {
    @Override
    public View createInAppMessageView(Activity activity, IInAppMessage inAppMessage) {
        TextView view = new TextView(activity);
        view.setText(inAppMessage.getMessage());
        return view;
    }
}
