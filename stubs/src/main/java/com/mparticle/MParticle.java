// Stand-in for the mParticle SDK's com.mparticle.MParticle (the registry does not serve the mParticle SDK): events are kept in memory and sent nowhere; identity requests are answered locally; the Appboy kit, which the app bundles, is active and says so once started, as the SDK's kits do.
package com.mparticle;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.mparticle.identity.IdentityApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MParticle {
    public enum Environment {
        AutoDetect, Development, Production
    }

    public enum EventType {
        Navigation, Location, Search, Transaction, UserContent, UserPreference, Social, Other, Media
    }

    public enum IdentityType {
        Other, CustomerId, Facebook, Twitter, Google, Microsoft, Yahoo, Email, Alias, FacebookCustomAudienceId,
        Other2, Other3, Other4, MobileNumber, PhoneNumber2, PhoneNumber3
    }

    public interface ServiceProviders {
        int APPBOY = 28;
        int BRANCH_METRICS = 80;
        int APPSFLYER = 92;
    }

    private static MParticle instance;

    private final MParticleOptions options;
    private final IdentityApi identityApi = new IdentityApi();
    private final List<MPEvent> loggedEvents = new ArrayList<>();
    private Location location;

    private MParticle(MParticleOptions options) {
        this.options = options;
    }

    /**
     * Starts the SDK once; the options' identify request sets the first user. The bundled Appboy kit starts with the
     * app (each app's start, as a test JVM starts several) and, once the app's start has run, broadcasts that it is
     * active, as the SDK does for a kit.
     */
    public static synchronized void start(MParticleOptions options) {
        if (instance == null) {
            instance = new MParticle(options);
            if (options.getIdentifyRequest() != null) {
                instance.identityApi.identify(options.getIdentifyRequest());
            }
        }
        Context context = options.getContext();
        new Handler(Looper.getMainLooper()).post(() ->
                context.sendBroadcast(new Intent("MPARTICLE_SERVICE_PROVIDER_ACTIVE_" + ServiceProviders.APPBOY)));
    }

    /** The started instance, or null before start. */
    public static MParticle getInstance() {
        return instance;
    }

    public IdentityApi Identity() {
        return identityApi;
    }

    public void logEvent(MPEvent event) {
        loggedEvents.add(event);
    }

    public List<MPEvent> getLoggedEvents() {
        return Collections.unmodifiableList(loggedEvents);
    }

    public boolean isKitActive(int serviceProviderId) {
        return serviceProviderId == ServiceProviders.APPBOY;
    }

    public void upload() {
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void logPushRegistration(String instanceId, String senderId) {
    }
}
