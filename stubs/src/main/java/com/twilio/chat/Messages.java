// Stand-in for Twilio Chat's com.twilio.chat.Messages (the registry does not serve Twilio Chat): a channel's
// messages; a sent message is kept and delivered to every listener of the channel, its author's too.
package com.twilio.chat;

import java.util.List;

public class Messages {
    private final Channel channel;

    Messages(Channel channel) {
        this.channel = channel;
    }

    public void sendMessage(Message.Options options, final CallbackListener<Message> listener) {
        final Message message;
        List<Message> kept = channel.state.messages;
        synchronized (kept) {
            message = new Message("IM" + channel.sid + "-" + (kept.size() + 1), channel.identity, options.body);
            kept.add(message);
        }
        ChatClient.post(() -> {
            listener.onSuccess(message);
            for (ChannelListener each : channel.listeners()) {
                each.onMessageAdded(message);
            }
        });
    }
}
