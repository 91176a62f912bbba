/*
 * Holds the SDK's shared objects and builds the repositories, use cases and presenters the screens
 * ask for. UjetInternal.init calls init with the application context and the loaded SdkConfig, and
 * every accessor that goes through getInstance throws IllegalStateException until then. The
 * config, executors, use-case runner and upload store are made once per init and shared.
 * AuthManager, RequestQueue and UjetApiService come from their own getInstance methods, fed with
 * this object's config and executors. Most provide methods build a fresh object on every call
 * around these.
 */
package co.lorbemex.android.internal;

import android.app.NotificationManager;
import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.data.enduser.EndUserRepository;
import co.lorbemex.android.clean.domain.ResultCallback;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.call.usecase.CallStateRouter;
import co.lorbemex.android.clean.domain.call.usecase.StartCallUseCase;
import co.lorbemex.android.clean.domain.company.usecase.CompanyRequest;
import co.lorbemex.android.clean.domain.config.usecase.ConfigUseCase;
import co.lorbemex.android.clean.domain.language.usecase.GetSelectedLanguage;
import co.lorbemex.android.clean.domain.language.usecase.GetSupportedLanguages;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.domain.language.usecase.LanguageUseCase;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.domain.menu.usecase.GetMenuIdUseCase;
import co.lorbemex.android.clean.domain.menu.usecase.MenuDetailUseCase;
import co.lorbemex.android.clean.domain.session.usecase.SessionIdUseCase;
import co.lorbemex.android.clean.domain.menu.usecase.MenuUseCase;
import co.lorbemex.android.clean.domain.support.usecase.SupportUseCase;
import co.lorbemex.android.clean.domain.device.usecase.PhoneNumberRepository;
import co.lorbemex.android.clean.domain.enduser.usecase.UpdateEndUser;
import co.lorbemex.android.clean.domain.user.usecase.SaveLanguage;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.language.LanguagePresenter;
import co.lorbemex.android.clean.menu.presenter.FaqUseCase;
import co.lorbemex.android.clean.menu.presenter.MenuDirectPresenter;
import co.lorbemex.android.clean.menu.presenter.RescheduleTask;
import co.lorbemex.android.clean.presentation.error.ErrorPresenter;
import co.lorbemex.android.clean.util.AppExecutors;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.upload.UploadRepository;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.network.request.AuthManager;
import co.lorbemex.android.network.request.RequestQueue;

import java.util.Locale;

/**
 * The SDK's shared objects, made once by Ujet.init (through UjetInternal) and handed out here.
 */
public final class InternalComponents {

    /**
     * Null until the first init. Each later init replaces it, and with it the executors, the
     * runner and the upload store with its attachments.
     */
    private static InternalComponents instance;

    /**
     * The host app's package name, read from the context once at construction.
     */
    public final String appIdentifier;
    final Context context;
    final SdkConfig config;
    final AppExecutors executors;
    final UseCaseRunner useCaseRunner;
    /**
     * There is one store per instance, so attachments last as long as this instance does, that is,
     * until the next init.
     */
    final UploadRepository uploadRepository = new UploadRepository();

    private InternalComponents(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
        this.appIdentifier = context.getPackageName();
        // The executors are made before the runner because the runner is given them. Both are then
        // shared by every accessor.
        this.executors = new AppExecutors();
        this.useCaseRunner = new UseCaseRunner(executors);
    }

    static void init(Context context, SdkConfig config) {
        // Package-private, so only code in this package, through UjetInternal.init, sets the
        // instance.
        instance = new InternalComponents(context, config);
    }

    public static InternalComponents getInstance() {
        if (instance == null) {
            // Every accessor below that reads the config, executors or store comes through here,
            // so using the SDK before init fails at once with this message.
            throw new IllegalStateException("Ujet.init was not called");
        }
        return instance;
    }

    public static SdkConfig getConfiguration() {
        return getInstance().config;
    }

