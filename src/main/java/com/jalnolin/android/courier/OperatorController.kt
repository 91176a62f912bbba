/*
 * Tracks whether the operator is accepting jobs through waypointDao and drives the switch online
 * or offline. Each caller gets its own stream of OperatorOperationStatus progress values, and
 * every listener of operatorStatusEventObservable gets OperatorStatusEvent values. initialize()
 * must run before goOnline, because it sets the connection status and starts the network and
 * low-battery watchers; destroy() stops them along with any request still running. goOnline,
 * goOffline and the battery watcher share onlineOfflineSubscription, so starting one request
 * cancels the one already running. The companion turns errors from these streams into a dialog
 * whose link opens in a view intent.
 */
package com.jalnolin.android.courier

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.Log
import com.jalnolin.android.courier.OperatorController.OperatorOperationStatus.*
import com.jalnolin.android.courier.OperatorController.OperatorStatusEvent.*
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.manager.CourierDataSyncManager
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.CourierLocation
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.service.BatteryDataManager
import com.jalnolin.android.courier.service.NetworkObserver
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.BatteryStatus.CHARGING
import com.jalnolin.android.courier.utils.BatteryStatus.LOW
import com.jalnolin.android.courier.utils.ConnectivityStatus
import com.jalnolin.android.courier.utils.ConnectivityStatus.OFFLINE
import com.jalnolin.android.courier.utils.ConnectivityStatus.ONLINE
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.webservice.WSErrorResponse
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

/**
 * Controls the field operator objects and state
 *
 * Keeps track of whether the Operator object is on the field or not
 * Goes online/offline passing the required information to the server
 * Calls to the server when Battery is running critically low to request to remove the Operator from the field
 */
