package com.jalnolin.android.courier.shadows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.media.Image;
import android.os.Handler;
import android.view.Surface;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The phone's back camera as a barcode scanner reads it (a device stand-in): a running repeating request of a camera2
 * session hands each frame of what the camera sees (a picture a test holds up to it, {@link #show}) to the request's
 * ImageReader surfaces, whose images hold the frame as YUV_420_888 planes; and the JPEG compression of YUV frames,
 * which Robolectric's legacy graphics does not do.
 */
public final class ShadowBarcodeCamera {
    private static final List<Surface> targets = new ArrayList<>();
    private static Bitmap seen;

    private ShadowBarcodeCamera() {
    }

    /** Whether a repeating request runs, so that frames reach its surfaces. */
    public static synchronized boolean isStreaming() {
        return !targets.isEmpty();
    }

    /** The picture is held up to the camera: one frame of it reaches each ImageReader the running request fills. */
    public static synchronized void show(Bitmap picture) {
        seen = picture;
        for (Surface target : targets) {
            // the ImageReaders' surfaces (the preview's is the screen's)
            if (target != null && target.getClass() != Surface.class) {
                Canvas canvas = target.lockCanvas(null);
                target.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Resetter
    public static synchronized void reset() {
        targets.clear();
        seen = null;
    }

    /** A capture session: its repeating request streams frames to the request's targets until it closes. */
    @Implements(value = CameraCaptureSessionImpl.class, isInAndroidSdk = false)
    public static class Session extends ShadowCameraCaptureSessionImpl {
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
                throws CameraAccessException {
            synchronized (ShadowBarcodeCamera.class) {
                targets.clear();
                targets.addAll(request.getTargets());
            }
            return super.setRepeatingRequest(request, callback, handler);
        }

        @Implementation
        @Override
        protected void close() {
            synchronized (ShadowBarcodeCamera.class) {
                targets.clear();
            }
            super.close();
        }
    }

    /** An ImageReader's image of a frame: its Y plane, then U and V at half resolution, from the picture seen. */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @RealObject
        private Image image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int readerFormat, long readerUsage) throws ClassNotFoundException {
            int width = image.getWidth();
            int height = image.getHeight();
            byte[][] planes = {new byte[width * height], new byte[width * height / 4], new byte[width * height / 4]};
            Bitmap picture;
            synchronized (ShadowBarcodeCamera.class) {
                picture = seen;
            }
            // the picture fills the frame (nothing held up: a dark frame)
            int pictureWidth = picture != null ? picture.getWidth() : 1;
            int pictureHeight = picture != null ? picture.getHeight() : 1;
            int[] pixels = new int[pictureWidth * pictureHeight];
            if (picture != null) {
                picture.getPixels(pixels, 0, pictureWidth, 0, 0, pictureWidth, pictureHeight);
            }
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = pixels[y * pictureHeight / height * pictureWidth + x * pictureWidth / width];
                    int r = Color.red(pixel);
                    int g = Color.green(pixel);
                    int b = Color.blue(pixel);
                    planes[0][y * width + x] = (byte) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
                    if (x % 2 == 0 && y % 2 == 0) {
                        planes[1][y / 2 * width / 2 + x / 2] = (byte) Math.round(128 - 0.169 * r - 0.331 * g + 0.5 * b);
                        planes[2][y / 2 * width / 2 + x / 2] = (byte) Math.round(128 + 0.5 * r - 0.419 * g - 0.081 * b);
                    }
                }
            }
            Class<?> surfaceImage = Class.forName("android.media.ImageReader$SurfaceImage");
            Class<?> surfacePlane = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Object result = Array.newInstance(surfacePlane, numPlanes);
            for (int i = 0; i < numPlanes; i++) {
                Array.set(result, i, ReflectionHelpers.callConstructor(surfacePlane,
                        ClassParameter.from(surfaceImage, image),
                        ClassParameter.from(int.class, i == 0 ? width : width / 2),
                        ClassParameter.from(int.class, 1),
                        ClassParameter.from(ByteBuffer.class, ByteBuffer.wrap(planes[i]))));
            }
            return result;
        }
    }

    /** A YUV image compressed to JPEG at the quality asked for (NV21, as camera frames are converted). */
    @Implements(YuvImage.class)
    public static class YuvJpeg {
        @Implementation
        protected static boolean nativeCompressToJpeg(byte[] yuv, int format, int width, int height, int[] offsets,
                int[] strides, int quality, OutputStream stream, byte[] tempStorage) {
            if (format != ImageFormat.NV21) {
                return false;
            }
            BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int luma = yuv[offsets[0] + y * strides[0] + x] & 0xff;
                    int chroma = offsets[1] + y / 2 * strides[1] + x / 2 * 2;
                    int v = (yuv[chroma] & 0xff) - 128;
                    int u = (yuv[chroma + 1] & 0xff) - 128;
                    rgb.setRGB(x, y, Color.rgb(clamp(luma + 1.402 * v), clamp(luma - 0.344 * u - 0.714 * v), clamp(luma + 1.772 * u)));
                }
            }
            ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionQuality(quality / 100f);
            try (ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
                writer.setOutput(out);
                writer.write(null, new IIOImage(rgb, null, null), param);
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                writer.dispose();
            }
        }

        private static int clamp(double value) {
            return (int) Math.max(0, Math.min(255, Math.round(value)));
        }
    }
}
