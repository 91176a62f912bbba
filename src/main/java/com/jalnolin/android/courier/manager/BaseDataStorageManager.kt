package com.jalnolin.android.courier.manager

import android.annotation.SuppressLint

import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.CourierDataPersistence
import com.jalnolin.android.courier.utils.AppSubjectUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil

import rx.android.schedulers.AndroidSchedulers

/**
 * Holds a persisted list of T. Items added before server time is known are recorded by index and
 * adjusted once server time arrives.
 */
abstract class BaseDataStorageManager<T>(
        systemDao: SystemDao,
        private val userSubjectUtil: UserSubjectUtil,
        private val courierDataPersistence: CourierDataPersistence<T>,
        val appSubjectUtil: AppSubjectUtil
) {

  // serverTime is the current server time.  If this is ever set, then we need to make sure all events are adjusted
  private var serverTime: ServerTime? = null
  private val mutableData: MutableList<T>
  private val unadjustedIndices: MutableList<Int> // Stores indices of data that need adjustment
  abstract val maxDataListSize: Int

  init {
    // Restores both the list and the pending indices, so adjustments still owed survive a restart.
    mutableData = courierDataPersistence.getData().toMutableList()
    unadjustedIndices = courierDataPersistence.getUnadjustedIndices().toMutableList()
    serverTime = systemDao.serverTime
    subscribeToServerTimeUpdates()
  }

  val data: List<T>
    get() = mutableData

  open fun start() {}

  open fun stop() {}

  fun adjustAndSaveData(newUnadjustedList: List<T>) {
    newUnadjustedList.forEach {
      adjustTimeAndAddDataToList(it)
    }
    // Trims only after all new items are added, then persists list and indices together so the
    // stored indices match the stored list.
    trimData()
    courierDataPersistence.saveData(mutableData)
    courierDataPersistence.saveUnadjustedIndices(unadjustedIndices)
  }

  fun reboot() {
    // Keeps the data but drops the pending indices, so those items are never adjusted later.
    clearUnadjustedIndices()
  }

  fun userChanged() {
    clearData()
    clearUnadjustedIndices()
  }

  open fun hasUnsentData(): Boolean {
    // Data only counts as unsent once no item is still waiting for server-time adjustment.
    return !mutableData.isEmpty() && unadjustedIndices.isEmpty()
  }

  fun clearSentData(size : Int) {
    clearData(size)
    courierDataPersistence.saveData(mutableData)
    courierDataPersistence.saveUnadjustedIndices(unadjustedIndices)
  }

  /**
   * Items are stored as given, with no adjustment, no index tracking and no trimming.
   */
  protected fun saveAdjustedData(newAdjustedData: List<T>) {
    mutableData.addAll(newAdjustedData)
    courierDataPersistence.saveData(mutableData)
  }

  private fun adjustTimeAndAddDataToList(newUnadjustedItem: T) {
    val currentServerTime = serverTime
    var newAdjustedItem = newUnadjustedItem

    if (currentServerTime != null) {
      newAdjustedItem = adjustDataWithServerTime(newUnadjustedItem, currentServerTime)
    }
    // If the serverTime is not set yet, we add the index to unadjustedIndices
    // and we will adjust the data when we receive the serverTime
    if (serverTime == null) {
      // The current size is the index the item takes once it is added below.
      unadjustedIndices.add(mutableData.size)
    }

    mutableData.add(newAdjustedItem)
    logRemote(String.format("Add adjusted data [%d]", mutableData.size))
  }

  /**
   * Create a new instance of T using newUnadjustedData, adjusted with serverTime.
   *
   * @param newUnadjustedData - The new unadjusted copy of T
   * @param serverTime - ServerTime object that should be used to adjust newUnadjustedData
   * @return - The newly adjusted instance of T
   */
  abstract fun adjustDataWithServerTime(newUnadjustedData: T, serverTime: ServerTime): T

  private fun trimData() {
    if (mutableData.size > maxDataListSize) {
      // For example, 105 items with a maximum of 100 drop the 5 oldest.
      val trimAmount = mutableData.size - maxDataListSize
      logRemote("trim data list by $trimAmount")
      clearData(trimAmount)
    }
  }

  private fun clearData(sentDataCount: Int) {
    // Clamped so asking to remove more items than exist clears the whole list.
    val totalLocationsToDelete = Math.min(sentDataCount, mutableData.size)
    mutableData.subList(0, totalLocationsToDelete).clear()
    for (i in 0..totalLocationsToDelete - 1) {
      unadjustedIndices.remove(i)
    }
    // All of the indices previously set should shift based on the number of events removed
    for (i in unadjustedIndices.indices) {
      // For example, pending indices [7, 9] after removing 5 items become [2, 4].
      unadjustedIndices[i] = unadjustedIndices[i] - totalLocationsToDelete
    }
  }

  private fun serverTimeUpdated(currentServerTime: ServerTime) {
    serverTime = currentServerTime
    if (unadjustedIndices.isEmpty()) {
      return
    }
    logRemote("Adjusting unadjusted indices:" + unadjustedIndices)

    // Report indices that fall outside the data list
    if (unadjustedIndices.any { it < 0 || it >= mutableData.size }) {
      logRemoteNonFatal(IllegalStateException(
          "$TAG:Invalid unadjustedIndices:$unadjustedIndices, data size is:${mutableData.size}"
      ))
    }
    unadjustedIndices
        .filter {
          // Filter out invalid indices
          it >= 0 && it < mutableData.size
        }
        .forEach {
          mutableData[it] = adjustDataWithServerTime(mutableData[it], currentServerTime)
        }
    courierDataPersistence.saveData(mutableData)
    // Cleared after adjusting so no item is adjusted twice.
    clearUnadjustedIndices()
  }

  @SuppressLint("RxLeakedSubscription") //observable will be unsubscribed on user logout
  private fun subscribeToServerTimeUpdates() {
    appSubjectUtil.serverTimeObservable
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(userSubjectUtil.loginEventObservable.filter {
          it == UserSubjectUtil.LoginEvent.LOGOUT
        })
        .subscribe(
            { time -> serverTimeUpdated(time) },
            { error -> logRemoteNonFatal("Base Data Storage Manager - Server Time Error", error) }
        )
  }

  private fun clearData() {
    mutableData.clear()
    courierDataPersistence.clearData()
  }

  private fun clearUnadjustedIndices() {
    unadjustedIndices.clear()
    courierDataPersistence.clearUnadjustedIndices()
  }

}
