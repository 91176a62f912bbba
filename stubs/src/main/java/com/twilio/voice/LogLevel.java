// Stand-in for Twilio Voice's com.twilio.voice.LogLevel (the registry does not serve Twilio Voice).
package com.twilio.voice;

public enum LogLevel {
    ALL, TRACE, DEBUG, INFO, WARNING, ERROR, OFF
}
