// Stand-in for CameraX's androidx.camera.core.ImageCapture (the registry does not serve CameraX): the camera stands for a device whose picture is one solid colour, saved as a JPEG of the target resolution (or a small default) where the code asks.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Captures at once: takePicture writes the JPEG on the caller's thread at exactly the target size,
 * then posts onImageSaved, where CameraX captures in the background at the nearest size the camera
 * supports.
 */
public final class ImageCapture extends UseCase {
    private final Size resolution;

    private ImageCapture(Size resolution) {
        this.resolution = resolution;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (!isBound()) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a camera")));
            return;
        }
        Bitmap picture = Bitmap.createBitmap(resolution.getWidth(), resolution.getHeight(), Bitmap.Config.ARGB_8888);
        picture.eraseColor(FRAME_COLOR);
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(e.getMessage())));
            return;
        }
        executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
    }

    public static final class OutputFileOptions {
        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {
        private Size resolution = new Size(640, 480);

        public Builder setTargetResolution(Size resolution) {
            this.resolution = resolution;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(resolution);
        }
    }
}
