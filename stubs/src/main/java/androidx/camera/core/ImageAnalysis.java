// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (the registry does not serve CameraX): its Analyzer callback and the use case that would feed it. The stand-in camera feeds it no frames: its plain frames hold nothing to detect, and the analysis workers that would read them wait on detector tasks with Tasks.await, which refuses the main thread they run on.
package androidx.camera.core;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.analyzer = null;
    }

    public static final class Builder {
        public Builder setTargetResolution(android.util.Size resolution) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
