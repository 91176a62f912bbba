package co.lorbemex.android.internal;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import co.lorbemex.android.UjetOption;
import co.lorbemex.android.UjetRequestListener;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.upload.UploadRepository;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * What Ujet.init sets up: the application context, the host's request listener, the options and
 * the configuration.
 */
public final class UjetInternal {

    /**
     * The support screens' host activity (written with the SDK's screens); started by name.
     */
    static final String UJET_ACTIVITY = "co.lorbemex.android.activity.UjetActivity";

    private static Context context;
    private static UjetRequestListener requestListener;
    private static UjetOption option;

    private UjetInternal() {
    }

    public static void init(Application application, UjetRequestListener listener, UjetOption ujetOption) {
        context = application.getApplicationContext();
        requestListener = listener;
        option = ujetOption;
        Logger2.setLevel(ujetOption.getLogLevel());
        InternalComponents.init(context, SdkConfig.load(context, ujetOption));
        Logger2.info("UJET SDK initialized");
    }

    public static Context getContext() {
        return context;
    }

    public static UjetOption getOption() {
        return option;
    }

    public static UjetRequestListener getUjetRequestListener() {
        if (requestListener == null) {
            throw new IllegalStateException("Ujet.init was not called");
        }
        return requestListener;
    }

    /**
     * Starts the support screens again, keeping the menu key they were last started with.
     */
    public static void startUjetActivity() {
        Intent intent = new Intent().setClassName(context, UJET_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startUjetActivity(String menuKey) {
        CallSession.getInstance().directAccessKey = menuKey;
        startUjetActivity();
    }

    /**
     * The upload store of the ongoing communication; null before Ujet.init.
     */
    public static UploadRepository getCurrentUploadRepository() {
        return context == null ? null : InternalComponents.getAttachmentStore(context);
    }
}
