package co.lorbemex.android.app.call.incall;

import co.lorbemex.android.service.UjetCallService;

/**
 * The bound call service, shared by the in-call screen and its presenter. The screen sets it
 * when the service connects and clears it when the binding is released.
 */
final class ServiceHolder {

    UjetCallService service;
}
