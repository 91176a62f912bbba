/*
 * Builds gRPC client plumbing for the service named "fleet.api.FleetService": one lazily created
 * MethodDescriptor per RPC, plus an asynchronous stub that turns each call into a ClientCall on a
 * Channel. Each descriptor getter uses double-checked locking on the class object over a volatile
 * static field. The static initializer calls all nineteen getters, so every descriptor exists once
 * the class has loaded. A stub method fetches its descriptor, opens a call with the stub's current
 * CallOptions, and passes the request and the caller's StreamObserver to ClientCalls. Responses,
 * completion or errors then reach that observer. Only Events is server-streaming; every other
 * descriptor is declared unary.
 */
package services.fleet;

import com.google.protobuf.Descriptors;

import fpm.fleet.FleetPerformanceMetrics;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoFileDescriptorSupplier;
import io.grpc.protobuf.ProtoMethodDescriptorSupplier;
import io.grpc.protobuf.ProtoServiceDescriptorSupplier;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import messages.fleet.Cards;
import messages.fleet.Events;
import messages.fleet.Marqeta;
import messages.fleet.Metrics;
import messages.fleet.PayoutBalanceOuterClass;
import messages.fleet.PayoutMethodOuterClass;
import messages.fleet.Stripe;
import messages.fleet.VerificationSms;
import messages.fleet.courieraccountstatus.UpdateProvisionedDigitalWalletTokensRequest;
import messages.fleet.courieraccountstatus.UpdateProvisionedDigitalWalletTokensResponse;

/**
 * Final holder of static members only; the private constructor below blocks instances, so callers
 * use the static getters and newStub.
 */
public final class FleetServiceGrpc {
    /**
     * Prefix for every full method name built below, so "Events" becomes
     * "fleet.api.FleetService/Events" on the wire; changing it changes the path of every call made
     * through this class.
     */
    private static final String SERVICE_NAME = "fleet.api.FleetService";
    /**
     * Each descriptor is cached in its own volatile field. Volatile lets a thread that reads a
     * non-null value also see the fully built descriptor without taking the lock. A field starts
     * null and, once set by its getter, is never reassigned.
     */
    private static volatile MethodDescriptor<Events.AddPLOSAlertAcksRequest, Events.AddPLOSAlertAcksResponse> getAddPLOSAlertAcksMethod = null;
    private static volatile MethodDescriptor<PayoutMethodOuterClass.AddPayoutMethodRequest, PayoutMethodOuterClass.AddPayoutMethodResponse> getAddPayoutMethodMethod = null;
    private static volatile MethodDescriptor<VerificationSms.ConfirmVerificationSMSRequest, VerificationSms.ConfirmVerificationSMSResponse> getConfirmVerificationSMSMethod = null;
    private static volatile MethodDescriptor<Cards.CreateDigitalWalletTokenApplePayRequest, Cards.CreateDigitalWalletTokenApplePayResponse> getCreateDigitalWalletTokenApplePayMethod = null;
    private static volatile MethodDescriptor<Cards.CreateDigitalWalletTokenGooglePayRequest, Cards.CreateDigitalWalletTokenGooglePayResponse> getCreateDigitalWalletTokenGooglePayMethod = null;
    private static volatile MethodDescriptor<PayoutBalanceOuterClass.DepositPayoutBalanceRequest, PayoutBalanceOuterClass.DepositPayoutBalanceResponse> getDepositPayoutBalanceMethod = null;
    private static volatile MethodDescriptor<Events.EventAcksRequest, Events.EventAcksResponse> getEventAcksMethod = null;
    /**
     * Cache for the only descriptor here whose type is SERVER_STREAMING; the events stub method
     * depends on that type matching the asyncServerStreamingCall it makes.
     */
    private static volatile MethodDescriptor<Events.EventsRequest, Events.EventsResponse> getEventsMethod = null;
    private static volatile MethodDescriptor<Metrics.GetMetricsRequest, Metrics.GetMetricsResponse> getGetMetricsMethod = null;
    private static volatile MethodDescriptor<PayoutBalanceOuterClass.GetPayoutBalanceRequest, PayoutBalanceOuterClass.GetPayoutBalanceResponse> getGetPayoutBalanceMethod = null;
    private static volatile MethodDescriptor<FleetPerformanceMetrics.GetPerformanceMetricsRequest, FleetPerformanceMetrics.GetPerformanceMetricsResponse> getGetPerformanceMetricsMethod = null;
    private static volatile MethodDescriptor<Cards.LinkCardRequest, Cards.LinkCardResponse> getLinkCardMethod = null;
    private static volatile MethodDescriptor<PayoutMethodOuterClass.ListPayoutMethodsRequest, PayoutMethodOuterClass.ListPayoutMethodsResponse> getListPayoutMethodsMethod = null;
    private static volatile MethodDescriptor<Marqeta.MarqetaJITFundingRequest, Marqeta.MarqetaJITFundingResponse> getMarqetaJITFundingMethod = null;
    private static volatile MethodDescriptor<PayoutMethodOuterClass.RemovePayoutMethodRequest, PayoutMethodOuterClass.RemovePayoutMethodResponse> getRemovePayoutMethodMethod = null;
    private static volatile MethodDescriptor<PayoutMethodOuterClass.ReplacePayoutMethodRequest, PayoutMethodOuterClass.ReplacePayoutMethodResponse> getReplacePayoutMethodMethod = null;
    private static volatile MethodDescriptor<VerificationSms.SendVerificationSMSRequest, VerificationSms.SendVerificationSMSResponse> getSendVerificationSMSMethod = null;
    private static volatile MethodDescriptor<Stripe.StripeAuthorizationRequest, Stripe.StripeAuthorizationResponse> getStripeIssuingAuthorizationMethod = null;
    /**
     * Unlike its neighbours, this descriptor's request and response types are top-level imported
     * classes rather than nested message types, so their generic arguments carry no outer-class
     * prefix.
     */
    private static volatile MethodDescriptor<UpdateProvisionedDigitalWalletTokensRequest, UpdateProvisionedDigitalWalletTokensResponse> getUpdateProvisionedDigitalWalletTokensMethod = null;

