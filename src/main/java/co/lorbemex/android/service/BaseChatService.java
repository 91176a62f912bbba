package co.lorbemex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;

/**
 * Base of the call and chat services: binding hands out the service itself, and when the end user
 * removes the app's task the ongoing communication is ended (onInterrupted for a call,
 * stopChatSearch for a chat) and the service stops.
 */
public abstract class BaseChatService extends Service {

    private final ServiceBinder binder = new ServiceBinder(this);

    protected LocalRepository localRepository;
    protected final CallSession chatSession = CallSession.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        localRepository = LocalRepository.getInstance(this, InternalComponents.getSerializer());
    }

    protected LocalRepository getRepository() {
        return localRepository;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onInterrupted();
        stopChatSearch();
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * The call service ends its call here.
     */
    protected void onInterrupted() {
    }

    /**
     * The chat service finishes its chat here.
     */
    protected void stopChatSearch() {
    }
}
