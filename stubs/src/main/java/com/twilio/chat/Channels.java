// Stand-in for Twilio Chat's com.twilio.chat.Channels (the registry does not serve Twilio Chat): the process's chat
// service keeps one channel state per sid, made when a client first asks for it.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Channels {
    /** The service: a channel's members, messages and listeners, by sid. */
    static final Map<String, Channel.State> SERVICE = new HashMap<>();

    private final ChatClient client;
    private final List<Channel> opened = new ArrayList<>();

    Channels(ChatClient client) {
        this.client = client;
    }

    public void getChannel(String sid, final CallbackListener<Channel> listener) {
        final Channel channel;
        synchronized (SERVICE) {
            Channel.State state = SERVICE.get(sid);
            if (state == null) {
                state = new Channel.State();
                SERVICE.put(sid, state);
            }
            channel = new Channel(sid, client.identity, state);
            opened.add(channel);
        }
        ChatClient.post(() -> listener.onSuccess(channel));
    }

    void leaveAll() {
        for (Channel channel : opened) {
            channel.removeAllListeners();
        }
        opened.clear();
    }
}
