/*
 * Keeps the signed-in courier's account state. Account status, application form, payout balance
 * and methods, agreements and the referral code are fetched from the network, written to shared
 * preferences, held in memory and announced through userSubjectUtil when they change. Login and
 * signup clear old credentials, authenticate, store the new key and fetch the courier before the
 * key is handed back. Construction subscribes to waypointDao's courier updates, which can trigger
 * a full account refresh. Fetch methods without a return value subscribe on their own, some ending
 * at the next logout event.
 */
package com.jalnolin.android.courier.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import com.crashlytics.android.Crashlytics
import com.google.common.base.Strings
import com.jalnolin.android.courier.ExperimentDao
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.PMCMParticle.MParticleIdentityFailureException
import com.jalnolin.android.courier.gcm.GcmRegIntentService
import com.jalnolin.android.courier.gcm.GcmUtil
import com.jalnolin.android.courier.instantpay.InstantPayUtil
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager
import com.jalnolin.android.courier.model.CourierApiKey
import com.jalnolin.android.courier.model.CourierLocation
import com.jalnolin.android.courier.model.CourierLocations
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.courier.model.PayoutInfo
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.model.agreements.Agreement
import com.jalnolin.android.courier.model.agreements.AgreementAcceptance
import com.jalnolin.android.courier.model.agreements.AgreementAcceptanceContainer
import com.jalnolin.android.courier.model.agreements.AgreementContainer
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.retrofit.CallBacks
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.NetworkFuncs
import com.jalnolin.android.courier.retrofit.PostmateApi
import com.jalnolin.android.courier.retrofit.WaypointApi
import com.jalnolin.android.courier.webservice.WebServiceUtil
import messages.fleet.CourierDataOuterClass.CourierData
import messages.fleet.Fleet.CourierDataRequest
import messages.fleet.Fleet.DeviceTokenUpdateRequest
import messages.fleet.Fleet.DeviceTokenUpdateResponse
import messages.fleet.PayoutBalanceOuterClass.PayoutBalance
import messages.fleet.PayoutMethodOuterClass.ListPayoutMethodsCopy
import messages.fleet.PayoutMethodOuterClass.ListPayoutMethodsResponse
import messages.fleet.PayoutMethodOuterClass.PayoutMethod
import messages.fleet.Signup.ApplicationFormResponse
import messages.fleet.Signup.ApplicationFormSubmitRequest
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func2
import rx.functions.Func4
import java.util.concurrent.TimeUnit

