package co.lorbemex.android.clean.presentation;

/**
 * A screen's presenter; its view calls start once the view is ready.
 */
public interface BasePresenter {

    void start();
}
