// Stand-in for Twilio Chat's com.twilio.chat.CallbackListener (the registry does not serve Twilio Chat).
package com.twilio.chat;

public abstract class CallbackListener<T> {
    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
    }
}
