// Stand-in for the Appboy SDK's com.appboy.ui.inappmessage.IInAppMessageImmersiveView (the registry does not serve the Appboy SDK).
package com.appboy.ui.inappmessage;

import android.view.View;

import java.util.List;

public interface IInAppMessageImmersiveView {
    View getMessageClickableView();

    View getMessageCloseButtonView();

    List<View> getMessageButtonViews();
}
