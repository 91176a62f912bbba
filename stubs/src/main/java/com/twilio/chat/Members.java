// Stand-in for Twilio Chat's com.twilio.chat.Members (the registry does not serve Twilio Chat): a channel's members.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

public class Members {
    final List<Member> members = new ArrayList<>();

    public List<Member> getMembersList() {
        synchronized (members) {
            return new ArrayList<>(members);
        }
    }
}
