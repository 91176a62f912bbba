/*
 * Declares the web page screen's view and presenter: the presenter receives start, click and
 * back-press events, and the view offers the matching page actions, such as loading a URL, moving
 * through history, reloading, sharing, copying, opening a browser and popping the back stack.
 */
package co.lorbemex.android.clean.presentation.webpage;


/**
 * Contract between the web page (FAQ) screen and its presenter.
 */
public final class WebPageContract {

    public interface WebPageView {

        void showUrl(String url);

        void setActionBarTitle();

        boolean isViewAttached();

        boolean hasUrl();

        void openMenu();

        void goBack();

        void goForward();

        void reload();

        void shareUrl();

        void copyUrl();

        void openInBrowser();

        void popBackStack();
    }

    public interface WebPagePresenter {

        void start();

        void onGoBackClick();

        void onGoForwardClick();

        void onRefreshClick();

        void onBackPressed();

        void onShareClick();

        void onCopyClick();

        void onOpenInBrowserClick();
    }

    private WebPageContract() {
    }
}
