/*
 * Declares both sides of one menu's channel list, ChannelFragment as View and ChannelPresenter as
 * Presenter. Through the View the presenter adds each channel with the show method for its type,
 * shows after-hours text and waiting times, and for a selection starts an in-app call, phone
 * number input, a callback, a chat or an email. The view also answers the presenter's questions:
 * whether it is active, whether an email app exists and whether the network is good enough.
 * onPermissionResult receives the menu id, which the fragment passes as the permission request
 * code.
 */
package co.lorbemex.android.app.channel;

import co.lorbemex.android.clean.entity.menu.channel.Channel;
import co.lorbemex.android.clean.entity.menu.channel.ChatChannel;
import co.lorbemex.android.clean.entity.menu.channel.EmailChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceCallbackChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceDeflectedChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceInAppChannel;
import co.lorbemex.android.clean.entity.menu.channel.VoiceScheduledChannel;
import co.lorbemex.android.data.constant.CallCreateType;

/**
 * Contract between the channel list of one menu and ChannelPresenter.
 */
public final class ChannelContract {

    public interface View {

        boolean isActive();

        void showErrorMessage();

        void finish();

        void showPermissionDenied();

        void goBack();

        void startInAppCall(int menuId, String target);

        void startPhoneCall(CallCreateType createType, String number, boolean preventDirectPstnCall);

        void openEmail(String email, String title);

        void close();

        void startCallback(boolean placeholder);

        void startChat(int menuId);

        void showEmailUnavailable();

        boolean canSendEmail();

        /**
         * In ChannelFragment, a threshold of 0 or below counts as sufficient without looking at
         * the network.
         */
        boolean isNetworkSufficient(double sensitivityThreshold);

        void setVoiceCallWaitingTime(int waitingTime);

        void setChatWaitingTime(int waitingTime);

        void showAfterHoursMessage(String title, String message);

        void showMenuPath(String path);

        void showEmailChannel(EmailChannel channel);

        void showChatChannel(ChatChannel channel);

        void showVoiceInAppChannel(VoiceInAppChannel channel);

        void showVoiceScheduledChannel(VoiceScheduledChannel channel);

        void showVoiceCallbackChannel(VoiceCallbackChannel channel);

        void showVoiceDeflectedChannel(VoiceDeflectedChannel channel);
    }

    public interface Presenter {

        void start();

        void onPermissionResult(int menuId);

        void selectChannel(Channel channel);
    }

    private ChannelContract() {
    }
}
