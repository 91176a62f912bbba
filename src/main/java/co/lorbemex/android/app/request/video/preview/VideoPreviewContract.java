/*
 * Declares the video preview screen's interfaces: the presenter starts, sends the video, selects
 * again, cancels or clears the selection, while the view shows the thumbnail and labels or
 * dismisses itself.
 */
package co.lorbemex.android.app.request.video.preview;


/**
 * Contract between the video preview screen and its presenter.
 */
public final class VideoPreviewContract {

    public interface VideoPreviewView {

        void showPreview(String thumbnail);

        boolean updateTitle();

        void dismissDialog();

        void updateDescription();

        void updateHeaderVisibility();

        void showCancelLabel();
    }

    public interface VideoPreviewPresenter {

        void start();

        void sendVideo();

        void selectAgain();

        void cancel();

        void clearSelection();
    }

    private VideoPreviewContract() {
    }
}
