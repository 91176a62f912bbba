package co.lorbemex.android.app.request.photo.selected;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.api.CallHelper;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.upload.UploadRepository;
import co.lorbemex.android.internal.UjetInternal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the photos the end user picked for the agent's photo request. Sending marks them Pending
 * for the uploader; cancelling drops every selected photo.
 */
final class PhotoSelectedPresenter implements Contract.Presenter {
    private final Context appContext;
    private final LocalRepository repository;
    private final Contract.View view;
    private final UploadRepository uploadRepository;
    private final List<Attachment> photos = new ArrayList<>();
    // Photos the user took out stay Selected in the store until sending or cancelling deletes
    // every Selected one; start() skips them meanwhile.
    private final Set<Integer> removedIds = new HashSet<>();

    PhotoSelectedPresenter(Context context, LocalRepository repository, Contract.View view) {
        this.appContext = context.getApplicationContext();
        this.repository = repository;
        this.view = Preconditions2.checkNotNull(view);
        // May be null when no call or chat keeps an upload store.
        this.uploadRepository = UjetInternal.getCurrentUploadRepository();
    }

    @Override
    public void start() {
        photos.clear();
        if (uploadRepository != null) {
            for (Attachment photo : uploadRepository.getAttachments(Attachment.Status.Selected,
                    Attachment.Type.Photo)) {
                if (!removedIds.contains(photo.localId)) {
                    photos.add(photo);
                }
            }
        }
        if (!view.updateTitle()) {
            return;
        }
        // With nothing selected the send button turns into cancel.
        view.setSubmitMode(!photos.isEmpty());
        view.setAddMoreEnabled(uploadRepository != null);
        view.updateHeaderVisibility();
    }

    @Override
    public void addMore() {
        view.showPhotoSourceDialog();
    }

    @Override
    public void cancel() {
        repository.clearOngoingSmartAction();
        if (uploadRepository != null) {
            uploadRepository.deleteByStatus(Attachment.Status.Selected);
        }
        photos.clear();
        removedIds.clear();
        view.closeDialog();
    }

    @Override
    public Attachment getPhoto(int position) {
        return position >= 0 && position < photos.size() ? photos.get(position) : null;
    }

    @Override
    public int getPhotoCount() {
        return photos.size();
    }

    /**
     * The dialog passes the photo's localId.
     */
    @Override
    public void removePhoto(int localId) {
        for (int i = 0; i < photos.size(); i++) {
            Attachment photo = photos.get(i);
            if (photo.localId == localId) {
                photos.remove(i);
                removedIds.add(localId);
                break;
            }
        }
        if (view.updateTitle()) {
            view.setSubmitMode(!photos.isEmpty());
        }
    }

    @Override
    public void sendPhotos() {
        if (uploadRepository == null || photos.isEmpty()) {
            cancel();
            return;
        }
        repository.clearOngoingSmartAction();
        uploadRepository.updateStatus(new ArrayList<>(photos), Attachment.Status.Pending);
        // Drops the photos taken out of the selection.
        uploadRepository.deleteByStatus(Attachment.Status.Selected);

        Intent uploadIntent = new Intent();
        uploadIntent.setAction("co.lorbemex.android.SMART_ACTION.UPLOAD_PHOTO");
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(uploadIntent);
        CallHelper.notifyUploadStarted(appContext, Attachment.Type.Photo);
        view.closeDialog();
    }
}
