// Stand-in for Twilio Chat's com.twilio.chat.ChannelListener (the registry does not serve Twilio Chat): the events
// the courier app's chat client hears.
package com.twilio.chat;

public interface ChannelListener {
    void onMessageAdded(Message message);

    void onMemberAdded(Member member);

    void onMemberDeleted(Member member);

    void onTypingStarted(Channel channel, Member member);

    void onTypingEnded(Channel channel, Member member);
}
