/*
 * Holds the state behind the video preview dialog, which is the first video attachment in Selected
 * status in the current upload repository. start() loads that attachment or dismisses the view.
 * sendVideo() marks it Pending and announces the upload. selectAgain(), cancel() and
 * clearSelection() delete the attachments in Selected status before telling the view what to show
 * next.
 */
package co.lorbemex.android.app.request.video.preview;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.upload.UploadRepository;
import co.lorbemex.android.internal.UjetInternal;

import java.util.Collections;
import java.util.List;

final class VideoPreviewPresenterImpl
        implements VideoPreviewContract.VideoPreviewPresenter {
    private final Context appContext;
    private final LocalRepository repository;
    private final VideoPreviewContract.VideoPreviewView view;
    private UploadRepository uploadRepository;
    private Attachment selectedUpload;

    VideoPreviewPresenterImpl(Context context, LocalRepository repository,
                              VideoPreviewContract.VideoPreviewView view) {
        // Only the application context is kept, so the presenter does not hold on to the activity.
        this.appContext = context.getApplicationContext();
        this.repository = repository;
        this.view = Preconditions2.checkNotNull(view);

        // Read once at construction and may be null, which start() treats like an empty selection.
        uploadRepository = UjetInternal.getCurrentUploadRepository();
    }

    @Override
    public void start() {
        final List<Attachment> attachments =
                uploadRepository != null
                ? uploadRepository.getAttachments(Attachment.Status.Selected,
                        Attachment.Type.Video) : null;
        if (attachments == null || attachments.size() == 0) {
            view.updateHeaderVisibility();
            return;
        }

        // Only the first matching attachment is previewed and later sent.
        selectedUpload = attachments.get(0);
        view.showPreview(selectedUpload.thumbnailFilename);
    }

    @Override
    public void sendVideo() {
        // Relies on start() having set selectedUpload and found an upload repository; when it did
        // not, start() has already dismissed the view.
        repository.clearOngoingSmartAction();
        uploadRepository.updateStatus(Collections.singletonList(selectedUpload),
                Attachment.Status.Pending);

        Intent greetIntent = new Intent();
        // Local broadcast, delivered only to receivers inside this app process, announcing the
        // video upload.
        greetIntent.setAction("co.lorbemex.android.SMART_ACTION.UPLOAD_VIDEO");
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(greetIntent);
        CallHelper.notifyUploadStarted(appContext, Attachment.Type.Video);
        view.updateHeaderVisibility();
    }

    @Override
    public void selectAgain() {
        // The old choice is deleted before the source picker opens, so it is not previewed again.
        if (uploadRepository != null) {
            uploadRepository.deleteByStatus(Attachment.Status.Selected);
        }
        view.updateDescription();
    }

    @Override
    public void cancel() {
        repository.clearOngoingSmartAction();
        if (uploadRepository != null) {
            uploadRepository.deleteByStatus(Attachment.Status.Selected);
        }
        view.updateHeaderVisibility();
    }

    @Override
    public void clearSelection() {
        if (uploadRepository != null) {
            uploadRepository.deleteByStatus(Attachment.Status.Selected);
        }
        view.showPreview(null);
        // The send button becomes a cancel button because no attachment remains to send.
        view.showCancelLabel();
    }
}
