package co.lorbemex.android.common;

/**
 * Hands out one callback per task of a batch.
 */
public interface CallbackProvider {

    TaskCallback nextCallback();
}
