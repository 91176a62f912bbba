// Stand-in for Twilio Chat's com.twilio.chat.Channel (the registry does not serve Twilio Chat): one client's view of
// a channel of the process's chat service; joining makes its identity a member, which every listener hears.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

public class Channel {
    /** What the service keeps of a channel. */
    static final class State {
        final Members members = new Members();
        final List<ChannelListener> listeners = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
    }

    final String sid;
    final String identity;
    final State state;
    private final Messages messages = new Messages(this);
    private final List<ChannelListener> added = new ArrayList<>();

    Channel(String sid, String identity, State state) {
        this.sid = sid;
        this.identity = identity;
        this.state = state;
    }

    List<ChannelListener> listeners() {
        synchronized (state) {
            return new ArrayList<>(state.listeners);
        }
    }

    public void addListener(ChannelListener listener) {
        synchronized (state) {
            state.listeners.add(listener);
            added.add(listener);
        }
    }

    public void removeListener(ChannelListener listener) {
        synchronized (state) {
            state.listeners.remove(listener);
            added.remove(listener);
        }
    }

    void removeAllListeners() {
        synchronized (state) {
            state.listeners.removeAll(added);
            added.clear();
        }
    }

    public void join(final StatusListener listener) {
        // Joining again adds a second member with the same identity in this stub, while Twilio
        // Chat keeps one member per identity.
        final Member member = new Member(identity);
        synchronized (state.members.members) {
            state.members.members.add(member);
        }
        ChatClient.post(() -> {
            listener.onSuccess();
            for (ChannelListener each : listeners()) {
                each.onMemberAdded(member);
            }
        });
    }

    public void leave(final StatusListener listener) {
        Member left = null;
        synchronized (state.members.members) {
            for (Member member : state.members.members) {
                if (member.getIdentity().equals(identity)) {
                    left = member;
                }
            }
            state.members.members.remove(left);
        }
        final Member member = left;
        ChatClient.post(() -> {
            listener.onSuccess();
            if (member != null) {
                for (ChannelListener each : listeners()) {
                    each.onMemberDeleted(member);
                }
            }
        });
    }

    public Members getMembers() {
        return state.members;
    }

    public Messages getMessages() {
        return messages;
    }
}
