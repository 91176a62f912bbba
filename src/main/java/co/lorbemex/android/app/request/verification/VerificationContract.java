/*
 * Declares the verification screen's view and presenter interfaces. The presenter exposes only
 * start, and the view carries the calls made back to it: errors, warnings, device lock success,
 * fingerprint retry, and dismissing or hiding the dialog.
 */
package co.lorbemex.android.app.request.verification;


/**
 * Contract between the verification screen and its presenter.
 */
public final class VerificationContract {

    public interface VerificationView {

        void showError(String errorString);

        boolean updateTitle();

        void dismissDialog2();

        void dismissDialog();

        void updateDescription();

        void showWarning(String errorString);

        void hideDialog();

        void updateHeaderVisibility();

        void showDeviceLockSuccess();

        void retryFingerprint();

        void showNoMethodError();
    }

    public interface VerificationPresenter {

        void start();
    }

    private VerificationContract() {
    }
}
