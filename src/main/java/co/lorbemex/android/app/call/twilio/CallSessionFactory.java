package co.lorbemex.android.app.call.twilio;

import android.content.Context;

import co.lorbemex.android.data.model.Call2;

/**
 * Makes the VoIP session of a call. Twilio is the only provider the SDK has a session for; a token
 * of another provider does not match it, and CallConnector then does not connect.
 */
public final class CallSessionFactory {

    private CallSessionFactory() {
    }

    public static CallSession create(Context context, Call2 call) {
        return new TwilioCallHandler(call.getId(), context);
    }
}
