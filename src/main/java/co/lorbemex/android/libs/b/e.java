package co.lorbemex.android.libs.b;

/**
 * Lifecycle trace hooks the SDK's activities call; they record nothing in this build.
 */
public final class e {

    private e() {
    }

    public static void a() {
    }

    public static void b() {
    }
}