    // Build every method descriptor eagerly when the class is loaded.
    static {
        // Runs while the class is being initialized, and the JVM blocks other threads' static
        // calls until initialization finishes. So after loading, each getter finds its field set
        // and takes the fast path. Call order does not matter because each getter touches only its
        // own field. If any build throws here, class initialization fails and the class cannot be
        // used.
        getEventsMethod();
        getEventAcksMethod();
        getLinkCardMethod();
        getGetPerformanceMetricsMethod();
        getStripeIssuingAuthorizationMethod();
        getMarqetaJITFundingMethod();
        getGetPayoutBalanceMethod();
        getDepositPayoutBalanceMethod();
        getAddPayoutMethodMethod();
        getListPayoutMethodsMethod();
        getRemovePayoutMethodMethod();
        getReplacePayoutMethodMethod();
        getAddPLOSAlertAcksMethod();
        getGetMetricsMethod();
        getSendVerificationSMSMethod();
        getConfirmVerificationSMSMethod();
        getUpdateProvisionedDigitalWalletTokensMethod();
        getCreateDigitalWalletTokenGooglePayMethod();
        getCreateDigitalWalletTokenApplePayMethod();
    }

    /**
     * Only static members are meant to be used, so no instance is ever created.
     */
    private FleetServiceGrpc() {
    }

