package co.lorbemex.android.clean.presentation;

/**
 * Marks a screen that a presenter drives.
 */
public interface BaseView {
}
