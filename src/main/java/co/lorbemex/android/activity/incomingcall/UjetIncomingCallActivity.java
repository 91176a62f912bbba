/*
 * Full-screen incoming-call activity that implements IncomingCallView for ScheduledCallPresenter.
 * onCreate builds the themed layout, wires accept and dismiss to the presenter, keeps the screen
 * on and registers a ringer-mode receiver; onResume calls presenter.start() each time. Alerts
 * follow the device ringer mode: updateRingerMode starts vibration or the default ringtone, and
 * the receiver restarts them when the mode changes, but only while receiverActive is set.
 * Accepting, rescheduling and dismissing all stop alerts and finish through CallLifecycle, and
 * onDestroy disarms the presenter's timeout via onScheduleChosen.
 */
package co.lorbemex.android.activity.incomingcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.app.CallLifecycle;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.menu.presenter.RescheduleTask;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.service.UjetCallService;

public class UjetIncomingCallActivity extends BaseActivity implements IncomingCallContract.IncomingCallView {

    @SuppressWarnings("unused")
    @Keep
    public UjetIncomingCallActivity() {
        super();
    }

    /**
     * Can be started from any context, hence NEW_TASK; REORDER_TO_FRONT brings a running instance
     * forward instead of stacking another. The id travels as the call_id extra, which onCreate
     * reads with 0 as the default.
     */
    public static void startIncomingCall(Context context, int callId) {
        Intent intent = new Intent(context, UjetIncomingCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("call_id", callId);
        context.startActivity(intent);
    }

    IncomingCallContract.IncomingCallPresenter presenter;

    private TextView agentName;

    private ImageButton acceptButton;
    private ImageButton dismissButton;

    /**
     * True only while an alert mode has been applied: onRingerModeChanged sets it and stopAlerts
     * clears it. Ringer broadcasts before the first updateRingerMode, or after the alerts were
     * stopped, are therefore ignored.
     */
    private boolean receiverActive;
    private Vibrator vibrator;
    private Ringtone ringtone;

    private final BroadcastReceiver ringerModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!receiverActive) {
                return;
            }

            // Current alerts are stopped before the new mode is applied, so vibration and ringtone
            // never run together.
            stopAlerts();

