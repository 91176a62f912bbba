// Stand-in for firebase-ml-vision's com.google.firebase.ml.vision.common.FirebaseVisionImage (the registry does not serve firebase-ml-vision): holds a bitmap; camera frames (JPEG or YUV_420_888) are turned into an upright bitmap.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Every source ends as a Bitmap. fromMediaImage turns a JPEG or YUV_420_888 frame into JPEG bytes,
 * decodes them and rotates the result. Any other format, or bytes that fail to decode, throw
 * IllegalStateException.
 */
public class FirebaseVisionImage {
    private final Bitmap bitmap;

    private FirebaseVisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap);
    }

    /** rotation is one of the FirebaseVisionImageMetadata ROTATION_ constants. */
    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        byte[] jpeg;
        if (image.getFormat() == ImageFormat.JPEG) {
            jpeg = bytes(image.getPlanes()[0].getBuffer());
        } else if (image.getFormat() == ImageFormat.YUV_420_888) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new YuvImage(nv21(image), ImageFormat.NV21, image.getWidth(), image.getHeight(), null)
                    .compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 90, out);
            jpeg = out.toByteArray();
        } else {
            throw new IllegalStateException("Unsupported image format " + image.getFormat());
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            throw new IllegalStateException("Image could not be decoded");
        }
        if (rotation != FirebaseVisionImageMetadata.ROTATION_0) {
            Matrix matrix = new Matrix();
            // The ROTATION_ constants count quarter turns, so ROTATION_90 (1) turns the bitmap by
            // 90 degrees and ROTATION_270 (3) by 270.
            matrix.postRotate(rotation * 90f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return new FirebaseVisionImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private static byte[] bytes(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return bytes;
    }

    /** Packs the three YUV_420_888 planes as NV21 (Y, then interleaved V and U). */
    private static byte[] nv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] out = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        int offset = 0;
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                out[offset++] = y.get(row * planes[0].getRowStride() + col * planes[0].getPixelStride());
            }
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                out[offset++] = v.get(row * planes[2].getRowStride() + col * planes[2].getPixelStride());
                out[offset++] = u.get(row * planes[1].getRowStride() + col * planes[1].getPixelStride());
            }
        }
        return out;
    }
}
