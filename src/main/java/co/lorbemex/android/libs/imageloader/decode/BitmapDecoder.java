/*
 * Decodes an image file into a bitmap, optionally downsampled toward a requested size and rotated
 * to match its EXIF orientation. decodeFile first reads only the bounds and derives a power-of-two
 * sample size from them and the config. It then decodes the pixels from the same file descriptor
 * and applies a 90, 180 or 270 degree rotation when the EXIF tag calls for it.
 */
package co.lorbemex.android.libs.imageloader.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import co.lorbemex.android.common.utils.ResponseReader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class BitmapDecoder {
    private DecodeConfig config;

    public BitmapDecoder(DecodeConfig config) {
        this.config = config;
    }

    /**
     * Called only when both requested dimensions are positive. For example, a 4000x3000 image
     * requested at 500x400 gives halves 2000 and 1500. The size goes 1, 2, 4 while both quotients
     * stay at or above the target, then 1500/4 = 375 < 400 stops it, returning 4 for a 1000x750
     * decode.
     */
    private int calculateSampleSize(BitmapFactory.Options options) {
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        int inSampleSize = 1;
        if ((imageHeight > config.height || imageWidth > config.width)) {
            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= config.height && (halfWidth / inSampleSize) >= config.width) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static int getExifRotation(File imageFile) {
        try {
            ExifInterface exif = new ExifInterface(imageFile.getPath());
            // We only recognize a subset of orientation tag values.
            String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing tag is treated as normal orientation.
            int orientation = exifOrientation != null ? Integer.parseInt(exifOrientation)
                    : ExifInterface.ORIENTATION_NORMAL;

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException ignored) {
        }

        // Any other orientation value, including the mirrored ones, and any read error give 0,
        // meaning no rotation.
        return 0;
    }

    /**
     * Decode a bitmap from file.
     *
     * @param imageFile file to decode
     * @return decoded bitmap instance, or null if failed to decode
     */
    public final Bitmap decodeFile(File imageFile) {
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        FileDescriptor fileDescriptor;
        try {
            fileDescriptor = inputStream.getFD();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Bitmap bitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config.width > 0 && config.height > 0 ) {
            // Calculate inSampleSize
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled; no pixels are
            // allocated.
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            options.inSampleSize = calculateSampleSize(options);
        }

        // Must be reset so this pass allocates pixels, because the bounds pass returns no bitmap.
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
        ResponseReader.closeQuietly(inputStream);

        // Rotate the bitmap if needed
        final int orientation = getExifRotation(imageFile);
        // A null decode result is returned as is, without rotation. For example, an EXIF rotate-90
        // tag turns a 1000x750 bitmap into 750x1000.
        if (orientation == 0 || bitmap == null) {
            return bitmap;
        } else {
            Matrix m = new Matrix();
            m.postRotate(orientation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
    }
}
