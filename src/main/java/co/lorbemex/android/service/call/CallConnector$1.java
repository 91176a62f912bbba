package co.lorbemex.android.service.call;

import android.content.Context;

import co.lorbemex.android.data.model.Call2;

public final class CallConnector$1 implements Runnable {
    final CallConnector connector;

    final Call2 call;

    final Context context;

    final boolean muted;

    final boolean flag;

    public CallConnector$1(CallConnector callConnector, Call2 call, Context context, boolean muted, boolean flag) {
        this.connector = callConnector;
        this.call = call;
        this.context = context;
        this.muted = muted;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // cancelled is read when the runnable runs, not when it is built, so a cancel in between
        // prevents the connect; muted is passed as connect()'s delay.
        if (!connector.cancelled) {
            connector.connect(call, context, muted);
        }
    }
}
