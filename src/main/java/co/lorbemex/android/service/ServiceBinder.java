package co.lorbemex.android.service;

import android.app.Service;
import android.os.Binder;

/**
 * What the SDK's services hand to the screens that bind them: the service itself (same process).
 */
public final class ServiceBinder extends Binder {

    public final Service service;

    public ServiceBinder(Service service) {
        this.service = service;
    }
}
