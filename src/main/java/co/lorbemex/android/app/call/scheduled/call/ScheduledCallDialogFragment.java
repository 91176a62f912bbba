/*
 * Shows a confirmation dialog for an existing scheduled call and passes its buttons and a local
 * call broadcast to a ScheduledCallPresenter built in onCreate. While resumed, the fragment asks
 * the presenter to load the call and listens for broadcasts with the ConnectCall action. It stops
 * listening on pause. The presenter answers through the View methods: it fills in the description
 * and reveals the two buttons, opens the time picker, or finishes the host activity. Requests for
 * a new schedule, or news of a connected call, go to the host activity, which must implement
 * OnScheduledCallListener.
 */
package co.lorbemex.android.app.call.scheduled.call;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.incomingcall.UjetScheduleTimePickerActivity;
import co.lorbemex.android.app.CallLifecycle;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallAction;
import co.lorbemex.android.data.constant.CallType;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

public class ScheduledCallDialogFragment extends BaseDialogFragment implements ScheduledCallContract.View {

    private ScheduledCallContract.Presenter presenter;
    private TextView descriptionView;
    private FancyButton negativeButton;
    private FancyButton positiveButton;

    /**
     * Handles the ConnectCall local broadcast. Only broadcasts whose callType extra maps to
     * CallType.Scheduled are passed on, and the presenter closes the dialog only if the callId
     * matches the stored call.
     */
    private BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String callType = intent.getStringExtra("callType");

            if (CallType.fromValue(callType) == CallType.Scheduled) {

                // A broadcast without a callId yields 0, and that 0 must then equal the stored
                // call's id for anything to close.
                final int callId = intent.getIntExtra("callId", 0);

                presenter.onCallEnded(callId);
            }
        }
    };
    /**
     * Set from the host activity in onAttach. Both onReschedule and onCallConnected call it, so
     * both depend on onAttach having run.
     */
    private OnScheduledCallListener listener;

    /**
     * Implemented by the host activity to start a new scheduled-call flow. This fragment calls it
     * both when the call must be rescheduled and when the call is already connecting or connected.
     */
    static interface OnScheduledCallListener {
        void onScheduledCallRequested();
    }

    @Keep
    public ScheduledCallDialogFragment() {
        // Required empty public constructor
    }

    public static ScheduledCallDialogFragment newInstance() {
        return new ScheduledCallDialogFragment();
    }

    @Override
    public void showDescription(String description) {
        // Renders the text as HTML and drops the centered gravity that onCreateDialog set for the
        // loading text, once real content arrives.
        descriptionView.setText(Html.fromHtml(description));
        descriptionView.setGravity(Gravity.NO_GRAVITY);
    }

    /**
     * The presenter uses this as an attached check before opening the time picker. It reports
     * whether the fragment is added and nothing about a title.
     */
    @Override
    public boolean updateTitle() {
        return isAdded();
    }

    @Override
    public void dismissDialog() {
        // Finishing the host activity takes the dialog with it, so the fragment dismisses itself
        // only when it is detached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        } else {
            dismiss();
        }
    }

    @Override
    public void updateDescription() {
        // The host is cast to BaseActivity, so any other host type throws here. Call lifecycle
        // state is reset before the time picker activity is started.
        BaseActivity activity = (BaseActivity) getActivity();

        if (activity == null) {
            return;
        }
        CallLifecycle.reset(activity);

        UjetScheduleTimePickerActivity.startPicker(activity);
    }

    @Override
    public void updateHeaderVisibility() {
        // Both buttons start invisible in onCreateDialog and appear here once the presenter has a
        // call in a waiting status, or when the user presses Cancel.
        negativeButton.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReschedule() {
        listener.onScheduledCallRequested();
    }

    @Override
    public void onCallConnected() {
        listener.onScheduledCallRequested();
    }

    @Override
    public void closeDialog() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnScheduledCallListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " should implement " + OnScheduledCallListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter keeps this fragment as its view, the shared LocalRepository, and the value
        // from getSettings() in its API service position. It must exist before onResume calls
        // loadCall.
        presenter = new ScheduledCallPresenter(getContext(), this,
                LocalRepository.getInstance(getContext(), InternalComponents.getSerializer()), getSettings());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the scheduled-call layout, a wrap-content height, centered gravity and
        // no exit button, so the user leaves through the two buttons or through the presenter.
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_scheduled_call;
        DialogBuilder titleBuilder = builder.setTitleRes(R.string.ujet_scheduled_call_confirm_title);
        titleBuilder.height = WRAP_CONTENT;
        DialogBuilder exitBuilder = titleBuilder.setExitButtonVisible(false);
        exitBuilder.gravity = Gravity.CENTER;
        Dialog dialog = exitBuilder.build();

        descriptionView = (TextView) dialog.findViewById(R.id.schedule_description);
        ViewStyler.applyDescriptionStyle(getThemeProvider(), descriptionView);
        // Until the presenter answers, the description shows the loading text centered, and
        // showDescription then replaces it.
        descriptionView.setText(getActivity().getString(R.string.ujet_common_loading));
        descriptionView.setGravity(Gravity.CENTER);

        negativeButton = (FancyButton) dialog.findViewById(R.id.buttonNagative);
        negativeButton.setVisibility(View.INVISIBLE);
        styleSecondaryButton(negativeButton);
        // Cancel marks the call as cancelled by the end user on the server, then asks the host to
        // start a new schedule.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCancelClicked();
            }
        });

        positiveButton = (FancyButton) dialog.findViewById(R.id.buttonPositive);
        positiveButton.setVisibility(View.INVISIBLE);
        styleButton(positiveButton);
        // The positive button only finishes the host activity and leaves the call scheduled.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClose();
            }
        });

        return dialog;
    }

    @Override
    public void onPause() {
        // This unregister pairs with the register in onResume, so broadcasts are handled only
        // while the fragment is resumed.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(callReceiver);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The call is reloaded on every resume, so the status comes from the server each time the
        // dialog returns to the foreground.
        presenter.loadCall();

        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(callReceiver,
                    new IntentFilter(CallAction.ConnectCall.action));
        }
    }
}
