/*
 * Reads each broadcast's extras and forwards them to listener. Smart action requests are keyed by
 * comm_id and call events by call_id, while unknown types and missing user ids are only logged.
 * Nothing is forwarded while listener is null, so pushes that arrive before it is set are lost.
 */
package co.lorbemex.android.service.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.lorbemex.android.common.utils.BundleUtils;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * The service to handle push notifications related to call events. Pushes go to both the chat and
 * the call receivers; this one acts only on pushes that carry a call id (smart actions: comm_id).
 */
public final class PushReceiver {
    public PushListener listener;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();
            if (data == null) {
                return;
            }

            String type = data.getString("noti_type");
            if (type == null || listener == null) {
                return;
            }

            // Smart action types are matched by prefix and handled before call_id is read, so a
            // request push needs only comm_id. A type that SmartAction.fromType does not map, or a
            // comm_id of 0 or less, is dropped without a log.
            if (type.startsWith("request_")) {
                int commId = BundleUtils.getInt(data, "comm_id");
                SmartAction smartAction = SmartAction.fromType(type);
                if (commId > 0 && smartAction != null) {
                    listener.onSmartActionReceived(commId, smartAction, data.getString("message"));
                }
                return;
            }

            int callId = BundleUtils.getInt(data, "call_id");
            // Chat pushes carry no call id and are left to the chat receiver.
            if (callId <= 0) {
                return;
            }
            // The switch on a String compares with equals. A type that no case names, but that
            // carries a valid call id, is logged as unknown.
            switch (type) {
                case "call_updated":
                    listener.onCallUpdated(callId);
                    break;
                case "incoming_call":
                    listener.onCallReceived(callId);
                    break;
                case "transferred":
                    listener.onCallTransferred(callId);
                    break;
                // The braces scope userId to this case. Only positive user ids reach onUserJoined.
                case "user_joined": {
                    int userId = BundleUtils.getInt(data, "user_id");
                    if (userId <= 0) {
                        Logger2.warn("No user id in push user_joined");
                    } else {
                        listener.onUserJoined(callId, userId);
                    }
                    break;
                }
                default:
                    Logger2.warn("Unknown call push type: %s", type);
                    break;
            }
        }
    };

    public interface PushListener {

        void onCallUpdated(int callId);

        void onCallReceived(int callId);

        void onCallTransferred(int callId);

        void onUserJoined(int callId, int userId);

        void onSmartActionReceived(int callId, SmartAction action, String extra);
    }
}
