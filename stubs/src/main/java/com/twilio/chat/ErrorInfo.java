// Stand-in for Twilio Chat's com.twilio.chat.ErrorInfo (the registry does not serve Twilio Chat).
package com.twilio.chat;

public class ErrorInfo {
    private final String message;

    ErrorInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
