/*
 * Turns broadcast intents carrying chat push data into typed PushListener calls. The receiver
 * reads the extras, switches on the "noti_type" string and pulls the fields each type needs. It
 * calls the listener only when the chat id is positive and any required field is present;
 * otherwise it logs a warning. Types beginning with "request_" map to a SmartAction and take their
 * id from "comm_id" instead of "chat_id". While the listener is null, valid events are dropped
 * without a log.
 */
package co.lorbemex.android.service.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import co.lorbemex.android.R;
import co.lorbemex.android.common.utils.BundleUtils;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * The service to handle push notifications related to chat events
 */

public final class PushReceiver {
    public PushListener listener;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();
            // Intents without extras are ignored silently, unlike a missing type, which is logged.
            if (data == null) {
                return;
            }

            String type = data.getString("noti_type");
            if (type == null) {
                Logger2.warn("Invalid chat push: %s", intent);
                return;
            }
            switch (type) {
                case "chat_assigned":
                    // A non-positive id counts as missing. The message is not checked and may be
                    // passed on as null.
                    int chatId = BundleUtils.getInt(data, "chat_id");
                    String message = data.getString("message");
                    if (chatId <= 0) {
                        Logger2.warn("No chat id in push chat_assigned");
                    } else if (listener != null) {
                        listener.onChatAssigned(chatId, message);
                    }
                    break;
                // A non-empty channel sid is required, but only the chat id is forwarded.
                case "chat_channel_created": {
                    // The chatId declared in the first case stays in scope for the whole switch,
                    // so later cases reuse it by assignment.
                    chatId = BundleUtils.getInt(data, "chat_id");
                    String channelSid = data.getString("channel_sid");
                    if (chatId <= 0) {
                        Logger2.warn("No chat id in push chat_channel_created");
                    } else if (TextUtils.isEmpty(channelSid)) {
                        Logger2.warn("No channel sid in push chat_channel_created");
                    } else if (listener != null) {
                        listener.onChannelCreated(chatId);
                    }
                    break;
                }
                // Unlike the assigned and ended types, this type requires a non-empty message.
                case "chat_message_sent":
                    chatId = BundleUtils.getInt(data, "chat_id");
                    message = data.getString("message");
                    if (chatId <= 0) {
                        Logger2.warn("No chat id in push chat_message_sent");
                    } else if (TextUtils.isEmpty(message)) {
                        Logger2.warn("No chat message in push chat_message_sent");
                    } else if (listener != null) {
                        listener.onMessageSent(chatId, message);
                    }
                    break;
                case "transferred": {
                    chatId = BundleUtils.getInt(data, "chat_id");
                    // The agent id is not validated and is passed on as read.
                    int agentId = BundleUtils.getInt(data, "agent_id");
                    if (chatId <= 0) {
                        Logger2.warn("No chat id in push chat_transferred");
                    } else if (listener != null) {
                        listener.onChatTransferred(chatId, agentId);
                    }
                    break;
                }
                case "chat_dismissed":
                    chatId = BundleUtils.getInt(data, "chat_id");
                    if (chatId <= 0) {
                        Logger2.warn("No chat id in push chat_dismissed");
                    } else if (listener != null) {
                        // The text comes from an app string resource rather than from the push, so
                        // it follows the device locale.
                        listener.onChatDismissed(chatId, context.getString(R.string.ujet_push_chat_dismissed));
                    }
                    break;
                case "chat_ended":
                    chatId = BundleUtils.getInt(data, "chat_id");
                    message = data.getString("message");
                    if (chatId <= 0) {
                        Logger2.warn("No chat id in push chat_ended");
                    } else if (listener != null) {
                        listener.onChatEnded(chatId, message);
                    }
                    break;
                default:
                    // Both a positive "comm_id" and a type that SmartAction.fromType recognises
                    // are required. The push's "message" becomes the title and may be null.
                    if (type.startsWith("request_")) {
                        chatId = BundleUtils.getInt(data, "comm_id");
                        SmartAction smartAction = SmartAction.fromType(type);
                        if (chatId <= 0) {
                            Logger2.warn("No chat id in push %s", type);
                        } else if (smartAction == null) {
                            Logger2.warn("No smart action type in push %s", type);
                        } else if (listener != null) {
                            listener.onSmartAction(chatId, smartAction, data.getString("message"));
                        }
                    } else {
                        // Any other type is only logged.
                        Logger2.warn("Unknown chat push type: %s", type);
                    }
                    break;
            }
        }
    };

    /**
     * Callbacks from the receiver. Each one is given a chat id greater than zero.
     */
    public interface PushListener {

        void onChatAssigned(int chatId, String message);

        void onChannelCreated(int chatId);

        void onMessageSent(int chatId, String message);

        void onChatTransferred(int chatId, int agentId);

        void onChatDismissed(int chatId, String message);

        void onChatEnded(int chatId, String message);

        void onSmartAction(int chatId, SmartAction smartAction, String title);
    }
}
