/*
 * Stores a list of records and a separate list of indices, each saved, read and cleared
 * independently.
 */
package com.jalnolin.android.courier.persistence

interface CourierDataPersistence<T> {
    fun saveData(adjustedData: List<T>)
    fun saveUnadjustedIndices(unadjustedData: List<Int>)

    fun getData(): List<T>
    fun getUnadjustedIndices(): List<Int>

    fun clearData()
    fun clearUnadjustedIndices()
}
