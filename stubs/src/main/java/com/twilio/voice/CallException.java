// Stand-in for Twilio Voice's com.twilio.voice.CallException (the registry does not serve Twilio Voice).
package com.twilio.voice;

public class CallException extends Exception {
    private final int errorCode;

    public CallException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
