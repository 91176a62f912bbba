/*
 * Receives a CallSession's ringing, connected, ended and failed events, each with the session that
 * raised it.
 */
package co.lorbemex.android.app.call.twilio;

/**
 * Hears a CallSession's connection events.
 */
public interface CallSessionListener {

    void onSessionRinging(CallSession call);

    void onSessionConnected(CallSession call);

    void onSessionEnded(CallSession call);

    void onSessionFailed(CallSession call);
}
