// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (the registry does not serve CameraX): only its Analyzer callback; no camera feeds it here.
package androidx.camera.core;

public final class ImageAnalysis {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