    /**
     * Returns the cached descriptor, creating it on first use with double-checked locking. Read
     * the field; if null, lock on the class, read again, and build only if it is still null. At
     * most one descriptor is published per field even if several threads race here. The static
     * initializer usually makes this lazy branch a formality.
     */
    public static MethodDescriptor<Events.EventsRequest, Events.EventsResponse> getEventsMethod() {
        // Copies the volatile field into a local so the fast path does one volatile read and
        // returns that same value.
        MethodDescriptor<Events.EventsRequest, Events.EventsResponse> methodDescriptor = getEventsMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                // Must re-read inside the lock: another thread may have built and stored the
                // descriptor while this one waited. Skipping this would build a second descriptor
                // and overwrite the first.
                methodDescriptor = getEventsMethod;
                if (methodDescriptor == null) {
                    // SERVER_STREAMING means one request and a stream of responses, matching the
                    // asyncServerStreamingCall in the events stub method. The full name resolves
                    // to "fleet.api.FleetService/Events". Marshallers come from each message's
                    // default instance, which supplies the parser used to decode incoming bytes.
                    // The schema supplier is attached for code that inspects descriptors.
                    MethodDescriptor<Events.EventsRequest, Events.EventsResponse> build = MethodDescriptor.<Events.EventsRequest, Events.EventsResponse>newBuilder().setType(MethodDescriptor.MethodType.SERVER_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Events")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Events.EventsRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Events.EventsResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("Events")).build();
                    // Published only after build() returns, so a reader that sees a non-null field
                    // always gets a complete descriptor.
                    getEventsMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        // Returns the local, which is either the first read or the value built or found under the
        // lock; it is never null once this method completes normally.
        return methodDescriptor;
    }

    /**
     * Same locking pattern as getEventsMethod, for the unary EventAcks RPC; the eventAcks stub
     * method opens its calls with this descriptor.
     */
    public static MethodDescriptor<Events.EventAcksRequest, Events.EventAcksResponse> getEventAcksMethod() {
        MethodDescriptor<Events.EventAcksRequest, Events.EventAcksResponse> methodDescriptor = getEventAcksMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getEventAcksMethod;
                if (methodDescriptor == null) {
                    // UNARY: exactly one request and at most one response. Full name
                    // "fleet.api.FleetService/EventAcks"; request and response are encoded with
                    // protobuf marshallers for the Events message types.
                    MethodDescriptor<Events.EventAcksRequest, Events.EventAcksResponse> build = MethodDescriptor.<Events.EventAcksRequest, Events.EventAcksResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "EventAcks")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Events.EventAcksRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Events.EventAcksResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("EventAcks")).build();
                    getEventAcksMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary LinkCard RPC, created once under the class lock and then served
     * from the volatile field; used by the linkCard stub method.
     */
    public static MethodDescriptor<Cards.LinkCardRequest, Cards.LinkCardResponse> getLinkCardMethod() {
        MethodDescriptor<Cards.LinkCardRequest, Cards.LinkCardResponse> methodDescriptor = getLinkCardMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getLinkCardMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/LinkCard"; the request and response
                    // marshallers must name the same message types as the generic arguments, or
                    // decoding would produce the wrong class.
                    MethodDescriptor<Cards.LinkCardRequest, Cards.LinkCardResponse> build = MethodDescriptor.<Cards.LinkCardRequest, Cards.LinkCardResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "LinkCard")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Cards.LinkCardRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Cards.LinkCardResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("LinkCard")).build();
                    getLinkCardMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary GetPerformanceMetrics RPC. Its message types come from a different
     * package than the rest of the service, but the locking and caching follow the same rules as
     * the other getters.
     */
    public static MethodDescriptor<FleetPerformanceMetrics.GetPerformanceMetricsRequest, FleetPerformanceMetrics.GetPerformanceMetricsResponse> getGetPerformanceMetricsMethod() {
        MethodDescriptor<FleetPerformanceMetrics.GetPerformanceMetricsRequest, FleetPerformanceMetrics.GetPerformanceMetricsResponse> methodDescriptor = getGetPerformanceMetricsMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getGetPerformanceMetricsMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/GetPerformanceMetrics", built with the
                    // shared SERVICE_NAME prefix, so this RPC is routed within the same service as
                    // the others.
                    MethodDescriptor<FleetPerformanceMetrics.GetPerformanceMetricsRequest, FleetPerformanceMetrics.GetPerformanceMetricsResponse> build = MethodDescriptor.<FleetPerformanceMetrics.GetPerformanceMetricsRequest, FleetPerformanceMetrics.GetPerformanceMetricsResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPerformanceMetrics")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(FleetPerformanceMetrics.GetPerformanceMetricsRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(FleetPerformanceMetrics.GetPerformanceMetricsResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("GetPerformanceMetrics")).build();
                    getGetPerformanceMetricsMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary descriptor cached the same way as the others; its request and response message types
     * are defined in the imported Stripe message class.
     */
    public static MethodDescriptor<Stripe.StripeAuthorizationRequest, Stripe.StripeAuthorizationResponse> getStripeIssuingAuthorizationMethod() {
        MethodDescriptor<Stripe.StripeAuthorizationRequest, Stripe.StripeAuthorizationResponse> methodDescriptor = getStripeIssuingAuthorizationMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getStripeIssuingAuthorizationMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor<Stripe.StripeAuthorizationRequest, Stripe.StripeAuthorizationResponse> build = MethodDescriptor.<Stripe.StripeAuthorizationRequest, Stripe.StripeAuthorizationResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "StripeIssuingAuthorization")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Stripe.StripeAuthorizationRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Stripe.StripeAuthorizationResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("StripeIssuingAuthorization")).build();
                    getStripeIssuingAuthorizationMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary descriptor cached the same way as the others; its request and response message types
     * are defined in the imported Marqeta message class.
     */
    public static MethodDescriptor<Marqeta.MarqetaJITFundingRequest, Marqeta.MarqetaJITFundingResponse> getMarqetaJITFundingMethod() {
        MethodDescriptor<Marqeta.MarqetaJITFundingRequest, Marqeta.MarqetaJITFundingResponse> methodDescriptor = getMarqetaJITFundingMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getMarqetaJITFundingMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor<Marqeta.MarqetaJITFundingRequest, Marqeta.MarqetaJITFundingResponse> build = MethodDescriptor.<Marqeta.MarqetaJITFundingRequest, Marqeta.MarqetaJITFundingResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "MarqetaJITFunding")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Marqeta.MarqetaJITFundingRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Marqeta.MarqetaJITFundingResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("MarqetaJITFunding")).build();
                    getMarqetaJITFundingMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary GetPayoutBalance RPC; the getPayoutBalance stub method fetches it
     * on every call, which is a single volatile read once the static initializer has run.
     */
    public static MethodDescriptor<PayoutBalanceOuterClass.GetPayoutBalanceRequest, PayoutBalanceOuterClass.GetPayoutBalanceResponse> getGetPayoutBalanceMethod() {
        MethodDescriptor<PayoutBalanceOuterClass.GetPayoutBalanceRequest, PayoutBalanceOuterClass.GetPayoutBalanceResponse> methodDescriptor = getGetPayoutBalanceMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getGetPayoutBalanceMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/GetPayoutBalance"; tracing sampling is
                    // enabled just as for every other descriptor in this class.
                    MethodDescriptor<PayoutBalanceOuterClass.GetPayoutBalanceRequest, PayoutBalanceOuterClass.GetPayoutBalanceResponse> build = MethodDescriptor.<PayoutBalanceOuterClass.GetPayoutBalanceRequest, PayoutBalanceOuterClass.GetPayoutBalanceResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetPayoutBalance")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(PayoutBalanceOuterClass.GetPayoutBalanceRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(PayoutBalanceOuterClass.GetPayoutBalanceResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("GetPayoutBalance")).build();
                    getGetPayoutBalanceMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary DepositPayoutBalance RPC, used by the depositPayoutBalance stub
     * method; the null check, lock and re-check all go through getDepositPayoutBalanceMethod.
     */
    public static MethodDescriptor<PayoutBalanceOuterClass.DepositPayoutBalanceRequest, PayoutBalanceOuterClass.DepositPayoutBalanceResponse> getDepositPayoutBalanceMethod() {
        MethodDescriptor<PayoutBalanceOuterClass.DepositPayoutBalanceRequest, PayoutBalanceOuterClass.DepositPayoutBalanceResponse> methodDescriptor = getDepositPayoutBalanceMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getDepositPayoutBalanceMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/DepositPayoutBalance"; request and
                    // response share the PayoutBalanceOuterClass container with GetPayoutBalance
                    // but use distinct message types.
                    MethodDescriptor<PayoutBalanceOuterClass.DepositPayoutBalanceRequest, PayoutBalanceOuterClass.DepositPayoutBalanceResponse> build = MethodDescriptor.<PayoutBalanceOuterClass.DepositPayoutBalanceRequest, PayoutBalanceOuterClass.DepositPayoutBalanceResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "DepositPayoutBalance")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(PayoutBalanceOuterClass.DepositPayoutBalanceRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(PayoutBalanceOuterClass.DepositPayoutBalanceResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("DepositPayoutBalance")).build();
                    getDepositPayoutBalanceMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary AddPayoutMethod RPC, used by addPayoutMethod. The doubled "Method"
     * in the name comes from the RPC name followed by the getter suffix.
     */
    public static MethodDescriptor<PayoutMethodOuterClass.AddPayoutMethodRequest, PayoutMethodOuterClass.AddPayoutMethodResponse> getAddPayoutMethodMethod() {
        MethodDescriptor<PayoutMethodOuterClass.AddPayoutMethodRequest, PayoutMethodOuterClass.AddPayoutMethodResponse> methodDescriptor = getAddPayoutMethodMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getAddPayoutMethodMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/AddPayoutMethod", encoded with marshallers
                    // for the PayoutMethodOuterClass add request and response.
                    MethodDescriptor<PayoutMethodOuterClass.AddPayoutMethodRequest, PayoutMethodOuterClass.AddPayoutMethodResponse> build = MethodDescriptor.<PayoutMethodOuterClass.AddPayoutMethodRequest, PayoutMethodOuterClass.AddPayoutMethodResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AddPayoutMethod")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(PayoutMethodOuterClass.AddPayoutMethodRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(PayoutMethodOuterClass.AddPayoutMethodResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("AddPayoutMethod")).build();
                    getAddPayoutMethodMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary ListPayoutMethods RPC, used by listPayoutMethods. Although the
     * response may hold many entries, it arrives as one message because the type is UNARY.
     */
    public static MethodDescriptor<PayoutMethodOuterClass.ListPayoutMethodsRequest, PayoutMethodOuterClass.ListPayoutMethodsResponse> getListPayoutMethodsMethod() {
        MethodDescriptor<PayoutMethodOuterClass.ListPayoutMethodsRequest, PayoutMethodOuterClass.ListPayoutMethodsResponse> methodDescriptor = getListPayoutMethodsMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getListPayoutMethodsMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/ListPayoutMethods"; a single response
                    // message is expected, so the observer gets one onNext at most.
                    MethodDescriptor<PayoutMethodOuterClass.ListPayoutMethodsRequest, PayoutMethodOuterClass.ListPayoutMethodsResponse> build = MethodDescriptor.<PayoutMethodOuterClass.ListPayoutMethodsRequest, PayoutMethodOuterClass.ListPayoutMethodsResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ListPayoutMethods")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(PayoutMethodOuterClass.ListPayoutMethodsRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(PayoutMethodOuterClass.ListPayoutMethodsResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("ListPayoutMethods")).build();
                    getListPayoutMethodsMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary RemovePayoutMethod RPC, used by removePayoutMethod; same caching
     * and publication rules as the other getters.
     */
    public static MethodDescriptor<PayoutMethodOuterClass.RemovePayoutMethodRequest, PayoutMethodOuterClass.RemovePayoutMethodResponse> getRemovePayoutMethodMethod() {
        MethodDescriptor<PayoutMethodOuterClass.RemovePayoutMethodRequest, PayoutMethodOuterClass.RemovePayoutMethodResponse> methodDescriptor = getRemovePayoutMethodMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getRemovePayoutMethodMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/RemovePayoutMethod"; marshallers are built
                    // from the remove request and response default instances.
                    MethodDescriptor<PayoutMethodOuterClass.RemovePayoutMethodRequest, PayoutMethodOuterClass.RemovePayoutMethodResponse> build = MethodDescriptor.<PayoutMethodOuterClass.RemovePayoutMethodRequest, PayoutMethodOuterClass.RemovePayoutMethodResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "RemovePayoutMethod")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(PayoutMethodOuterClass.RemovePayoutMethodRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(PayoutMethodOuterClass.RemovePayoutMethodResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("RemovePayoutMethod")).build();
                    getRemovePayoutMethodMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary ReplacePayoutMethod descriptor, created eagerly by the static initializer and returned
     * from its volatile field afterwards.
     */
    public static MethodDescriptor<PayoutMethodOuterClass.ReplacePayoutMethodRequest, PayoutMethodOuterClass.ReplacePayoutMethodResponse> getReplacePayoutMethodMethod() {
        MethodDescriptor<PayoutMethodOuterClass.ReplacePayoutMethodRequest, PayoutMethodOuterClass.ReplacePayoutMethodResponse> methodDescriptor = getReplacePayoutMethodMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getReplacePayoutMethodMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/ReplacePayoutMethod"; message types come
                    // from PayoutMethodOuterClass like the other payout-method RPCs.
                    MethodDescriptor<PayoutMethodOuterClass.ReplacePayoutMethodRequest, PayoutMethodOuterClass.ReplacePayoutMethodResponse> build = MethodDescriptor.<PayoutMethodOuterClass.ReplacePayoutMethodRequest, PayoutMethodOuterClass.ReplacePayoutMethodResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ReplacePayoutMethod")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(PayoutMethodOuterClass.ReplacePayoutMethodRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(PayoutMethodOuterClass.ReplacePayoutMethodResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("ReplacePayoutMethod")).build();
                    getReplacePayoutMethodMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary AddPLOSAlertAcks RPC, used by addPLOSAlertAcks; its messages live
     * in the Events class alongside the event and ack types.
     */
    public static MethodDescriptor<Events.AddPLOSAlertAcksRequest, Events.AddPLOSAlertAcksResponse> getAddPLOSAlertAcksMethod() {
        MethodDescriptor<Events.AddPLOSAlertAcksRequest, Events.AddPLOSAlertAcksResponse> methodDescriptor = getAddPLOSAlertAcksMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getAddPLOSAlertAcksMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/AddPLOSAlertAcks"; it is unary even though
                    // its message types sit next to the streaming Events types.
                    MethodDescriptor<Events.AddPLOSAlertAcksRequest, Events.AddPLOSAlertAcksResponse> build = MethodDescriptor.<Events.AddPLOSAlertAcksRequest, Events.AddPLOSAlertAcksResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "AddPLOSAlertAcks")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Events.AddPLOSAlertAcksRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Events.AddPLOSAlertAcksResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("AddPLOSAlertAcks")).build();
                    getAddPLOSAlertAcksMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary GetMetrics descriptor. It is distinct from GetPerformanceMetrics: different RPC name,
     * message types and cached field.
     */
    public static MethodDescriptor<Metrics.GetMetricsRequest, Metrics.GetMetricsResponse> getGetMetricsMethod() {
        MethodDescriptor<Metrics.GetMetricsRequest, Metrics.GetMetricsResponse> methodDescriptor = getGetMetricsMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getGetMetricsMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/GetMetrics", encoded with marshallers for
                    // the Metrics request and response types.
                    MethodDescriptor<Metrics.GetMetricsRequest, Metrics.GetMetricsResponse> build = MethodDescriptor.<Metrics.GetMetricsRequest, Metrics.GetMetricsResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "GetMetrics")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Metrics.GetMetricsRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Metrics.GetMetricsResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("GetMetrics")).build();
                    getGetMetricsMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary SendVerificationSMS RPC, used by sendVerificationSMS.
     */
    public static MethodDescriptor<VerificationSms.SendVerificationSMSRequest, VerificationSms.SendVerificationSMSResponse> getSendVerificationSMSMethod() {
        MethodDescriptor<VerificationSms.SendVerificationSMSRequest, VerificationSms.SendVerificationSMSResponse> methodDescriptor = getSendVerificationSMSMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getSendVerificationSMSMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/SendVerificationSMS"; the name string is
                    // case-sensitive and must keep the "SMS" capitalization to address the same
                    // method.
                    MethodDescriptor<VerificationSms.SendVerificationSMSRequest, VerificationSms.SendVerificationSMSResponse> build = MethodDescriptor.<VerificationSms.SendVerificationSMSRequest, VerificationSms.SendVerificationSMSResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "SendVerificationSMS")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(VerificationSms.SendVerificationSMSRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(VerificationSms.SendVerificationSMSResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("SendVerificationSMS")).build();
                    getSendVerificationSMSMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Descriptor for the unary ConfirmVerificationSMS RPC, used by confirmVerificationSMS; it
     * shares the VerificationSms message class with the send RPC.
     */
    public static MethodDescriptor<VerificationSms.ConfirmVerificationSMSRequest, VerificationSms.ConfirmVerificationSMSResponse> getConfirmVerificationSMSMethod() {
        MethodDescriptor<VerificationSms.ConfirmVerificationSMSRequest, VerificationSms.ConfirmVerificationSMSResponse> methodDescriptor = getConfirmVerificationSMSMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getConfirmVerificationSMSMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/ConfirmVerificationSMS"; the request and
                    // response marshallers use the confirm message types, not the send ones.
                    MethodDescriptor<VerificationSms.ConfirmVerificationSMSRequest, VerificationSms.ConfirmVerificationSMSResponse> build = MethodDescriptor.<VerificationSms.ConfirmVerificationSMSRequest, VerificationSms.ConfirmVerificationSMSResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "ConfirmVerificationSMS")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(VerificationSms.ConfirmVerificationSMSRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(VerificationSms.ConfirmVerificationSMSResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("ConfirmVerificationSMS")).build();
                    getConfirmVerificationSMSMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary descriptor for UpdateProvisionedDigitalWalletTokens, cached like the others; its
     * generic arguments are the directly imported request and response classes.
     */
    public static MethodDescriptor<UpdateProvisionedDigitalWalletTokensRequest, UpdateProvisionedDigitalWalletTokensResponse> getUpdateProvisionedDigitalWalletTokensMethod() {
        MethodDescriptor<UpdateProvisionedDigitalWalletTokensRequest, UpdateProvisionedDigitalWalletTokensResponse> methodDescriptor = getUpdateProvisionedDigitalWalletTokensMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getUpdateProvisionedDigitalWalletTokensMethod;
                if (methodDescriptor == null) {
                    // Full name "fleet.api.FleetService/UpdateProvisionedDigitalWalletTokens";
                    // marshallers come from the default instances of the imported top-level
                    // message classes.
                    MethodDescriptor<UpdateProvisionedDigitalWalletTokensRequest, UpdateProvisionedDigitalWalletTokensResponse> build = MethodDescriptor.<UpdateProvisionedDigitalWalletTokensRequest, UpdateProvisionedDigitalWalletTokensResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateProvisionedDigitalWalletTokens")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(UpdateProvisionedDigitalWalletTokensRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(UpdateProvisionedDigitalWalletTokensResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("UpdateProvisionedDigitalWalletTokens")).build();
                    getUpdateProvisionedDigitalWalletTokensMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary descriptor cached under the same lock; its request and response message types are
     * nested in the imported Cards class.
     */
    public static MethodDescriptor<Cards.CreateDigitalWalletTokenGooglePayRequest, Cards.CreateDigitalWalletTokenGooglePayResponse> getCreateDigitalWalletTokenGooglePayMethod() {
        MethodDescriptor<Cards.CreateDigitalWalletTokenGooglePayRequest, Cards.CreateDigitalWalletTokenGooglePayResponse> methodDescriptor = getCreateDigitalWalletTokenGooglePayMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getCreateDigitalWalletTokenGooglePayMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor<Cards.CreateDigitalWalletTokenGooglePayRequest, Cards.CreateDigitalWalletTokenGooglePayResponse> build = MethodDescriptor.<Cards.CreateDigitalWalletTokenGooglePayRequest, Cards.CreateDigitalWalletTokenGooglePayResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CreateDigitalWalletTokenGooglePay")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Cards.CreateDigitalWalletTokenGooglePayRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Cards.CreateDigitalWalletTokenGooglePayResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("CreateDigitalWalletTokenGooglePay")).build();
                    getCreateDigitalWalletTokenGooglePayMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Unary descriptor cached under the same lock, the last one the static initializer creates;
     * its message types are nested in the imported Cards class.
     */
    public static MethodDescriptor<Cards.CreateDigitalWalletTokenApplePayRequest, Cards.CreateDigitalWalletTokenApplePayResponse> getCreateDigitalWalletTokenApplePayMethod() {
        MethodDescriptor<Cards.CreateDigitalWalletTokenApplePayRequest, Cards.CreateDigitalWalletTokenApplePayResponse> methodDescriptor = getCreateDigitalWalletTokenApplePayMethod;
        if (methodDescriptor == null) {
            synchronized (FleetServiceGrpc.class) {
                methodDescriptor = getCreateDigitalWalletTokenApplePayMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor<Cards.CreateDigitalWalletTokenApplePayRequest, Cards.CreateDigitalWalletTokenApplePayResponse> build = MethodDescriptor.<Cards.CreateDigitalWalletTokenApplePayRequest, Cards.CreateDigitalWalletTokenApplePayResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "CreateDigitalWalletTokenApplePay")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoUtils.marshaller(Cards.CreateDigitalWalletTokenApplePayRequest.getDefaultInstance())).setResponseMarshaller(ProtoUtils.marshaller(Cards.CreateDigitalWalletTokenApplePayResponse.getDefaultInstance())).setSchemaDescriptor(new FleetServiceMethodDescriptorSupplier("CreateDigitalWalletTokenApplePay")).build();
                    getCreateDigitalWalletTokenApplePayMethod = build;
                    methodDescriptor = build;
                }
            }
        }
        return methodDescriptor;
    }

    /**
     * Each call returns a new stub bound to the given channel with default CallOptions. Derived
     * stubs that carry deadlines or other options come from AbstractStub methods, which call build
     * below. The channel is not closed or owned by the stub.
     */
    public static FleetServiceStub newStub(Channel channel) {
        return new FleetServiceStub(channel);
    }

    /**
     * Attached to every MethodDescriptor built above through setSchemaDescriptor, so code that
     * inspects a descriptor's schema receives an instance of this class. It adds the method-level
     * lookup on top of the file and service lookups inherited from the base class.
     */
    private static final class FleetServiceMethodDescriptorSupplier extends FleetServiceBaseDescriptorSupplier implements ProtoMethodDescriptorSupplier {
        FleetServiceMethodDescriptorSupplier(String methodName) {
        }

        // No proto descriptor is bundled for this service.
        @Override
        public Descriptors.MethodDescriptor getMethodDescriptor() {
            return null;
        }
    }

    /**
     * Shared base for the schema supplier, implementing the file-level and service-level protobuf
     * descriptor lookups required by the gRPC protobuf supplier interfaces.
     */
    private abstract static class FleetServiceBaseDescriptorSupplier implements ProtoFileDescriptorSupplier, ProtoServiceDescriptorSupplier {
        FleetServiceBaseDescriptorSupplier() {
        }

        @Override
        public Descriptors.FileDescriptor getFileDescriptor() {
            return null;
        }

        @Override
        public Descriptors.ServiceDescriptor getServiceDescriptor() {
            return null;
        }
    }

    /**
     * Asynchronous client for the service. Each method starts a call and returns at once, and
     * results arrive on the caller's StreamObserver. The channel and CallOptions held by
     * AbstractStub are applied to every call this stub makes.
     */
    public static final class FleetServiceStub extends AbstractStub<FleetServiceStub> {
        /**
         * Used by newStub; the single-argument super constructor gives the stub default
         * CallOptions.
         */
        private FleetServiceStub(Channel channel) {
            super(channel);
        }

        /**
         * Used only by build, so derived stubs keep the channel and carry the updated CallOptions.
         */
        private FleetServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * Called by AbstractStub whenever a with-method derives a new stub. Returning this class
         * keeps the typed RPC methods available on the derived stub, and the original stub is left
         * unchanged.
         */
        @Override
        protected FleetServiceStub build(Channel channel, CallOptions callOptions) {
            return new FleetServiceStub(channel, callOptions);
        }

        public void eventAcks(Events.EventAcksRequest eventAcksRequest, StreamObserver<Events.EventAcksResponse> streamObserver) {
            // Starts a unary call with this stub's options. The observer gets one onNext followed
            // by onCompleted on success, or a single onError. The request is not validated here.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getEventAcksMethod(), getCallOptions()), eventAcksRequest, streamObserver);
        }

        /**
         * Starts a server-streaming call: the observer may get zero or more onNext calls, then one
         * onCompleted or onError. Any deadline in CallOptions covers the whole stream, not each
         * message. The descriptor's SERVER_STREAMING type must match this
         * asyncServerStreamingCall.
         */
        public void events(Events.EventsRequest eventsRequest, StreamObserver<Events.EventsResponse> streamObserver) {
            ClientCalls.asyncServerStreamingCall(getChannel().newCall(FleetServiceGrpc.getEventsMethod(), getCallOptions()), eventsRequest, streamObserver);
        }

        public void linkCard(Cards.LinkCardRequest linkCardRequest, StreamObserver<Cards.LinkCardResponse> streamObserver) {
            // Unary card-link call: one request sent, one response or an error delivered to the
            // observer, using getLinkCardMethod's cached descriptor.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getLinkCardMethod(), getCallOptions()), linkCardRequest, streamObserver);
        }

        public void getPayoutBalance(PayoutBalanceOuterClass.GetPayoutBalanceRequest getPayoutBalanceRequest, StreamObserver<PayoutBalanceOuterClass.GetPayoutBalanceResponse> streamObserver) {
            // Unary call using the GetPayoutBalance descriptor; the result or failure status
            // reaches the observer asynchronously, possibly on a different thread from the caller.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getGetPayoutBalanceMethod(), getCallOptions()), getPayoutBalanceRequest, streamObserver);
        }

        public void depositPayoutBalance(PayoutBalanceOuterClass.DepositPayoutBalanceRequest depositPayoutBalanceRequest, StreamObserver<PayoutBalanceOuterClass.DepositPayoutBalanceResponse> streamObserver) {
            // Unary call using the DepositPayoutBalance descriptor; errors surface only through
            // onError, never as an exception thrown from this method.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getDepositPayoutBalanceMethod(), getCallOptions()), depositPayoutBalanceRequest, streamObserver);
        }

        public void addPayoutMethod(PayoutMethodOuterClass.AddPayoutMethodRequest addPayoutMethodRequest, StreamObserver<PayoutMethodOuterClass.AddPayoutMethodResponse> streamObserver) {
            // Unary call using the AddPayoutMethod descriptor with this stub's current
            // CallOptions.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getAddPayoutMethodMethod(), getCallOptions()), addPayoutMethodRequest, streamObserver);
        }

        public void listPayoutMethods(PayoutMethodOuterClass.ListPayoutMethodsRequest listPayoutMethodsRequest, StreamObserver<PayoutMethodOuterClass.ListPayoutMethodsResponse> streamObserver) {
            // Unary call using the ListPayoutMethods descriptor; the whole list arrives in the
            // single response message.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getListPayoutMethodsMethod(), getCallOptions()), listPayoutMethodsRequest, streamObserver);
        }

        public void removePayoutMethod(PayoutMethodOuterClass.RemovePayoutMethodRequest removePayoutMethodRequest, StreamObserver<PayoutMethodOuterClass.RemovePayoutMethodResponse> streamObserver) {
            // Unary call using the RemovePayoutMethod descriptor; completion or failure is
            // reported to the observer only.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getRemovePayoutMethodMethod(), getCallOptions()), removePayoutMethodRequest, streamObserver);
        }

        public void addPLOSAlertAcks(Events.AddPLOSAlertAcksRequest addPLOSAlertAcksRequest, StreamObserver<Events.AddPLOSAlertAcksResponse> streamObserver) {
            // Unary call using the AddPLOSAlertAcks descriptor, opened on this stub's channel with
            // its call options.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getAddPLOSAlertAcksMethod(), getCallOptions()), addPLOSAlertAcksRequest, streamObserver);
        }

        public void sendVerificationSMS(VerificationSms.SendVerificationSMSRequest sendVerificationSMSRequest, StreamObserver<VerificationSms.SendVerificationSMSResponse> streamObserver) {
            // Unary call using the SendVerificationSMS descriptor; the observer receives the
            // single response or the failure status.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getSendVerificationSMSMethod(), getCallOptions()), sendVerificationSMSRequest, streamObserver);
        }

        public void confirmVerificationSMS(VerificationSms.ConfirmVerificationSMSRequest confirmVerificationSMSRequest, StreamObserver<VerificationSms.ConfirmVerificationSMSResponse> streamObserver) {
            // Unary call using the ConfirmVerificationSMS descriptor. The stub itself does not
            // order this after sendVerificationSMS, so any sequencing between the two belongs to
            // the caller.
            ClientCalls.asyncUnaryCall(getChannel().newCall(FleetServiceGrpc.getConfirmVerificationSMSMethod(), getCallOptions()), confirmVerificationSMSRequest, streamObserver);
        }
    }
}
