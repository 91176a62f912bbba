/*
 * Turns camera Image frames into downsampled bitmaps and runs a Play services barcode detector
 * over them, reporting through Rx subjects. initialize() must run, and imageUtil must be assigned,
 * before detectBarcode is called; after stop() the detector is null, so detectBarcode fails until
 * initialize() runs again. A frame that yields any barcode goes to barcodeFoundObservable. While
 * the detector is not yet operational, each call instead emits on barcodeReadyObservable.
 */
package com.jalnolin.android.courier.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import android.util.SparseArray
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import rx.Observable
import rx.subjects.PublishSubject

class BarcodeManager(val context: Context) {

    lateinit var imageUtil: ImageUtil

    private var barcodeDetector: BarcodeDetector? = null
    private val barcodeFoundSubject = PublishSubject.create<SparseArray<Barcode>>()
    /**
     * Results that arrive while a subscriber is still busy are dropped, not buffered.
     */
    val barcodeFoundObservable: Observable<SparseArray<Barcode>> = barcodeFoundSubject.onBackpressureDrop()

    private val barcodeReadySubject = PublishSubject.create<Unit>()
    val barcodeReadyObservable: Observable<Unit> = barcodeReadySubject.onBackpressureDrop()


    fun initialize() {
        this.barcodeDetector = BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build()
    }

    fun detectBarcode(image: Image, surfaceWidth: Int, surfaceHeight: Int) {

        // Throws IllegalArgumentException if initialize() was never called or stop() has run.
        val detector = requireNotNull(this.barcodeDetector)

        // Detector dependencies may still be downloading
        if (!detector.isOperational) {
            barcodeReadySubject.onNext(Unit)
            return
        }

        // A null byte array from ImageUtil aborts the call with IllegalStateException.
        val bytes = imageUtil.imageToByteArray(image) ?: throw IllegalStateException()
        val bitmap = decodeSampledBitmapFromBytes(bytes, surfaceWidth, surfaceHeight)
        val frame = Frame.Builder().setBitmap(bitmap).build()

        barcodeDetector?.let {
            val barcodes = it.detect(frame)
            if (barcodes.size() > 0) {
                barcodeFoundSubject.onNext(barcodes)
            }
        }
    }


    fun stop() {
        barcodeDetector?.release()
        barcodeDetector = null
    }


    /**
     * Decodes twice: first with inJustDecodeBounds to read the size without allocating pixels,
     * then again with the computed sample size.
     */
    private fun decodeSampledBitmapFromBytes(bytes: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true;
        }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options);
    }

    /**
     * Example: a 4000x3000 image with a 1000x750 request gives halves of 2000x1500. Sample size 1
     * passes the check and becomes 2. At 2, 1000>=1000 and 750>=750 pass, so it becomes 4. At 4,
     * 500<1000 fails, so 4 is returned.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // Largest power of two that keeps both dimensions at least the requested size
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
