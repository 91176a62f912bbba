// Stand-in for CameraX's androidx.camera.core.UseCase (the registry does not serve CameraX).
package androidx.camera.core;

public abstract class UseCase {
}
