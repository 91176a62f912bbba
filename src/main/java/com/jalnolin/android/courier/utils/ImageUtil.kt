package com.jalnolin.android.courier.utils

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream
import java.nio.Buffer

class ImageUtil {

    /**
     * Gets the byte array from Image, in JPEG compressed format
     *
     * @param image The image to convert. Should be in JPEG or YUV_420_888 format.
     * @return Bytearray of the image in JPEG format, or null for any other format.
     */
    fun imageToByteArray(image: Image): ByteArray? {
        if (image.format == ImageFormat.JPEG) {
            val buffer = image.planes.first().buffer
            // Reads the whole capacity of the single JPEG plane.
            val data = ByteArray(buffer.capacity())
            buffer.get(data)
            return data
        } else if (image.format == ImageFormat.YUV_420_888) {
            val data = convertYUVtoNV21(image)
            return convertNV21toJPEG(data, image.cropRect.width(), image.cropRect.height())
        }
        return null
    }

    /**
     * Converts the YUV_420_888 format Image to a corresponding NV21 byteArray
     * format so it can be saved later as a JPEG.
     *
     * @param image YUV_420_888 format Image.
     * @return NV21 format byte array of the crop region of the passed YUV Image.
     */
    private fun convertYUVtoNV21(image: Image): ByteArray {
        val imageCrop = image.cropRect
        val format = image.format
        val width = imageCrop.width()
        val height = imageCrop.height()
        val imagePlanes = image.planes
        val pixelCount = width * height

        // Initialize the output byte array.
        val outputBuffer = ByteArray(ImageFormat.getBitsPerPixel(format) * pixelCount / 8)
        // Holds one row of a plane whose pixels are not contiguous.
        val rowData = ByteArray(imagePlanes[0].rowStride)

        var channelOffset = 0
        var outputStride = 1
        for (planeIndex in imagePlanes.indices) {
            // Y is copied as is; U and V are interleaved after it in the VU order of NV21.
            when (planeIndex) {
                0 -> {
                    channelOffset = 0
                    outputStride = 1
                }
                // U goes to the odd offsets after the Y block and V (plane 2) to the even ones.
                // For a 4x2 crop, Y fills 0..7, V is at 8 and 10, and U at 9 and 11.
                1 -> {
                    channelOffset = pixelCount + 1
                    outputStride = 2
                }
                2 -> {
                    channelOffset = pixelCount
                    outputStride = 2
                }
            }

            val buffer = imagePlanes[planeIndex].buffer
            val rowStride = imagePlanes[planeIndex].rowStride
            val pixelStride = imagePlanes[planeIndex].pixelStride
            // The U and V planes have half the resolution of the Y plane.
            val shift = if (planeIndex == 0) 0 else 1
            val planeWidth = width shr shift
            val planeHeight = height shr shift

            (buffer as Buffer).position((imageCrop.top shr shift) * rowStride + (imageCrop.left shr shift) * pixelStride)

            for (row in 0 until planeHeight) {
                val length: Int

                if (pixelStride == 1 && outputStride == 1) {
                    length = planeWidth
                    buffer.get(outputBuffer, channelOffset, length)
                    channelOffset += length
                } else {
                    // The last pixel needs only one byte, because the plane may end before a full
                    // pixelStride. For planeWidth 320 and pixelStride 2 that is 639 bytes.
                    length = (planeWidth - 1) * pixelStride + 1
                    buffer.get(rowData, 0, length)

                    for (col in 0 until planeWidth) {
                        outputBuffer[channelOffset] = rowData[col * pixelStride]
                        channelOffset += outputStride
                    }
                }

                // Skips row padding, but not after the last row, where the buffer may end.
                if (row < planeHeight - 1) {
                    (buffer as Buffer).position(buffer.position() + rowStride - length)
                }
            }
        }

        return outputBuffer
    }

    /**
     * Converts a byteArray(NV21 format) to a JPEG compressed byteArray.
     *
     * @param data NV21 byteArray which is to be converted.
     * @return JPEG compressed byteArray.
     */
    private fun convertNV21toJPEG(data: ByteArray, width: Int, height: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val yuv = YuvImage(data, ImageFormat.NV21, width, height, null)
        // Quality 100. The rect spans the whole array, which is already cropped.
        yuv.compressToJpeg(Rect(0, 0, width, height), 100, out)
        return out.toByteArray()
    }
}
