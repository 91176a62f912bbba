// Stand-in for Twilio Chat's com.twilio.chat.StatusListener (the registry does not serve Twilio Chat).
package com.twilio.chat;

public abstract class StatusListener {
    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
    }
}
