/*
 * Chooses the view for each in-app message. A modal message whose "custom_ui" extra equals "v0",
 * in any letter case, is inflated into PMCustomInAppModalView and filled from the message. Every
 * other full, HTML full, modal or slideup message goes to the matching stock Appboy factory. A
 * message of any other type gets a null view.
 */
package com.jalnolin.android.courier.analytics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.appboy.models.IInAppMessage;
import com.appboy.models.InAppMessageFull;
import com.appboy.models.InAppMessageHtmlFull;
import com.appboy.models.InAppMessageModal;
import com.appboy.models.InAppMessageSlideup;
import com.appboy.models.MessageButton;
import com.appboy.ui.inappmessage.IInAppMessageViewFactory;
import com.appboy.ui.inappmessage.factories.AppboyFullViewFactory;
import com.appboy.ui.inappmessage.factories.AppboyHtmlFullViewFactory;
import com.appboy.ui.inappmessage.factories.AppboyModalViewFactory;
import com.appboy.ui.inappmessage.factories.AppboySlideupViewFactory;
import com.appboy.ui.inappmessage.listeners.AppboyInAppMessageWebViewClientListener;

import java.util.List;
import java.util.Map;

import org.jetbrains.anko.ContextUtilsKt;

public class PMInAppMessageViewFactory implements IInAppMessageViewFactory {
    @Override
    public View createInAppMessageView(Activity activity, IInAppMessage inAppMessage) {
        // Stays null when the message matches none of the four types below.
        View view = null;
        if (requireCustomization(inAppMessage)) {
            view = setupModalView(activity, (InAppMessageModal) inAppMessage);
        } else {
            IInAppMessageViewFactory stockFactory = null;
            // A new stock factory is built on each call. The HTML one is given a new web view
            // client listener.
            if (inAppMessage instanceof InAppMessageFull) {
                stockFactory = new AppboyFullViewFactory();
            } else if (inAppMessage instanceof InAppMessageHtmlFull) {
                stockFactory = new AppboyHtmlFullViewFactory(
                        new AppboyInAppMessageWebViewClientListener()
                );
            } else if (inAppMessage instanceof InAppMessageModal) {
                stockFactory = new AppboyModalViewFactory();
            } else if (inAppMessage instanceof InAppMessageSlideup) {
                stockFactory = new AppboySlideupViewFactory();
            }

            if (stockFactory != null) {
                view = stockFactory.createInAppMessageView(activity, inAppMessage);
            }
        }
        return view;
    }

    /**
     * For example, "V0" and "v0" return true, while "v1" or a missing key return false. A message
     * that is not a modal always returns false.
     */
    private boolean requireCustomization(IInAppMessage message) {
        if (message instanceof InAppMessageModal) {
            InAppMessageModal modal = (InAppMessageModal) message;
            Map<String, String> extras = modal.getExtras();
            if (extras.containsKey("custom_ui") && extras.get("custom_ui").equalsIgnoreCase("v0")) {
                return true;
            }
        }

        return false;
    }

    private PMCustomInAppModalView setupModalView(Activity activity,
                                                  InAppMessageModal modal) {
        // The content view is used as the parent only for layout parameters. Because attachToRoot
        // is false, inflate returns the new view instead of the parent. The parent is null when
        // the content view is not a ViewGroup. The cast requires the layout's root to be a
        // PMCustomInAppModalView.
        View parentView = ContextUtilsKt.getContentView(activity);
        ViewGroup parent = null;
        if (parentView instanceof ViewGroup) {
            parent = (ViewGroup) parentView;
        }
        PMCustomInAppModalView messageView = (PMCustomInAppModalView) activity.getLayoutInflater()
                .inflate(com.jalnolin.android.courier.R.layout.custom_in_app_message_view, parent, false
                );

        messageView.setMessageBody(modal.getMessage());

        // The local image URL wins over the remote one. When both are null, no image is set.
        if (modal.getLocalImageUrl() != null) {
            messageView.setImageUrl(modal.getLocalImageUrl());
        } else if (modal.getImageUrl() != null) {
            messageView.setImageUrl(modal.getImageUrl());
        }

        Map<String, String> extras = modal.getExtras();
        // The dismiss text is changed only when the extra is present; otherwise the layout's own
        // text stays.
        if (extras.containsKey("dismiss_button")) {
            messageView.setDismissButtonText(extras.get("dismiss_button"));
        }

        List<MessageButton> messageButtons = modal.getMessageButtons();
        if (messageButtons != null && messageButtons.size() > 0) {
            // With two buttons, index 1 becomes the negative button and index 0 the positive one.
            // With one button, it becomes the positive one. Three or more buttons match no case,
            // so no button text is set.
            switch (messageButtons.size()) {
                case 2:
                    MessageButton negativeButton = messageButtons.get(1);
                    messageView.setNegativeButtonText(negativeButton.getText());
                    // fall through: two buttons also need the positive one
                case 1:
                MessageButton positiveButton = messageButtons.get(0);
                messageView.setPositiveButtonText(positiveButton.getText());
            }
        }

        return messageView;
    }
}
