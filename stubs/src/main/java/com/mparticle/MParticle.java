// Stand-in for the mParticle SDK's com.mparticle.MParticle (the registry does not serve the mParticle SDK): events are kept in memory and sent nowhere; identity requests are answered locally; the Appboy kit, which the app bundles, is active and says so once started, as the SDK's kits do; the Branch kit starts Branch (the real SDK) and reports the links the app's activities start with to the app's attribution listener.
package com.mparticle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mparticle.identity.IdentityApi;

import io.branch.referral.Branch;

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

    /** The Branch kit's configuration, which mParticle's server gives the SDK: the app's Branch key. */
    private static final String BRANCH_KEY = "key_live_courierapp";

    private static MParticle instance;
    /** The options of the app's latest start: the kits report to its attribution listener. */
    private static MParticleOptions started;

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
     * active, as the SDK does for a kit. The Branch kit starts with it too.
     */
    public static synchronized void start(MParticleOptions options) {
        if (instance == null) {
            instance = new MParticle(options);
            if (options.getIdentifyRequest() != null) {
                instance.identityApi.identify(options.getIdentifyRequest());
            }
        }
        started = options;
        Context context = options.getContext();
        startBranchKit((Application) context.getApplicationContext());
        new Handler(Looper.getMainLooper()).post(() ->
                context.sendBroadcast(new Intent("MPARTICLE_SERVICE_PROVIDER_ACTIVE_" + ServiceProviders.APPBOY)));
    }

    /**
     * The Branch kit: starts Branch with the kit's key and, when one of the app's activities starts with a link, has
     * Branch open its session with that link; a link Branch knows goes to the attribution listener with its
     * parameters, an error Branch reports as an attribution error.
     */
    private static void startBranchKit(Application application) {
        Branch.getAutoInstance(application, BRANCH_KEY);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                Uri link = activity.getIntent().getData();
                if (link != null) {
                    // a session already open (the app ran before the link came) gives way to one with the link
                    activity.getIntent().putExtra("branch_force_new_session", true);
                    Branch.sessionBuilder(activity).withData(link).withCallback((parameters, error) -> {
                        if (error != null) {
                            started.getAttributionListener().onError(new AttributionError()
                                    .setServiceProviderId(ServiceProviders.BRANCH_METRICS).setMessage(error.getMessage()));
                        } else if (parameters.optBoolean("+clicked_branch_link")) {
                            started.getAttributionListener().onResult(new AttributionResult()
                                    .setServiceProviderId(ServiceProviders.BRANCH_METRICS).setLink(link.toString())
                                    .setParameters(parameters));
                        }
                    }).reInit();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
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
