// Stand-in for CameraX's androidx.camera.view.PreviewView (the registry does not serve CameraX): a frame that shows the stand-in camera's preview, one solid colour, while a preview is bound to it.
package androidx.camera.view;

import androidx.camera.core.Preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return color -> post(() -> setBackgroundColor(color));
    }
}
