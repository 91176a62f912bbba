// Stand-in for Twilio Voice's com.twilio.voice.Voice (the registry does not serve Twilio Voice): calls reach no server.
package com.twilio.voice;

import android.content.Context;

public class Voice {
    private static LogLevel logLevel = LogLevel.ERROR;

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }

    public static Call connect(Context context, ConnectOptions connectOptions, Call.Listener listener) {
        return new Call(listener);
    }
}