    public static DataSource2 getSerializer() {
        // Unlike the other accessors, this one does not call getInstance, so it works before init.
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
        // The application context is passed on instead of the caller's, so an activity may be
        // given here. The end-user and phone-number repositories are built anew on each call.
        Context appContext = context.getApplicationContext();
        return AuthManager.getInstance(components.config, appContext, components.executors, getSerializer(),
                components.useCaseRunner,
                new UpdateEndUser(EndUserRepository.create(appContext, getSerializer())),
                new PhoneNumberRepository(appContext, getSerializer()));
    }

    public static RequestQueue getRequestQueue(Context context) {
        InternalComponents components = getInstance();
        // The queue is tied to getAuthManager's result, while ErrorPresenter gets the caller's own
        // context rather than the application context.
        return RequestQueue.getInstance(components.config, getSerializer(), components.executors,
                getAuthManager(context), new ErrorPresenter(context));
    }

    public static UjetApiService getApiService(Context context) {
        InternalComponents components = getInstance();
        // Each call walks the chain through getRequestQueue and then getAuthManager, so every
        // provide method that needs the API goes through all three getInstance methods.
        return UjetApiService.getInstance(components.config, components.executors, getSerializer(),
                CallSession.getInstance(), getRequestQueue(context),
                LocalRepository.getInstance(context, getSerializer()));
    }

