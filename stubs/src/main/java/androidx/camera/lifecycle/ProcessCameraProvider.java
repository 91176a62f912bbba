// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (the registry does not serve CameraX): the device has a back and a front camera; binding makes the use cases live (pictures and preview frames of one solid colour) until they are unbound.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider instance = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(instance);
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.setBound(false);
        }
        bound.clear();
    }

    /** Either camera opens; the torch does nothing. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        for (UseCase useCase : useCases) {
            useCase.setBound(true);
        }
        return () -> torch -> {
        };
    }
}
