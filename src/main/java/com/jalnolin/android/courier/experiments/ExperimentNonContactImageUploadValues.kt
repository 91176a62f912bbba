package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

class ExperimentNonContactImageUploadValues(
    application: Application,
) : ServerExperiment(EXPERIMENT_ID, application) {

    /**
     @return a jpeg compression rate 0-100 (inclusive) that will be used when posting an image
     */
    fun getJpegCompressionPercentage(): Int {
        // A missing key gives 100; other values are clamped to 0..100, so 150 becomes 100 and -5
        // becomes 0.
        return getInt(JPEG_COMPRESSION_PERCENTAGE_KEY, MAX_JPEG_COMPRESSION_PERCENTAGE)
            .coerceIn(0, MAX_JPEG_COMPRESSION_PERCENTAGE)
    }

    /**
     @return the max allowable dimension size. i.e. width or height
     */
    fun getMaxDimenSizeInPixels(): Int? {
        // Zero, negatives and a missing key all give null, so callers only ever see a positive
        // pixel size.
        return getInt(MAX_DIMEN_SIZE_IN_PIXELS_KEY, 0).takeIf { it > 0 }
    }

    companion object {
        const val EXPERIMENT_ID = "fleet_non_contact_upload_image_values"
        private const val MAX_DIMEN_SIZE_IN_PIXELS_KEY = "max_dimen_size_in_pixels"
        private const val JPEG_COMPRESSION_PERCENTAGE_KEY = "jpeg_compression_percentage"
        private const val MAX_JPEG_COMPRESSION_PERCENTAGE = 100
    }
}