    /**
     * Resolves the language the SDK's screens show: the end user's stored choice, checked against
     * the company's enabled languages and the languages the SDK has strings for (English only:
     * res/values has no translations).
     */
    public static LanguagePresenter provideLanguagePresenter(Context context) {
        // One local repository serves both the stored-language callback and the presenter's last
        // argument.
        final LocalRepository localRepository = LocalRepository.getInstance(context, getSerializer());
        final UjetApiService api = getApiService(context);
        // The presenter gets the device locale, the config and three sources: company settings
        // from the API, the stored choice, and the SDK's own languages.
        return new LanguagePresenter(Locale.getDefault(), getConfiguration(),
                callback -> api.getCompany(new ApiCallback<CompanySettings>() {
                    @Override
                    public void onResponse(ApiCall call, ApiResponse<CompanySettings> response) {
                        // Only a 200 with a body counts as success. A 200 with no body, or any
                        // other code such as 404, reports an error, just as a network failure does
                        // below.
                        if (response.code == 200 && response.body != null) {
                            callback.onSuccess(response.body);
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onFailure(ApiCall call, Throwable t) {
                        callback.onError();
                    }
                }),
                callback -> {
                    String language = localRepository.getUserPreferredLanguage();
                    // An empty stored string counts as no choice, the same as null.
                    if (language == null || language.isEmpty()) {
                        callback.onError();
                    } else {
                        callback.onSuccess(language);
                    }
                },
                () -> new String[]{Locale.ENGLISH.getLanguage()},
                localRepository);
    }

    public static CompanyRequest provideCompanyRequest(Context context) {
        return new CompanyRequest(getApiService(context));
    }

    public static MenuDirectPresenter provideMenuDirectPresenter(Context context) {
        // getApiService runs twice here, once for the menu repository and once inside
        // provideLanguagePresenter.
        return new MenuDirectPresenter(new MenuRepository(getApiService(context), CallSession.getInstance()),
                provideLanguagePresenter(context));
    }

    public static LanguageUseCase provideLanguageUseCase(Context context) {
        // The repository pairs the stored language with the config, which carries the default
        // language from UjetOption.
        return new LanguageUseCase(new LanguageRepository(
                LocalRepository.getInstance(context, getSerializer()), getConfiguration()));
    }

    public static SupportUseCase provideSupportUseCase(Context context) {
        return new SupportUseCase();
    }

    public static ConfigUseCase provideConfigUseCase(Context context) {
        return new ConfigUseCase(getApiService(context), LocalRepository.getInstance(context, getSerializer()));
    }

    public static GetSupportedLanguages provideGetSupportedLanguages(Context context) {
        return new GetSupportedLanguages(getApiService(context));
    }

    public static GetSelectedLanguage provideGetSelectedLanguage(Context context) {
        return new GetSelectedLanguage(LocalRepository.getInstance(context, getSerializer()));
    }

    public static SaveLanguage provideSaveLanguage(Context context) {
        return new SaveLanguage(LocalRepository.getInstance(context, getSerializer()));
    }

    public static FaqUseCase provideFaqUseCase(Context context) {
        return new FaqUseCase(getApiService(context));
    }

    public static RescheduleTask getRescheduleTask(Context context) {
        return new RescheduleTask(LocalRepository.getInstance(context, getSerializer()));
    }

    /**
     * The attachments of the ongoing communication, shared by the screens and the services.
     */
    public static UploadRepository getAttachmentStore(Context context) {
        // Returns the instance's own store, so every caller sees the same attachments until the
        // next init replaces the instance.
        return getInstance().uploadRepository;
    }

    // The phone number screen's use cases.

    public static co.lorbemex.android.clean.domain.phonenumber.usecase.CreateCallUseCase provideSavePhoneNumber(Context context) {
        // This CreateCallUseCase comes from the phone-number package and is built over a fresh
        // PhoneNumberRepository on each call. StartCallUseCase below is a separate use case over
        // the API service.
        return new co.lorbemex.android.clean.domain.phonenumber.usecase.CreateCallUseCase(providePhoneNumberRepository(context));
    }

    public static PhoneNumberRepository providePhoneNumberRepository(Context context) {
        // Uses the application context, as getAuthManager does for its own PhoneNumberRepository.
        return new PhoneNumberRepository(context.getApplicationContext(), getSerializer());
    }

    public static GetMenuIdUseCase provideGetMenuIdUseCase(Context context) {
        // GetMenuIdUseCase and getMenuUseCase take the same three collaborators. MenuDetailUseCase
        // below takes the same first two but no CallSession.
        return new GetMenuIdUseCase(new MenuRepository(getApiService(context), CallSession.getInstance()),
                new LanguageRepository(LocalRepository.getInstance(context, getSerializer()), getConfiguration()),
                CallSession.getInstance());
    }

    public static MenuDetailUseCase provideMenuDetailUseCase(Context context) {
        return new MenuDetailUseCase(new MenuRepository(getApiService(context), CallSession.getInstance()),
                new LanguageRepository(LocalRepository.getInstance(context, getSerializer()), getConfiguration()));
    }

    public static SessionIdUseCase provideSessionIdUseCase(Context context) {
        return new SessionIdUseCase();
    }

    public static StartCallUseCase provideStartCallUseCase(Context context) {
        return new StartCallUseCase(getApiService(context));
    }

    public static MenuUseCase getMenuUseCase(Context context) {
        return new MenuUseCase(new MenuRepository(getApiService(context), CallSession.getInstance()),
                new LanguageRepository(LocalRepository.getInstance(context, getSerializer()), getConfiguration()),
                CallSession.getInstance());
    }

    // The chat service.

    public static NotificationManager getNotificationManager(Context context) {
        // Looked up from the given context on each call; nothing is cached here.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // The in-call screen.

    /**
     * Forgets the session's call once the call screen is done with it.
     */
    public static CallStateRouter provideCallStateManager(Context context) {
        // A new router on each call, built over whatever CallSession.getInstance returns.
        return new CallStateRouter(CallSession.getInstance());
    }

    /**
     * The ongoing smart action (agent's request) is kept in the local repository.
     */
    public static LocalRepository provideSmartActionManager(Context context) {
        // The caller gets the LocalRepository itself, the same object type the other provide
        // methods hand to their use cases.
        return LocalRepository.getInstance(context, getSerializer());
    }
}
