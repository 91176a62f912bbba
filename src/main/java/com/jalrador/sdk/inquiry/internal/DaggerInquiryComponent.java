/*
 * Builds the object graph for the inquiry flow. Builder collects the modules, the constructor
 * wires Provider fields in initialize(), and workflow() assembles an InquiryWorkflow from worker
 * factories and the phone, basic, government ID and selfie sub-workflows. Network objects chain
 * interceptor to OkHttp client to Retrofit to the service interfaces. Retrofit, the services, the
 * camera frame channel and the view registry are memoized per component by DoubleCheck, while
 * everything the private get* helpers build is new on each call.
 */
package com.jalrador.sdk.inquiry.internal;

import androidx.camera.core.ImageProxy;

import com.squareup.workflow.ui.ViewBinding;
import com.squareup.workflow.ui.ViewRegistry;
import com.jalrador.sdk.camera.CameraModule;
import com.jalrador.sdk.camera.CameraModule_ImageProxyFactory;
import com.jalrador.sdk.camera.CameraPermissionFragment;
import com.jalrador.sdk.camera.CameraPermissionWorker;
import com.jalrador.sdk.camera.GovernmentIdProcessor;
import com.jalrador.sdk.camera.SelfieProcessor;
import com.jalrador.sdk.inquiry.basic.BasicModule_ProvideViewBindingsFactory;
import com.jalrador.sdk.inquiry.basic.BasicWorkflow;
import com.jalrador.sdk.inquiry.basic.network.BasicService;
import com.jalrador.sdk.inquiry.basic.network.BasicVerificationWorker;
import com.jalrador.sdk.inquiry.basic.network.CheckVerificationWorker;
import com.jalrador.sdk.inquiry.governmentid.CountdownCameraWorker;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdAnalyzeWorker;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdModule_ProvideViewBindingsFactory;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow;
import com.jalrador.sdk.inquiry.governmentid.network.GovernmentIdService;
import com.jalrador.sdk.inquiry.governmentid.network.GovernmentIdVerificationWorker;
import com.jalrador.sdk.inquiry.governmentid.network.SubmitVerificationWorker;
import com.jalrador.sdk.inquiry.governmentid.network.UpdateVerificationWorker;
import com.jalrador.sdk.inquiry.internal.network.InquiryModule;
import com.jalrador.sdk.inquiry.internal.network.InquiryModule_BasicServiceFactory;
import com.jalrador.sdk.inquiry.internal.network.InquiryModule_GovernmentServiceFactory;
import com.jalrador.sdk.inquiry.internal.network.InquiryModule_InquiryServiceFactory;
import com.jalrador.sdk.inquiry.internal.network.InquiryModule_PhoneServiceFactory;
import com.jalrador.sdk.inquiry.internal.network.InquiryModule_ProvideViewBindingsFactory;
import com.jalrador.sdk.inquiry.internal.network.InquiryModule_SelfieServiceFactory;
import com.jalrador.sdk.inquiry.internal.network.InquiryModule_ViewRegistryFactory;
import com.jalrador.sdk.inquiry.internal.network.InquiryService;
import com.jalrador.sdk.inquiry.network.NetworkModule;
import com.jalrador.sdk.inquiry.network.NetworkModule_InterceptorFactory;
import com.jalrador.sdk.inquiry.network.NetworkModule_OkhttpClientFactory;
import com.jalrador.sdk.inquiry.network.NetworkModule_RetrofitFactory;
import com.jalrador.sdk.inquiry.phone.PhoneModule_ProvideViewBindingsFactory;
import com.jalrador.sdk.inquiry.phone.PhoneVerificationWorker;
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow;
import com.jalrador.sdk.inquiry.phone.network.PhoneService;
import com.jalrador.sdk.inquiry.selfie.SelfieAnalyzeWorker;
import com.jalrador.sdk.inquiry.selfie.SelfieModule_ProvideViewBindingsFactory;
import com.jalrador.sdk.inquiry.selfie.SelfieWorkflow;
import com.jalrador.sdk.inquiry.selfie.network.SelfieService;
import com.jalrador.sdk.inquiry.selfie.network.SelfieVerificationWorker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.channels.Channel;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerInquiryComponent implements InquiryComponent {
  // Not memoized, but only the client provider uses it, and that is reached through the memoized
  // Retrofit provider, so in practice it is asked for once per component.
  private Provider<Interceptor> interceptorProvider;

  private Provider<OkHttpClient> okhttpClientProvider;

  // Memoized: the first get() builds Retrofit from the OkHttp client and later calls return that
  // same instance, so all five services share one client.
  private Provider<Retrofit> retrofitProvider;

  // Each service provider is memoized on its own, so every factory and workflow this component
  // builds for one area receives the same service object.
  private Provider<InquiryService> inquiryServiceProvider;

  private Provider<PhoneService> phoneServiceProvider;

  private Provider<BasicService> basicServiceProvider;

  private Provider<GovernmentIdService> governmentServiceProvider;

  // One channel per component: the government ID analyzer, countdown worker, selfie analyzer and
  // both camera workflows all receive this same Channel instance.
  private Provider<Channel<ImageProxy>> imageProxyProvider;

  private Provider<SelfieService> selfieServiceProvider;

  // Not memoized: each get() merges the five module sets again, but its only consumer here is the
  // memoized view registry.
  private Provider<Set<ViewBinding<?>>> viewBindingsProvider;

  private Provider<ViewRegistry> viewRegistryProvider;

  // Context and FragmentManager are read from this module on each helper call and never cached.
  private final InquiryActivityModule inquiryActivityModule;

  // initialize() only creates Providers. Nothing is built until a Provider's get() is called from
  // workflow() or viewRegistry().
  private DaggerInquiryComponent(NetworkModule networkModuleParam,
      InquiryModule inquiryModuleParam, InquiryActivityModule inquiryActivityModuleParam,
      CameraModule cameraModuleParam) {
    this.inquiryActivityModule = inquiryActivityModuleParam;
    initialize(networkModuleParam, inquiryModuleParam, inquiryActivityModuleParam, cameraModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Each get*Factory helper returns a new factory, but the service it wraps comes from a memoized
  // provider, so factories from separate calls share one service.
  private CreateInquiryWorker.Factory getCreateInquiryWorkerFactory() {
    return new CreateInquiryWorker.Factory(inquiryServiceProvider.get());
  }

  private CreateInquirySessionWorker.Factory getCreateInquirySessionWorkerFactory() {
    return new CreateInquirySessionWorker.Factory(inquiryServiceProvider.get());
  }

  private CheckInquiryWorker.Factory getCheckInquiryWorkerFactory() {
    return new CheckInquiryWorker.Factory(inquiryServiceProvider.get());
  }

  private UpdateInquiryWorker.Factory getUpdateInquiryWorkerFactory() {
    return new UpdateInquiryWorker.Factory(inquiryServiceProvider.get());
  }

  private PhoneVerificationWorker.Factory getPhoneVerificationWorkerFactory() {
    return new PhoneVerificationWorker.Factory(phoneServiceProvider.get());
  }

  private PhoneWorkflow getPhoneWorkflow() {
    return new PhoneWorkflow(phoneServiceProvider.get());
  }

  private BasicVerificationWorker.Factory getBasicVerificationWorkerFactory() {
    return new BasicVerificationWorker.Factory(basicServiceProvider.get());
  }

  private CheckVerificationWorker.Factory getCheckVerificationWorkerFactory() {
    return new CheckVerificationWorker.Factory(basicServiceProvider.get());
  }

  // Builds its own CheckVerificationWorker.Factory, distinct from any other, though every such
  // factory wraps the same BasicService.
  private BasicWorkflow getBasicWorkflow() {
    return new BasicWorkflow(basicServiceProvider.get(), getCheckVerificationWorkerFactory());
  }

  private GovernmentIdVerificationWorker.Factory getGovernmentIdVerificationWorkerFactory() {
    return new GovernmentIdVerificationWorker.Factory(governmentServiceProvider.get());
  }

  // Reads the FragmentManager from the activity module each time. That factory's checkNotNull
  // throws if the module yields null.
  private CameraPermissionFragment.Manager getManager() {
    return new CameraPermissionFragment.Manager(
        InquiryActivityModule_FragmentManagerFactory.fragmentManager(inquiryActivityModule));
  }

  private CameraPermissionWorker getCameraPermissionWorker() {
    return new CameraPermissionWorker(getManager());
  }

  private UpdateVerificationWorker.Factory getUpdateVerificationWorkerFactory() {
    return new UpdateVerificationWorker.Factory(governmentServiceProvider.get());
  }

  private SubmitVerificationWorker.Factory getSubmitVerificationWorkerFactory() {
    return new SubmitVerificationWorker.Factory(governmentServiceProvider.get());
  }

  // Fully qualified because the basic and selfie packages hold classes with the same simple name.
  // This one wraps the government ID service.
  private com.jalrador.sdk.inquiry.governmentid.network.CheckVerificationWorker.Factory getGovernmentIdCheckVerificationWorkerFactory(
      ) {
    return new com.jalrador.sdk.inquiry.governmentid.network.CheckVerificationWorker.Factory(governmentServiceProvider.get());
  }

  private GovernmentIdAnalyzeWorker.Factory getGovernmentIdAnalyzeWorkerFactory() {
    // Each call creates a new GovernmentIdProcessor, so this factory and the countdown worker get
    // separate processors but share the frame channel.
    return new GovernmentIdAnalyzeWorker.Factory(InquiryActivityModule_ContextFactory.context(inquiryActivityModule), new GovernmentIdProcessor(), imageProxyProvider.get());
  }

  private CountdownCameraWorker getCountdownCameraWorker() {
    return new CountdownCameraWorker(InquiryActivityModule_ContextFactory.context(inquiryActivityModule), new GovernmentIdProcessor(), imageProxyProvider.get());
  }

  private GovernmentIdWorkflow getGovernmentIdWorkflow() {
    // Every nested helper builds new objects, so this workflow gets its own CameraPermissionWorker
    // and Manager, separate from the selfie workflow's, yet the same channel.
    return new GovernmentIdWorkflow(getCameraPermissionWorker(), getUpdateVerificationWorkerFactory(), getSubmitVerificationWorkerFactory(), getGovernmentIdCheckVerificationWorkerFactory(), getGovernmentIdAnalyzeWorkerFactory(), getCountdownCameraWorker(), imageProxyProvider.get());
  }

  private SelfieVerificationWorker.Factory getSelfieVerificationWorkerFactory() {
    return new SelfieVerificationWorker.Factory(selfieServiceProvider.get());
  }

  private com.jalrador.sdk.inquiry.selfie.network.UpdateVerificationWorker.Factory getSelfieUpdateVerificationWorkerFactory(
      ) {
    return new com.jalrador.sdk.inquiry.selfie.network.UpdateVerificationWorker.Factory(selfieServiceProvider.get());
  }

  private com.jalrador.sdk.inquiry.selfie.network.SubmitVerificationWorker.Factory getSelfieSubmitVerificationWorkerFactory(
      ) {
    return new com.jalrador.sdk.inquiry.selfie.network.SubmitVerificationWorker.Factory(selfieServiceProvider.get());
  }

  private com.jalrador.sdk.inquiry.selfie.network.CheckVerificationWorker.Factory getSelfieCheckVerificationWorkerFactory(
      ) {
    return new com.jalrador.sdk.inquiry.selfie.network.CheckVerificationWorker.Factory(selfieServiceProvider.get());
  }

  private SelfieAnalyzeWorker.Factory getSelfieAnalyzeWorkerFactory() {
    // Here the channel comes before the processor, unlike the government ID analyzer, matching
    // this constructor's parameter order.
    return new SelfieAnalyzeWorker.Factory(InquiryActivityModule_ContextFactory.context(inquiryActivityModule), imageProxyProvider.get(), new SelfieProcessor());
  }

  private SelfieWorkflow getSelfieWorkflow() {
    // Shares the frame channel with the government ID workflow and with its own analyze worker
    // factory, since all take imageProxyProvider.get().
    return new SelfieWorkflow(getCameraPermissionWorker(), getSelfieUpdateVerificationWorkerFactory(), getSelfieSubmitVerificationWorkerFactory(), getSelfieCheckVerificationWorkerFactory(), getSelfieAnalyzeWorkerFactory(), imageProxyProvider.get());
  }

  // Order matters: each factory captures the Provider references passed to it, so every provider
  // must be assigned before any provider built from it, for example retrofitProvider before the
  // five service providers.
  private void initialize(final NetworkModule networkModuleParam,
      final InquiryModule inquiryModuleParam, final InquiryActivityModule inquiryActivityModuleParam,
      final CameraModule cameraModuleParam) {
    this.interceptorProvider = NetworkModule_InterceptorFactory.create(networkModuleParam);
    this.okhttpClientProvider = NetworkModule_OkhttpClientFactory.create(networkModuleParam, interceptorProvider);
    // DoubleCheck wraps the factory so the first get() stores the result and later gets return it.
    this.retrofitProvider = DoubleCheck.provider(NetworkModule_RetrofitFactory.create(networkModuleParam, okhttpClientProvider));
    this.inquiryServiceProvider = DoubleCheck.provider(InquiryModule_InquiryServiceFactory.create(inquiryModuleParam, retrofitProvider));
    this.phoneServiceProvider = DoubleCheck.provider(InquiryModule_PhoneServiceFactory.create(inquiryModuleParam, retrofitProvider));
    this.basicServiceProvider = DoubleCheck.provider(InquiryModule_BasicServiceFactory.create(inquiryModuleParam, retrofitProvider));
    this.governmentServiceProvider = DoubleCheck.provider(InquiryModule_GovernmentServiceFactory.create(inquiryModuleParam, retrofitProvider));
    this.imageProxyProvider = DoubleCheck.provider(CameraModule_ImageProxyFactory.create(cameraModuleParam));
    this.selfieServiceProvider = DoubleCheck.provider(InquiryModule_SelfieServiceFactory.create(inquiryModuleParam, retrofitProvider));
    // Declares 0 single elements and 5 collection contributions. Each get() unions the five module
    // sets into one Set, so a binding present in two modules appears once.
    this.viewBindingsProvider = SetFactory.<ViewBinding<?>>builder(0, 5).addCollectionProvider(InquiryModule_ProvideViewBindingsFactory.create()).addCollectionProvider(BasicModule_ProvideViewBindingsFactory.create()).addCollectionProvider(PhoneModule_ProvideViewBindingsFactory.create()).addCollectionProvider(GovernmentIdModule_ProvideViewBindingsFactory.create()).addCollectionProvider(SelfieModule_ProvideViewBindingsFactory.create()).build();
    // Memoized, so the binding set above is built only on the first viewRegistry() call.
    this.viewRegistryProvider = DoubleCheck.provider(InquiryModule_ViewRegistryFactory.create(viewBindingsProvider));
  }

  @Override
  public InquiryWorkflow workflow() {
    // Returns a new InquiryWorkflow, with fresh worker factories and sub-workflows, on each call.
    // The services and frame channel inside them are shared across calls.
    return new InquiryWorkflow(getCreateInquiryWorkerFactory(), getCreateInquirySessionWorkerFactory(), getCheckInquiryWorkerFactory(), getUpdateInquiryWorkerFactory(), getPhoneVerificationWorkerFactory(), getPhoneWorkflow(), getBasicVerificationWorkerFactory(), getBasicWorkflow(), getGovernmentIdVerificationWorkerFactory(), getGovernmentIdWorkflow(), getSelfieVerificationWorkerFactory(), getSelfieWorkflow());
  }

  @Override
  public ViewRegistry viewRegistry() {
    // Returns the same ViewRegistry on every call to this component.
    return viewRegistryProvider.get();
  }

  // Only inquiryActivityModule has a setter. The network, inquiry and camera modules are never set
  // here, so build() always creates them with their no-arg constructors.
  public static final class Builder {
    private InquiryActivityModule inquiryActivityModule;

    private NetworkModule networkModule;

    private InquiryModule inquiryModule;

    private CameraModule cameraModule;

    private Builder() {
    }

    public Builder inquiryActivityModule(InquiryActivityModule inquiryActivityModule) {
      // The setter rejects null with a NullPointerException.
      this.inquiryActivityModule = Preconditions.checkNotNull(inquiryActivityModule);
      return this;
    }

    public InquiryComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (inquiryModule == null) {
        this.inquiryModule = new InquiryModule();
      }
      // Throws IllegalStateException if inquiryActivityModule was never set, since it has no
      // default.
      Preconditions.checkBuilderRequirement(inquiryActivityModule, InquiryActivityModule.class);
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      // Each build() returns a new component with its own memoized providers, so two components
      // share no Retrofit, services or channel.
      return new DaggerInquiryComponent(networkModule, inquiryModule, inquiryActivityModule, cameraModule);
    }
  }
}
