/*
 * Pairs the incoming-call screen with its presenter: the presenter drives the view through
 * IncomingCallView, and the view reports accept, dismiss and schedule events back through
 * IncomingCallPresenter. subscribeToSdkEvents tells the presenter whether the view can still be
 * updated.
 */
package co.lorbemex.android.activity.incomingcall;

import co.lorbemex.android.clean.presentation.BasePresenter;
import co.lorbemex.android.clean.presentation.BaseView;

public final class IncomingCallContract {

    public interface IncomingCallView extends BaseView {

        boolean subscribeToSdkEvents();

        void acceptCall(int callId);

        void setButtonsEnabled(boolean enabled);

        void showAgentName(String name);

        void hideAgentName();

        void showConnectError();

        void openScheduleTimePicker();

        void updateRingerMode();

        void dismiss();
    }

    public interface IncomingCallPresenter extends BasePresenter {

        void onCallDismissed();

        void onCallAccepted();

        void onScheduleChosen();
    }
}
