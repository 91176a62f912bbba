package co.lorbemex.android.clean.domain;

/**
 * Result of a repository read.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError();
}
