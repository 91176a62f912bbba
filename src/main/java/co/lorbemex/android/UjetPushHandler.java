package co.lorbemex.android;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.activity.incomingcall.UjetIncomingCallActivity;
import co.lorbemex.android.common.utils.ServiceUtils;
import co.lorbemex.android.service.UjetCallService;

import java.util.Map;

/**
 * Takes the host app's push messages. A message with a "noti_type" is the SDK's: its data goes as
 * extras to the chat and call services' push receivers (each acts on its own types). An incoming
 * call (a scheduled call the agent starts) rings on its own screen while no call service runs.
 */
public class UjetPushHandler {

    private final Context context;

    public UjetPushHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns true when the message was the SDK's, so the host app leaves it alone.
     */
    public boolean handle(Map<String, String> data) {
        if (data == null || data.get("noti_type") == null) {
            return false;
        }

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.sendBroadcast(toIntent("co.lorbemex.broadcast.chat.push", data));
        broadcastManager.sendBroadcast(toIntent("co.lorbemex.broadcast.call.push", data));
        if ("incoming_call".equals(data.get("noti_type")) && data.get("call_id") != null
                && !ServiceUtils.isServiceRunning(context, UjetCallService.class)) {
            UjetIncomingCallActivity.startIncomingCall(context, Integer.parseInt(data.get("call_id")));
        }
        return true;
    }

    private static Intent toIntent(String action, Map<String, String> data) {
        Intent intent = new Intent(action);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return intent;
    }
}
