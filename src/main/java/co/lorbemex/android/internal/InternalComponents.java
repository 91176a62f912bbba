package co.lorbemex.android.internal;

import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.data.enduser.EndUserRepository;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.device.usecase.PhoneNumberRepository;
import co.lorbemex.android.clean.domain.enduser.usecase.UpdateEndUser;
import co.lorbemex.android.clean.presentation.error.ErrorPresenter;
import co.lorbemex.android.clean.util.AppExecutors;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.network.request.AuthManager;
import co.lorbemex.android.network.request.RequestQueue;

/**
 * The SDK's shared objects, made once by Ujet.init (through UjetInternal) and handed out here.
 */
public final class InternalComponents {

    private static InternalComponents instance;

    public final String appIdentifier;
    final Context context;
    final SdkConfig config;
    final AppExecutors executors;
    final UseCaseRunner useCaseRunner;

    private InternalComponents(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
        this.appIdentifier = context.getPackageName();
        this.executors = new AppExecutors();
        this.useCaseRunner = new UseCaseRunner(executors);
    }

    static void init(Context context, SdkConfig config) {
        instance = new InternalComponents(context, config);
    }

    public static InternalComponents getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Ujet.init was not called");
        }
        return instance;
    }

    public static SdkConfig getConfiguration() {
        return getInstance().config;
    }

    public static DataSource2 getSerializer() {
        return DataSource2.getInstance();
    }

    public static AppExecutors getExecutors() {
        return getInstance().executors;
    }

    public static UseCaseRunner getUseCaseRunner() {
        return getInstance().useCaseRunner;
    }

    public static AuthManager getAuthManager(Context context) {
        InternalComponents components = getInstance();
        Context appContext = context.getApplicationContext();
        return AuthManager.getInstance(components.config, appContext, components.executors, getSerializer(),
                components.useCaseRunner,
                new UpdateEndUser(EndUserRepository.create(appContext, getSerializer())),
                new PhoneNumberRepository(appContext, getSerializer()));
    }

    public static RequestQueue getRequestQueue(Context context) {
        InternalComponents components = getInstance();
        return RequestQueue.getInstance(components.config, getSerializer(), components.executors,
                getAuthManager(context), new ErrorPresenter(context));
    }

    public static UjetApiService getApiService(Context context) {
        InternalComponents components = getInstance();
        return UjetApiService.getInstance(components.config, components.executors, getSerializer(),
                CallSession.getInstance(), getRequestQueue(context),
                LocalRepository.getInstance(context, getSerializer()));
    }
}
