package co.lorbemex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the SDK's process up while the end user is on an action-only call dialed from the phone
 * number screen. It runs once started (startService) and stops when stopped; binding only tells the
 * screen it is up.
 */
public final class UjetActionOnlyCallService extends Service {

    private final ServiceBinder binder = new ServiceBinder(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