@UserScope
class AccountDao(
        private val postmateApi: PostmateApi,
        private val mContext: Context,
        private val sharedPreferences: PMCSharedPreferences,
        private val waypointSharedPreferences: PMCWaypointSharedPreferences,
        private val gcmUtil: GcmUtil,
        @IOScheduler private val backgroundScheduler: Scheduler,
        @MainThreadScheduler private val mainThreadScheduler: Scheduler,
        private val networkErrorHandler: NetworkErrorHandler,
        private val networkFuncs: NetworkFuncs,
        private val mParticle: PMCMParticle,
        private val userSubjectUtil: UserSubjectUtil,
        private val waypointDao: WaypointDao,
        private val unifiedDataStorageManager: UnifiedDataStorageManager,
        private val experimentDao: ExperimentDao,
        private val waypointApi: WaypointApi,
        private val longTimeoutWaypointApi: WaypointApi,
        private val payoutMethodGrpcHelper: PayoutMethodGrpcHelper,
        private val webServiceUtil: WebServiceUtil
) {

    /**
     * Lazily loaded from preferences on read; while preferences hold nothing the field stays null,
     * so each read queries them again. Written only through updateAccountStatus and
     * clearAccountStatus.
     */
    var accountStatusLocal: AccountStatus? = null
        get() {
            if (field == null) {
                field = readAccountStatus()
            }
            return field
        }
        private set

    /**
     * Last agreements list returned by the server, set only by updateAgreements; null until a
     * fetch or acceptance succeeds.
     */
    var cachedAgreements: ArrayList<Agreement>? = null
        private set

    /**
     * Memory copy behind cachedCourierReferralCode, filled from preferences or by
     * cacheCourierReferralCode.
     */
    private var courierReferralCode: CourierReferralCode? = null

    /**
     * Held so subscribeToCourierUpdates can drop the previous subscription before making a new
     * one.
     */
    private var courierUpdatesSubscription: Subscription? = null

    /**
     * Same lazy pattern as accountStatusLocal: a null field is refilled from preferences on the
     * next read, so clearing it also needs the stored copy cleared, as clearPayoutInfo does.
     */
    internal var payoutInfoLocal: PayoutInfo? = null
        set(payoutInfo) {
            field = payoutInfo
        }
        get() {
            if (field == null) {
                field = readPayoutInfo()
            }
            return field
        }

    /**
     * Combined result of one account refresh; accountStatusAndApplicationObservable fills the
     * payout fields with an empty balance and an empty method list.
     */
    data class AccountInfo(
            val accountStatus: AccountStatus,
            val applicationFormResponse: ApplicationFormResponse,
            val payoutBalance: PayoutBalance,
            val payoutMethods: List<PayoutMethod>,
            val payoutMethodsCopy: ListPayoutMethodsCopy? = null
    )

    /**
     * Runs after all property initializers, so courierUpdatesSubscription exists when
     * subscribeToCourierUpdates reads it.
     */
    init {
        subscribeToCourierUpdates()
    }

    fun isLoggedin(): Boolean {
        return sharedPreferences.isLoggedIn
    }

    fun isFirstTimeFlow(): Boolean {
        return sharedPreferences.isFirstTimeFlow
    }

    fun setFirstTimeFlow(isFirstTimeFlow: Boolean) {
        sharedPreferences.setFirstTimeFlow(isFirstTimeFlow)
    }

    /**
     * Zip emits only after all four requests have each produced a value, and an error from any one
     * fails the whole result. The side effects run before the subscriber sees the AccountInfo, and
     * subscribeOn moves the four requests and these writes to the background scheduler.
     */
    fun getAccountInfo(): Observable<AccountInfo> {
        return Observable.zip(
                postmateApi.accountStatus(),
                getApplication(),
                payoutMethodGrpcHelper.getPayoutBalance(),
                payoutMethodGrpcHelper.getPayoutMethods(),
                Func4 { accountStatus, applicationFormResponse, payoutBalance, spmResponse ->
                    AccountInfo(accountStatus,
                            applicationFormResponse,
                            payoutBalance,
                            spmResponse.payoutMethodsList,
                            spmResponse.payoutMethodsCopy)
                }).doOnNext { (accountStatus, applicationFormResponse, payoutBalance, payoutMethods, payoutMethodsCopy) ->
            updateAccountStatus(accountStatus)
            // getApplication already stores this response in its own doOnNext; this writes the
            // same object again.
            waypointSharedPreferences.setApplicationFormResponse(applicationFormResponse)
            updatePayoutInfo(payoutBalance, payoutMethods, payoutMethodsCopy)
            // Starts a separate agreements request that is not part of this result, so its failure
            // does not fail getAccountInfo.
            fetchAgreements()
        }.subscribeOn(backgroundScheduler)
    }

    /**
     * Reads the old value through the lazy getter, so on first use the comparison is against what
     * preferences held. Preferences are written before memory, and listeners are told only when
     * old and new are not equal; a status arriving with nothing stored (old null) always notifies.
     */
    internal fun updateAccountStatus(newAccountStatus: AccountStatus) {
        logD("Account status received")
        val oldAccountStatus = accountStatusLocal
        sharedPreferences.setAccountStatus(newAccountStatus)
        accountStatusLocal = newAccountStatus
        if (newAccountStatus != oldAccountStatus) {
            userSubjectUtil.notifyAccountStatusChanged(newAccountStatus)
        }
    }

    private fun updatePayoutInfo(payoutBalance: PayoutBalance, payoutMethods: List<PayoutMethod>, payoutMethodsCopy: ListPayoutMethodsCopy?) {
        updatePayoutInfo(PayoutInfo(payoutBalance, payoutMethods, payoutMethodsCopy))
    }

    /**
     * Used when only the method list changed: the cached balance is kept, or an empty default
     * balance when nothing is cached. The new PayoutInfo is built without the methods-copy
     * argument that updatePayoutInfo passes.
     */
    fun updatePayoutMethods(payoutMethods: List<PayoutMethod>) {
        logD("Payout methods received")
        val oldPayoutInfo = payoutInfoLocal
        val payoutBalance = oldPayoutInfo?.payoutBalance ?: PayoutBalance.newBuilder().build()
        val newPayoutInfo = PayoutInfo(payoutBalance, payoutMethods)
        sharedPreferences.setPayoutInfo(newPayoutInfo)
        updatePayoutMethodStatusUserAttributes(payoutMethods)
        payoutInfoLocal = newPayoutInfo
        if (oldPayoutInfo != newPayoutInfo) {
            userSubjectUtil.notifyPayoutInfoChanged(newPayoutInfo)
        }
    }

    /**
     * Same order as updateAccountStatus: preferences, then analytics attributes, then memory, then
     * a notification only if the info differs from the previous value.
     */
    private fun updatePayoutInfo(newPayoutInfo: PayoutInfo) {
        logD("Payout info received")
        val oldPayoutInfo = payoutInfoLocal
        sharedPreferences.setPayoutInfo(newPayoutInfo)
        updatePayoutMethodStatusUserAttributes(newPayoutInfo.payoutMethods)
        payoutInfoLocal = newPayoutInfo
        if (oldPayoutInfo != newPayoutInfo) {
            userSubjectUtil.notifyPayoutInfoChanged(newPayoutInfo)
        }
    }

    /**
     * Reduces the method list to four link and verification flags and records each as an analytics
     * user attribute, so the attributes follow every stored method list.
     */
    private fun updatePayoutMethodStatusUserAttributes(payoutMethods: List<PayoutMethod>) {
        val payoutMethodStatus = InstantPayUtil.payoutMethodStatusFromList(payoutMethods)
        with(payoutMethodStatus) {
            mParticle.logUserAttribute("bank account linked", bankAccountLinked)
            mParticle.logUserAttribute("bank account verified", bankAccountVerified)
            mParticle.logUserAttribute("debit card linked", debitCardLinked)
            mParticle.logUserAttribute("debit card verified", debitCardVerified)
        }
    }

    /**
     * Each emission replaces cachedAgreements and notifies listeners through updateAgreements
     * before the list reaches the subscriber.
     */
    private fun getAgreementsObservable(): Observable<ArrayList<Agreement>> {
        return postmateApi.agreements()
                .map<ArrayList<Agreement>> { this.updateAgreements(it) }
                .subscribeOn(backgroundScheduler)
    }

    /**
     * Reads preferences only while the memory copy is null; a stored null leaves it null, and it
     * is read again next time.
     */
    val cachedCourierReferralCode: CourierReferralCode?
        get() {
            if (courierReferralCode == null) {
                courierReferralCode = sharedPreferences.getReferralCode()
            }
            return courierReferralCode
        }

    /**
     * Each read of this property builds a new request. Every successful response is cached before
     * emission, and retry resubscribes the whole chain, request included, on network errors, with
     * RETRY_AMOUNT (3) passed as the limit.
     */
    val courierReferralCodeObservable: Observable<CourierReferralCode>
        get() = postmateApi.referralCode()
                .map<CourierReferralCode> { this.cacheCourierReferralCode(it) }
                .subscribeOn(backgroundScheduler)
                .retry(networkFuncs.retryOnNetworkError(RETRY_AMOUNT))

    /**
     * With a location, the last known latitude and longitude go as extra parameters; without one,
     * only the parameters from getParams are sent.
     */
    fun login(email: String, password: String, gcmToken: String, location: Location?): Observable<CourierApiKey> {
        val params: MutableMap<String, String>

        if (location != null) {
            params = hashMapOf(LATITUDE to location.latitude.toString(), LONGITUDE to location.longitude.toString())
            return auth(email, password, gcmToken, postmateApi::login, params)
        }

        return auth(email, password, gcmToken, postmateApi::login)
    }

    /**
     * Signup sends email, password and country as form parameters besides the authorization string
     * built from the same email and password.
     */
    fun signUp(email: String, password: String, gcmToken: String, country: String): Observable<CourierApiKey> {
        val params = hashMapOf(USERNAME to email, PASSWORD to password, COUNTRY to country)
        return auth(email, password, gcmToken, postmateApi::signup, params)
    }

    /**
     * The request Observable is built when auth is called but subscribed only through
     * authAndCourierFetch's result. Custom parameters are merged with getParams, and on a key
     * clash the getParams value wins because the right-hand map of + overrides. Responses are
     * observed on the main thread, so the preference writes and login notifications run there.
     */
    @SuppressLint("RxLeakedSubscription")
    private fun auth(email: String, password: String, gcmToken: String, observableProvider: (String, Map<String, String>) -> Observable<CourierApiKey>,
                     customParams: Map<String, String> = mapOf()): Observable<CourierApiKey> {
        val observable: Observable<CourierApiKey> = observableProvider(webServiceUtil.getAuthorizationString(email, password),
                customParams + getParams(gcmToken))
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
                .doOnNext(getAuthOnNextAction(email, gcmToken))
                .doOnNext {
                    // The analytics login is its own subscription: its failure is only logged and
                    // never fails the auth result, timeouts are retried with backoff, and it is
                    // dropped at the next logout.
                    mParticle.login(email)
                            .subscribeOn(backgroundScheduler)
                            .observeOn(mainThreadScheduler)
                            .retryWhen(networkFuncs.exponentialRetryOnTimeout(3, 3, TimeUnit.SECONDS))
                            .takeUntil(logout())
                            .subscribe({
                                logRemote("Logged in MParticle user")
                            }, {
                                logMParticleIdentityFailure(it, "Login")
                            })

                    // Runs right after the analytics login is started, not after it finishes.
                    experimentDao.onUserLogin()
                    userSubjectUtil.notifyUserLogin()
                }

        return authAndCourierFetch(observable)
    }

    /**
     * The previous email must be read before setEmailAndApiKey overwrites it. A stored non-empty
     * email that differs from the new one signals a user change; an empty or missing previous
     * email does not. The JWT token is cleared so nothing from an earlier session stays beside the
     * new API key.
     */
    private fun getAuthOnNextAction(email: String, gcmToken: String): Action1<CourierApiKey> {
        return Action1 {
            val previousEmail = sharedPreferences.getPreviousEmail()
            if (!Strings.isNullOrEmpty(previousEmail) && previousEmail != email) {
                unifiedDataStorageManager.userChanged()
            }

            sharedPreferences.setEmailAndApiKey(email, it.apiKey)
            sharedPreferences.clearJwtAuthToken()

            Crashlytics.setUserEmail(email)
            // The token was sent in the auth parameters only when non-empty, so only then is it
            // recorded as received by the server.
            if (!Strings.isNullOrEmpty(gcmToken)) {
                gcmUtil.setServerReceivedGcmRegToken(gcmToken)
            }
        }
    }

    /**
     * clearAuthFromSharedPrefs runs first on each subscription, so stale email and API key are
     * gone before the auth request goes out. waypointDao.fetchCourier() then runs once the auth call
     * has answered, and its errors fail the whole. The pair's second value feeds analytics identity, and
     * only the first, the API key, reaches the caller.
     */
    private fun authAndCourierFetch(observable: Observable<CourierApiKey>): Observable<CourierApiKey> {
        return clearAuthFromSharedPrefs()
                .flatMap { observable.andThenCombineWith(waypointDao.fetchCourier(), ignoreSecondObservableErrors = false) }
                .doOnNext {
                    waypointDao.updateAnalyticIdentity(it.second)
                }.map {
                    it.first
                }
    }

    /**
     * fromCallable defers the clearing until subscription, so merely calling login or signUp
     * clears nothing.
     */
    private fun clearAuthFromSharedPrefs(): Observable<Unit> {
        return Observable.fromCallable {
            sharedPreferences.clearEmailAndApiKey()
        }
    }

    /**
     * Registration identity takes one of two forms, never both: bypass_registration=true when
     * preferences say to bypass, otherwise registration_id carrying the device UUID. device_token
     * is added only for a non-empty token, so an empty token without bypass yields a map holding
     * registration_id alone.
     */
    private fun getParams(gcmToken: String): Map<String, String> {
        val parameters = HashMap<String, String>()
        if (gcmToken.isNotEmpty()) {
            parameters[GCM_TOKEN_PARAMETER_KEY] = gcmToken
        }
        if (sharedPreferences.isByPassRegistration) {
            parameters[BYPASS_REGISTRATION_KEY] = "true"
        } else {
            parameters[REGISTRATION_ID_KEY] = sharedPreferences.getDeviceUuid()
        }
        return parameters
    }

    /**
     * Sends the image as a multipart part named photo with filename blob and PNG media type,
     * through the long-timeout client; with no observeOn, results arrive on the background
     * scheduler.
     */
    fun uploadSelfie(photoData: ByteArray): Observable<Void> {
        val photoPart = MultipartBody.Part.createFormData("photo", "blob",
                RequestBody.create(MediaType.parse("image/png"), photoData))
        return longTimeoutWaypointApi.sendSelfie(photoPart)
                .subscribeOn(backgroundScheduler)
    }

    /**
     * No scheduler is set here, so the request runs where the caller subscribes; inside
     * getAccountInfo the zip's subscribeOn covers it. A null form is passed to the API as is.
     */
    fun getApplication(form: String? = null): Observable<ApplicationFormResponse> {
        return postmateApi.getApplication(form)
                .doOnNext {
                    waypointSharedPreferences.setApplicationFormResponse(it)
                }
    }

    /**
     * Stores the server's answer to the submission the same way getApplication stores a fetched
     * form.
     */
    fun postApplication(applicationFormSubmitRequest: ApplicationFormSubmitRequest): Observable<ApplicationFormResponse> {
        return postmateApi.postApplication(applicationFormSubmitRequest)
                .doOnNext {
                    waypointSharedPreferences.setApplicationFormResponse(it)
                }
    }

    /**
     * Fire-and-forget refresh of balance and methods together; both must succeed before
     * updatePayoutInfo runs, and the subscription ends at the next logout.
     */
    @SuppressLint("RxLeakedSubscription")
    fun fetchPayoutInfo() {
        Observable.zip(
                payoutMethodGrpcHelper.getPayoutBalance(),
                payoutMethodGrpcHelper.getPayoutMethods(),
                Func2<PayoutBalance, ListPayoutMethodsResponse, PayoutInfo> { payoutBalance, spmResponse ->
                    PayoutInfo(payoutBalance,
                            spmResponse.payoutMethodsList,
                            spmResponse.payoutMethodsCopy)
                })
                .subscribeOn(backgroundScheduler)
                .takeUntil(logout())
                .subscribe({
                    updatePayoutInfo(it)
                },
                        object : OnNetworkError(networkErrorHandler) {
                            override fun onHttpException(throwable: Throwable) {
                                mNetworkErrorHandler.handleAuthErrorOnly(throwable)
                            }
                        })
    }

    /**
     * The helper's emitted list, the methods left after removal, replaces the cached methods
     * through updatePayoutMethods, which keeps the cached balance.
     */
    @SuppressLint("RxLeakedSubscription")
    fun removePayoutMethodObservable(uuid: String): Observable<List<PayoutMethod>> {
        return payoutMethodGrpcHelper.removePayoutMethod(uuid)
                .subscribeOn(backgroundScheduler)
                .doOnNext { updatePayoutMethods(it) }.takeUntil(logout())

    }

    /**
     * The create block runs once per subscriber, so each subscription sends its own deposit
     * request. The returned balance is merged with the cached methods and copy, or with an empty
     * list and a null copy when nothing is cached, then stored and announced before being
     * forwarded. Analytics attributes are left alone because the methods are unchanged.
     */
    @SuppressLint("RxLeakedSubscription")
    fun depositPayoutBalanceObservable(): Observable<PayoutBalance> {
        return Observable.create { subscriber ->
            payoutMethodGrpcHelper.depositPayoutBalance()
                    .subscribeOn(backgroundScheduler)
                    .subscribe({
                        logD("Payout balance received (after deposit)")
                        val oldPayoutInfo = payoutInfoLocal
                        val payoutMethods = oldPayoutInfo?.payoutMethods ?: ArrayList()
                        val newPayoutInfo = PayoutInfo(it, payoutMethods, oldPayoutInfo?.payoutMethodsCopy)
                        sharedPreferences.setPayoutInfo(newPayoutInfo)
                        payoutInfoLocal = newPayoutInfo
                        if (oldPayoutInfo != newPayoutInfo) {
                            userSubjectUtil.notifyPayoutInfoChanged(newPayoutInfo)
                        }
                        subscriber.onNext(it)
                    }, {
                        subscriber.onError(it)
                    }, {
                        subscriber.onCompleted()
                    })
        }
    }

    /**
     * hasFreshCourier is cleared first; the next courier update handled by the new subscription
     * sets it back to true.
     */
    fun fetchCourierAndAccountStatus() {
        waypointDao.hasFreshCourier = false
        subscribeToCourierUpdates()
    }


    /**
     * Keeps at most one subscription in courierUpdatesSubscription by unsubscribing the earlier
     * one first. For each courier update, waypointDao decides whether a full account refresh is
     * needed, and the courier is marked fresh afterwards whether or not a refresh was started.
     */
    @SuppressLint("RxSubscribeOnError", "RxLeakedSubscription")
    fun subscribeToCourierUpdates() {
        courierUpdatesSubscription?.unsubscribe()
        courierUpdatesSubscription = waypointDao
                .courierUpdates
                .subscribe {
                    if (waypointDao.shouldFetchAccountStatusAndApplication(it)) {
                        fetchAccountStatusAndApplication()
                    }
                    waypointDao.hasFreshCourier = true
                }
    }

    /**
     * The emitted AccountInfo is ignored; the storing happens in getAccountInfo's doOnNext. Unlike
     * fetchAccountStatus, this does not stop at logout.
     */
    @SuppressLint("RxLeakedSubscription")
    fun fetchAccountStatusAndApplication() {
        getAccountInfo()
                .subscribe(OnNetworkSuccessNoAction(),
                        object : OnNetworkError(networkErrorHandler) {
                            override fun onHttpException(throwable: Throwable) {
                                mNetworkErrorHandler.handleAuthErrorOnly(throwable)
                            }
                        })
    }

    /**
     * Refreshes only the status and ends at the next logout.
     */
    @SuppressLint("RxLeakedSubscription")
    fun fetchAccountStatus() {
        postmateApi.accountStatus()
                .subscribeOn(backgroundScheduler)
                .takeUntil(logout())
                .subscribe({
                    updateAccountStatus(it)
                }, object : OnNetworkError(networkErrorHandler) {
            override fun onHttpException(throwable: Throwable) {
                mNetworkErrorHandler.handleAuthErrorOnly(throwable)
            }
        })
    }

    /**
     * A new status request is sent for each subscriber, and the status is stored and announced
     * before the subscriber receives it.
     */
    @SuppressLint("RxLeakedSubscription")
    fun accountStatusObservable(): Observable<AccountStatus> {
        return Observable.create { subscriber ->
            postmateApi.accountStatus()
                    .subscribeOn(backgroundScheduler)
                    .subscribe({
                        updateAccountStatus(it)
                        subscriber.onNext(it)
                    }, {
                        subscriber.onError(it)
                    }, {
                        subscriber.onCompleted()
                    })
        }
    }

    /**
     * Status and application only: the payout fields of the emitted AccountInfo are placeholders
     * and are not written to the payout cache.
     */
    @SuppressLint("RxLeakedSubscription")
    fun accountStatusAndApplicationObservable(): Observable<AccountInfo> {
        return Observable.create { subscriber ->
            Observable.zip(
                    postmateApi.accountStatus(),
                    getApplication(),
                    Func2 { accountStatus, applicationFormResponse ->
                        AccountInfo(accountStatus,
                                applicationFormResponse,
                                PayoutBalance.getDefaultInstance(),
                                listOf())
                    }
            ).subscribeOn(backgroundScheduler)
                    .subscribe({
                        updateAccountStatus(it.accountStatus)
                        waypointSharedPreferences.setApplicationFormResponse(it.applicationFormResponse)
                        subscriber.onNext(it)
                    }, {
                        subscriber.onError(it)
                    }, {
                        subscriber.onCompleted()
                    })
        }
    }

    /**
     * Emits null for each LOGOUT event, which is all takeUntil needs to end the chains it is
     * attached to; other login events are filtered out.
     */
    internal fun logout(): Observable<Void> {
        return userSubjectUtil.loginEventObservable
                .filter { it == UserSubjectUtil.LoginEvent.LOGOUT }
                .map { null }
    }

    /**
     * The result is ignored here because updateAgreements has already cached and announced the
     * list.
     */
    @SuppressLint("RxLeakedSubscription")
    fun fetchAgreements() {
        getAgreementsObservable()
                .subscribe(OnNetworkSuccessNoAction(),
                        object : OnNetworkError(networkErrorHandler) {
                            override fun onHttpException(throwable: Throwable) {
                                mNetworkErrorHandler.handleAuthErrorOnly(throwable)
                            }
                        })
    }

    /**
     * The server answers with the agreements after acceptance, and they replace the cache as in a
     * plain fetch.
     */
    fun getAcceptAgreementsObservable(agreements: List<AgreementAcceptance>): Observable<ArrayList<Agreement>> {
        return postmateApi.acceptAgreements(AgreementAcceptanceContainer(agreements))
                .map<ArrayList<Agreement>> { this.updateAgreements(it) }
                .subscribeOn(backgroundScheduler)
    }

    /**
     * The cached list, the announced list and the returned list are the same instance.
     */
    private fun updateAgreements(agreementContainer: AgreementContainer): ArrayList<Agreement> {
        cachedAgreements = agreementContainer.agreements
        userSubjectUtil.notifyAgreementsUpdated(cachedAgreements!!)
        return cachedAgreements!!
    }

    /**
     * Timeouts are retried by the exponential helper with 3, 3 and seconds as its arguments, and
     * results are delivered on the main thread.
     */
    fun updateCourierGcmToken(gcmRegistrationId: String): Observable<DeviceTokenUpdateResponse> {
        val request = DeviceTokenUpdateRequest.newBuilder().setDeviceToken(gcmRegistrationId).build()
        return postmateApi.updateDeviceToken(request)
                .retryWhen(networkFuncs.exponentialRetryOnTimeout(3, 3, TimeUnit.SECONDS))
                .subscribeOn(backgroundScheduler)
                .observeOn(mainThreadScheduler)
    }

    /**
     * Only an MParticleIdentityFailureException supplies MPID and HTTP code; for any other
     * throwable both are logged as empty strings beside the operation label, such as Login from
     * auth.
     */
    internal fun logMParticleIdentityFailure(throwable: Throwable, operation: String) {
        val mParticleIdentityFailureException = if (throwable is MParticleIdentityFailureException) throwable else null
        logRemoteDevEvent("MParticle_Identity_API_Failure",
                mapOf("Operation" to operation,
                        "MPID" to (mParticleIdentityFailureException?.mpId ?: ""),
                        "HTTP Code" to (mParticleIdentityFailureException?.httpCode ?: "")))
    }

    /**
     * Reads straight from preferences, bypassing the in-memory copy.
     */
    fun readAccountStatus(): AccountStatus? {
        return sharedPreferences.accountStatus
    }

    fun readPayoutInfo(): PayoutInfo? {
        return sharedPreferences.getPayoutInfo()
    }

    fun readApplicationFormResponse(): ApplicationFormResponse? {
        return waypointSharedPreferences.getApplicationFormResponse()
    }

    /**
     * startService can throw IllegalStateException; the annotation declares it for Java callers.
     */
    @Throws(IllegalStateException::class)
    fun startGcmRegIntentService() {
        val intent = Intent(mContext, GcmRegIntentService::class.java)
        mContext.startService(intent)
    }

    fun logoutRequest() {
        // Fire-and-forget: the response and any failure are ignored. The request carries the
        // credentials it is made with: they are cleared before it goes out.
        postmateApi.logoutRequest(webServiceUtil.getAuthorizationString(sharedPreferences)).enqueue(CallBacks.empty())
    }

    /**
     * With no observeOn, the caller's chain continues on the background scheduler.
     */
    fun forgetPassword(email: String): Observable<Void> {
        return postmateApi.forgetPassword(email).subscribeOn(backgroundScheduler)
    }

    /**
     * The networkErrorHandler parameter shadows the field of the same name, so callers choose
     * which handler sees the errors. An empty latest token returns before any request or
     * broadcast.
     */
    @SuppressLint("RxLeakedSubscription")
    fun sendGcmTokenToServer(networkErrorHandler: NetworkErrorHandler) {
        val gcmRegToken = gcmUtil.getLatestGcmRegToken()
        if (gcmRegToken.isEmpty()) {
            return
        }
        updateCourierGcmToken(gcmRegToken).subscribe({
            logV(String.format("response %s ", it.error))
            // Recorded as received, so later starts and location posts do not send it again.
            gcmUtil.setServerReceivedGcmRegToken(gcmRegToken)
        }, object : OnNetworkError(networkErrorHandler) {
            override fun onHttpException(throwable: Throwable) {
                mNetworkErrorHandler.handleAuthErrorOnly(throwable)
                logRemote(String.format("Error sending token to server %s", throwable))
            }
        })
        // Runs right after subscribing, before the server answers, so the broadcast reports true
        // whatever the outcome.
        gcmUtil.broadcastResult(true, gcmRegToken, null)
    }

    /**
     * The token check and send happen when this method is called, even if the returned Observable
     * is never subscribed. The locations themselves are posted only on subscription, with network
     * errors retried by the linear helper using RETRY_AMOUNT (3) and RETRY_DELAY_SECONDS (3).
     */
    fun postCourierLocations(locations: List<CourierLocation>): Observable<Void> {
        val courierLocations = CourierLocations(locations)
        val observable = postmateApi.postCourierLocations(courierLocations)
                .subscribeOn(backgroundScheduler)
                .retryWhen(networkFuncs.linearRetryOnNetworkError(RETRY_AMOUNT, RETRY_DELAY_SECONDS, TimeUnit.SECONDS))

        if (gcmUtil.shouldSendTokenToServer()) {
            sendGcmTokenToServer(networkErrorHandler)
        }

        return observable
    }

    /**
     * Same pattern as postCourierLocations, but the data goes as a protobuf request through
     * waypointApi.
     */
    fun postCourierData(courierData: CourierData): Observable<Void> {
        val request = CourierDataRequest.newBuilder().setData(courierData).build()
        val observable = waypointApi.postCourierData(request)
                .subscribeOn(backgroundScheduler)
                .retryWhen(networkFuncs.linearRetryOnNetworkError(RETRY_AMOUNT, RETRY_DELAY_SECONDS, TimeUnit.SECONDS))

        if (gcmUtil.shouldSendTokenToServer()) {
            sendGcmTokenToServer(networkErrorHandler)
        }

        return observable
    }

    /**
     * Memory, preferences and analytics all receive the new code before it is returned.
     */
    private fun cacheCourierReferralCode(courierReferralCode: CourierReferralCode): CourierReferralCode {
        this.courierReferralCode = courierReferralCode
        sharedPreferences.saveReferralCode(courierReferralCode)
        mParticle.logUserAttribute("Referral Code", courierReferralCode.referralCode)

        return this.courierReferralCode!!
    }

    /**
     * Both copies must go: clearing only the field would let the lazy getter reload the stored
     * status.
     */
    fun clearAccountStatus() {
        accountStatusLocal = null
        sharedPreferences.setAccountStatus(null)
    }

    /**
     * Same as clearAccountStatus, for payout info.
     */
    fun clearPayoutInfo() {
        payoutInfoLocal = null
        sharedPreferences.setPayoutInfo(null)
    }

    companion object {
        /**
         * Shared by the referral-code retry and both the location and courier-data posts.
         */
        private const val RETRY_AMOUNT = 3
        private const val RETRY_DELAY_SECONDS = 3
        /**
         * Form parameter names sent with auth requests; the values come from getParams, login and
         * signUp.
         */
        private const val GCM_TOKEN_PARAMETER_KEY = "device_token"
        private const val REGISTRATION_ID_KEY = "registration_id"
        private const val BYPASS_REGISTRATION_KEY = "bypass_registration"

        private const val USERNAME = "username"
        private const val PASSWORD = "password"
        private const val COUNTRY = "country"
        private const val LATITUDE = "last_lat"
        private const val LONGITUDE = "last_lng"
    }
}