@UserScope
class OperatorController constructor(private val application: PMCApplication,
                                     private val accountDao: AccountDao,
                                     private val waypointDao: WaypointDao,
                                     private val systemDao: SystemDao,
                                     private val courierDataSyncManager: CourierDataSyncManager,
                                     private val batteryDataManager: BatteryDataManager,
                                     private val networkObserver: NetworkObserver,
                                     private val networkErrorHandler: NetworkErrorHandler,
                                     @MainThreadScheduler private val mainThreadScheduler: Scheduler,
                                     @IOScheduler private val backgroundThreadScheduler: Scheduler) {

  /**
   * This is lateinit, so goOnline throws if it reaches the connection check before initialize()
   * has run.
   */
  private lateinit var currentConnectionStatus: ConnectivityStatus
  /**
   * Holds the single go-online or go-offline request in flight; each new request unsubscribes
   * whatever is stored here first.
   */
  private var onlineOfflineSubscription: Subscription? = null
  /**
   * Holds the two watchers started in initialize(); clear() in destroy() unsubscribes them but
   * leaves the composite usable for a later initialize().
   */
  private val compositeSubscription = CompositeSubscription()

  private val operatorStatusEventPublishSubject = PublishSubject.create<OperatorStatusEvent>()
  /**
   * Subscribers that fall behind receive only the most recent event; older undelivered ones are
   * dropped.
   */
  val operatorStatusEventObservable = operatorStatusEventPublishSubject.onBackpressureLatest()

  fun isOnline() = waypointDao.isAcceptingJobs()

  fun isAutoAssignEnabled() = waypointDao.isAutoAssignEnabled()

  fun initialize() {
    // Seeds the status synchronously, so goOnline can check it before networkStatus has emitted
    // anything.
    currentConnectionStatus = if (networkObserver.isConnected()) {
      ONLINE
    } else {
      OFFLINE
    }

    compositeSubscription.add(systemDao.networkStatus
        .observeOn(mainThreadScheduler)
        .subscribe({
          currentConnectionStatus = it
        }, { throwable ->
          logRemote("Operator Controller - Network Status Error: crashing app")
          throw IllegalStateException("Unrecoverable exception", throwable)
        }))

    compositeSubscription.add(systemDao.batteryStatusIfLow
        .observeOn(mainThreadScheduler)
        .filter {
          // Alerts only matter while accepting jobs and not charging; for example, a LOW reading
          // while offline is dropped here.
          isOnline() && it != CHARGING
        }.subscribe({
          // LOW only warns listeners; any other status that passes the filter forces the operator
          // offline.
          if (it == LOW) {
            operatorStatusEventPublishSubject.onNext(LOW_BATTERY_WHILE_ONLINE)
          } else {
            // Cancels any pending goOnline or goOffline request, so the forced offline request is
            // the only one running.
            onlineOfflineSubscription?.unsubscribe()
            onlineOfflineSubscription =
                waypointDao.goOffline()
                    .subscribe({
                      operatorStatusEventPublishSubject.onNext(FORCED_OFFLINE_WITH_EXTREMELY_LOW_BATTERY)
                    }, {
                      // A failed forced offline is reported as still being on a job.
                      operatorStatusEventPublishSubject.onNext(EXTERMELY_LOW_BATTERY_WHILE_ON_JOB)
                    })
          }
        }, { throwable ->
          logRemote("Operator Controller - Battery Status Error: crashing app")
          throw IllegalStateException("Unrecoverable exception", throwable)
        }))
  }

  fun destroy() {
    onlineOfflineSubscription?.unsubscribe()
    onlineOfflineSubscription = null
    compositeSubscription.clear()
  }

  /**
   * The three early checks run when goOnline is called, not on subscribe. Already online gives an
   * empty stream, a blocker gives SHOWED_BLOCKER, and no connection broadcasts
   * CONNECTION_STATUS_ISSUE and returns EMITTED_STATUS_EVENT.
   */
  fun goOnline(location: Location): Observable<OperatorOperationStatus> {

    //If we're already online, don't mess with things
    if (isOnline()) {
      return Observable.empty()
    }

    // Show update blocker
    if (application.updateBlockers()) {
      return Observable.just(SHOWED_BLOCKER)
    }

    // Fail quickly if we aren't connected for some reason
    if (currentConnectionStatus != ONLINE) {
      operatorStatusEventPublishSubject.onNext(CONNECTION_STATUS_ISSUE)
      return Observable.just(EMITTED_STATUS_EVENT)
    }

    return Observable.create { subscriber ->

      subscriber.add(Subscriptions.create {
        onlineOfflineSubscription?.unsubscribe()
        onlineOfflineSubscription = null
      })

      onlineOfflineSubscription?.unsubscribe()
      onlineOfflineSubscription = null

      // LOADING is sent synchronously on subscribe, before the network call starts.
      subscriber.onNext(LOADING)

      onlineOfflineSubscription =
          waypointDao.goOnline(CourierLocation(location, batteryDataManager))
              .onErrorResumeNext { exception ->
                val errorResponse = networkErrorHandler.getErrorResponse(exception)
                // For account-status or agreements errors, the courier and then the account info
                // are refetched on the IO scheduler, keeping the courier. The result is checked on
                // the main thread: if a blocker now applies, the caller gets SHOWED_BLOCKER and
                // later DONE_LOADING on completion. Otherwise the caller gets DONE_LOADING and a
                // GoOnlineError from here.
                if (errorResponse != null && networkErrorHandler.isAccountStatusOrAgreementsError(exception, errorResponse)) {
                  waypointDao.fetchCourier()
                      .subscribeOn(backgroundThreadScheduler)
                      .flatMap({
                        accountDao.getAccountInfo()
                      }, { courier, _ -> courier })
                      .observeOn(mainThreadScheduler)
                      .doOnNext {
                        if (application.updateBlockers()) {
                          subscriber.onNext(SHOWED_BLOCKER)
                        } else {
                          subscriber.onNext(DONE_LOADING)
                          subscriber.onError(GoOnlineError(errorResponse, exception))
                        }
                      }
                      .onErrorResumeNext {
                        // A failure of the refetch is replaced by the original go-online error, so
                        // the caller never sees the refetch exception.
                        Observable.error<Courier>(GoOnlineError(errorResponse, exception))
                      }
                } else {
                  Observable.error<Courier>(GoOnlineError(errorResponse, exception))
                }
              }
              .subscribe({
                // Success is judged by re-reading waypointDao state after the call, not from the
                // emitted courier. If the operator is still not accepting jobs, nothing is emitted
                // here and the caller gets only DONE_LOADING on completion.
                if (isOnline()) {
                  courierDataSyncManager.sync(true)
                  operatorStatusEventPublishSubject.onNext(WENT_ONLINE)
                  subscriber.onNext(EMITTED_STATUS_EVENT)
                  subscriber.onNext(SUCCESS)
                  /*
                   * No DONE_LOADING here; it is sent on completion or error.
                   */
                }
              }, {
                subscriber.onNext(DONE_LOADING)
                subscriber.onError(it)
              }, {
                subscriber.onNext(DONE_LOADING)
                subscriber.onCompleted()
              })
    }
  }

  /**
   * Unlike goOnline, this skips the blocker and connection checks. It returns an empty stream when
   * already offline; otherwise it emits LOADING and then finishes on the first emission or on
   * error.
   */
  fun goOffline(): Observable<OperatorOperationStatus> {
    if (!isOnline()) {
      return Observable.empty()
    }

    return Observable.create { subscriber ->
      subscriber.onNext(LOADING)

      onlineOfflineSubscription?.unsubscribe()
      onlineOfflineSubscription =
          waypointDao.goOffline()
              .subscribe({
                operatorStatusEventPublishSubject.onNext(WENT_OFFLINE)
                subscriber.onNext(EMITTED_STATUS_EVENT)
                subscriber.onNext(SUCCESS)
                subscriber.onNext(DONE_LOADING)
                subscriber.onCompleted()
              }, {
                subscriber.onNext(DONE_LOADING)
                subscriber.onError(it)
              })
    }

  }

  /**
   * Broadcast to every listener; the battery watcher, goOnline and goOffline all emit these.
   */
  enum class OperatorStatusEvent {
    WENT_ONLINE,
    WENT_OFFLINE,
    LOW_BATTERY_WHILE_ONLINE,
    EXTERMELY_LOW_BATTERY_WHILE_ON_JOB,
    FORCED_OFFLINE_WITH_EXTREMELY_LOW_BATTERY,
    CONNECTION_STATUS_ISSUE,
  }

  /**
   * Progress for a single caller; on paths that reach the network call, LOADING comes first and
   * DONE_LOADING is sent before the stream ends.
   */
  enum class OperatorOperationStatus {
    LOADING,
    EMITTED_STATUS_EVENT,
    SHOWED_BLOCKER,
    SUCCESS,
    DONE_LOADING,
  }

  /**
   * wsErrorResponse is null when no server error body could be obtained; cause keeps the original
   * exception.
   */
  class GoOnlineError(val wsErrorResponse: WSErrorResponse?, override val cause: Throwable) : Throwable(cause)

  companion object {
    /**
     * Builds an error callback for subscribers. A GoOnlineError is unwrapped into its server
     * response and cause; any other throwable passes through with a null response, so a plain
     * IOException arrives as itself. OnNetworkError.call then dispatches it, and on the HTTP path
     * a dialog is shown whose callback opens the returned url.
     */
    fun onOperatorOperationError(networkErrorHandler: NetworkErrorHandler, startIntent: (Intent) -> Unit, showDialog: (MessageContainer, (String?) -> Unit) -> Unit): Action1<Throwable> {
      return Action1 { t ->
        val wsErrorResponse: WSErrorResponse? = (t as? OperatorController.GoOnlineError)?.wsErrorResponse
        val throwable: Throwable = (t as? OperatorController.GoOnlineError)?.cause ?: t

        object : OnNetworkError(networkErrorHandler) {
          override fun onHttpException(throwable: Throwable) {
            Log.d(TAG, "onOperatorOperationError")
            val messageContainer = networkErrorHandler.handleError(null, throwable, wsErrorResponse)
            val onComplete: (String?) -> Unit = { url ->
              startIntent(Intent(Intent.ACTION_VIEW).apply { data = url?.let { Uri.parse(url) } })
            }
            showDialog(messageContainer, onComplete)
          }
        }.call(throwable)
      }
    }
  }

}
