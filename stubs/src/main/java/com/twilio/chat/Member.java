// Stand-in for Twilio Chat's com.twilio.chat.Member (the registry does not serve Twilio Chat).
package com.twilio.chat;

public class Member {
    private final String identity;

    Member(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }
}
