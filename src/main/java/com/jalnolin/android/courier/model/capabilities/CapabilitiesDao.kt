/*
 * Declares the access contract for a courier's capabilities and Mvr data, offering Observable
 * streams beside synchronous read methods, plus calls that write Mvr data, update the vehicle,
 * trigger a fetch, submit a background check and validate a driver license.
 */
package com.jalnolin.android.courier.model.capabilities

import com.jalnolin.android.courier.capabilities.DriverLicenseResponse
import com.jalnolin.android.courier.model.Courier
import rx.Observable
import rx.subjects.PublishSubject

interface CapabilitiesDao {
    fun getCapabilitiesSubject(): PublishSubject<Capabilities>
    fun getMvrInformation(): Observable<MvrInformation?>
    fun readMvrInformation(): MvrInformation?
    fun writeMvrInformation(mvrInformation: MvrInformation)
    fun getCapabilities(): Observable<Capabilities?>
    fun updateCapabilities(vehicle: Vehicle): Observable<Courier?>
    fun readCapabilities(): Capabilities?
    fun fetchCapabilities()
    fun submitMotorVehicleBackgroundCheck(information: MvrInformation): Observable<Void?>
    fun validateDriverLicense(information: MvrInformation): Observable<DriverLicenseResponse>
}
