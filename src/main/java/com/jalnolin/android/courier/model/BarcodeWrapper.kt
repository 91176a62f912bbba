/*
 * Keeps the barcodes scanned so far and turns them into verification proof messages. Each save
 * adds the barcode, records its time, and returns a proof for that barcode alone.
 * getProofForAllBarcodes later bundles every stored barcode with the latest recorded time. Nothing
 * here sets satisfiesBarcodeRequirement.
 */
package com.jalnolin.android.courier.model

import com.google.android.gms.vision.barcode.Barcode
import com.google.protobuf.Timestamp
import com.jalnolin.android.courier.waypoint.ext.convertFormatToProtoBarcode
import messages.fleet.requirements.Requirements.BarcodeProof
import messages.fleet.requirements.Requirements.VerificationProof
import messages.fleet.requirements.Requirements.Barcode as PBBarcode

data class BarcodeWrapper(var scannedBarcodes: MutableList<Barcode> = mutableListOf(),
                          var satisfiesBarcodeRequirement: Boolean = false) {
    /**
     * Stays null until the first save, so a proof for all barcodes built before any scan carries
     * no timestamp.
     */
    private var timeOfLastScannedBarcode: Timestamp? = null
    /**
     * The returned list always has exactly one proof.
     */
    fun saveScannedBarcodeAndGetProof(scannedBarcode: Barcode, time: Timestamp): List<VerificationProof> {
        scannedBarcodes.add(scannedBarcode)
        val barcode = PBBarcode.newBuilder()
            .setValue(scannedBarcode.rawValue)
            .setType(scannedBarcode.convertFormatToProtoBarcode())

        val proofs =  BarcodeProof.newBuilder()
            .addBarcodes(barcode)

        timeOfLastScannedBarcode = time
        return listOf(VerificationProof.newBuilder()
            .setBarcode(proofs)
            .setTimestamp(time)
            .build())
    }

    /**
     * With no scanned barcodes this yields a proof holding an empty barcode list.
     */
    fun getProofForAllBarcodes(): VerificationProof {
        val proofs =  BarcodeProof.newBuilder()

        scannedBarcodes.forEach {
            proofs.addBarcodes(PBBarcode.newBuilder().setValue(it.rawValue).setType(it.convertFormatToProtoBarcode()))
        }

        return VerificationProof.newBuilder()
            .setBarcode(proofs)
            .apply { timeOfLastScannedBarcode?.let { setTimestamp(it) } }
            .build()
    }
}