            int ringerMode = intent.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1);
            // An intent without the mode extra (-1) leaves the alerts off and receiverActive
            // false.
            if (ringerMode != -1) {
                onRingerModeChanged(ringerMode);
            }
        }
    };

    private void onRingerModeChanged(int ringerMode) {
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_VIBRATE: {
                startVibration();
                break;
            }
            case AudioManager.RINGER_MODE_NORMAL: {
                startRingtone();
                break;
            }
            // Silent mode plays nothing, but receiverActive is still set, so a later switch to
            // vibrate or normal restarts the alerts.
            default: {
                break;
            }
        }

        receiverActive = true;
    }

    private void startVibration() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // Off 800 ms, then on 800 ms; repeat index 0 loops the pattern until cancel() in
            // stopAlerts.
            final long[] rhythm = {800, 800};
            try {
                // VibrationEffect needs API 26; older devices use the array overload with the same
                // pattern.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final VibrationEffect vibe = VibrationEffect.createWaveform(rhythm, 0);
                    vibrator.vibrate(vibe);
                } else {
                    vibrator.vibrate(rhythm, 0);
                }
            } catch (Exception ignore) {
                // ignore!
            }
        }
    }

    private void startRingtone() {
        // Any failure to load or play the ringtone is swallowed, so the screen still works without
        // sound.
        try {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception ignore) {
            // ignore
        }
    }

    /**
     * Each alert is released and nulled, so a second call finds nothing to stop; it also turns
     * receiverActive off.
     */
    private void stopAlerts() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }

        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }

        receiverActive = false;
    }

    /**
     * Back is swallowed, so the screen is left only by accepting, declining, the timeout or
     * another closing path.
     */
    @Override
    public void onBackPressed() {
        // Disable back button
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ujet_activity_incoming_call);

        findViewById(R.id.background).setBackgroundColor(ThemeProvider
                .getInstance(this, InternalComponents.getConfiguration())
                .getBackgroundColor());

        String title = getString(R.string.ujet_incoming_call_title) + "...";

        TextView titleText = findViewById(R.id.title);
        titleText.setText(title);
        ViewStyler.applyFont(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()), titleText);
        ViewStyler.applyTitleStyle(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()), titleText);

        ImageView agentAvatar = findViewById(R.id.agent_avatar);
        // The theme's default avatar replaces the layout image only when one is configured.
        if (ThemeProvider.getInstance(this, InternalComponents.getConfiguration()).getDefaultAvatar() != null) {
            agentAvatar.setImageDrawable(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()).getDefaultAvatar());
        }

        agentName = findViewById(R.id.agent_name);
        ViewStyler.applyFont(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()), agentName);
        ViewStyler.applySubtitleStyle(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()), agentName);

        acceptButton = findViewById(R.id.accept_call);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCallAccepted();
            }
        });

        dismissButton = findViewById(R.id.dismiss_call);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCallDismissed();
            }
        });

        final int color = ThemeProvider.getInstance(this, InternalComponents.getConfiguration()).getPrimaryColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UjetIncomingCallActivity.this.getWindow().setStatusBarColor(color);
        }

        CallLifecycle.configureWindow(this);

        // Keep the screen on while the call is ringing
        UjetIncomingCallActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Registered here and unregistered in onDestroy, so the receiver is active for the
        // activity's lifetime.
        registerReceiver(ringerModeReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));

        LocalRepository repository = LocalRepository.getInstance(this, InternalComponents.getSerializer());
        UjetApiService apiService = InternalComponents.getApiService(this);
        UseCaseRunner useCaseRunner = InternalComponents.getUseCaseRunner();
        RescheduleTask rescheduleTask = InternalComponents.getRescheduleTask(this);
        // A missing extra yields id 0, which the presenter's start() treats as no call and closes
        // the screen.
        presenter = new ScheduledCallPresenter(repository, apiService, this,
                getIntent().getIntExtra("call_id", 0),
                useCaseRunner, rescheduleTask);
    }

    @Override
    public void onDestroy() {
        UjetIncomingCallActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unregisterReceiver(ringerModeReceiver);
        stopAlerts();
        // Marks the schedule as chosen so the presenter's one-minute timeout does nothing once the
        // activity is gone.
        presenter.onScheduleChosen();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() runs on every resume and re-fetches the call each time; the presenter itself
        // limits the timeout and the ringer start to once.
        presenter.start();
    }

    @Override
    public void acceptCall(int callId) {
        // Buttons and alerts are turned off before the activity finishes and the call service is
        // started with the id.
        setButtonsEnabled(false);
        stopAlerts();
        CallLifecycle.finishActivity(this);
        UjetCallService.startWithCallId(this, callId);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        acceptButton.setEnabled(enabled);
        dismissButton.setEnabled(enabled);
    }

    @Override
    public boolean subscribeToSdkEvents() {
        // Updates are accepted only while the activity is neither finishing nor destroyed; the
        // presenter checks this before touching views.
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void showAgentName(String agentName) {
        this.agentName.setText(agentName);
        this.agentName.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAgentName() {
        this.agentName.setVisibility(View.GONE);
    }

    @Override
    public void showConnectError() {
        Toast.makeText(this, R.string.ujet_error_call_connect_fail_android, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void openScheduleTimePicker() {
        setButtonsEnabled(false);
        stopAlerts();
        CallLifecycle.finishActivity(this);
        UjetScheduleTimePickerActivity.startPicker(this);
    }

    @Override
    public void updateRingerMode() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        // Applies the current mode once; later changes arrive through ringerModeReceiver.
        onRingerModeChanged(audioManager.getRingerMode());
    }

    @Override
    public void dismiss() {
        // Returns early when finishing is already under way, so a closing screen is not finished
        // again.
        if (isFinishing()) {
            return;
        }

        stopAlerts();
        CallLifecycle.finishActivity(this);
    }
}
