package co.lorbemex.android.data.upload;

import co.lorbemex.android.data.model.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of the ongoing communication, from their selection until they are uploaded or
 * their upload failed. Kept in memory, shared by the screens and the upload service.
 */
public final class UploadRepository {

    private final List<Attachment> attachments = new ArrayList<>();
    private int lastLocalId;

    /**
     * Keeps a picked or recorded file as a selected attachment with the next local id (from 1).
     */
    public synchronized Attachment add(Attachment.Type type, String path, String thumbnailFilename) {
        Attachment attachment = new Attachment();
        attachment.localId = ++lastLocalId;
        attachment.type = type;
        attachment.path = path;
        attachment.thumbnailFilename = thumbnailFilename;
        attachment.status = Attachment.Status.Selected;
        attachments.add(attachment);
        return attachment;
    }

    /**
     * The attachments of this status and type, in the order they were added.
     */
    public synchronized List<Attachment> getAttachments(Attachment.Status status, Attachment.Type type) {
        List<Attachment> result = new ArrayList<>();
        for (Attachment attachment : attachments) {
            if (attachment.status == status && attachment.type == type) {
                result.add(attachment);
            }
        }
        return result;
    }

    /**
     * The attachment with this local id; null when there is none.
     */
    public synchronized Attachment get(int localId) {
        for (Attachment attachment : attachments) {
            if (attachment.localId == localId) {
                return attachment;
            }
        }
        return null;
    }

    public synchronized void updateStatus(List<Attachment> items, Attachment.Status status) {
        for (Attachment attachment : items) {
            attachment.status = status;
        }
    }

    public synchronized void deleteByStatus(Attachment.Status status) {
        for (int i = attachments.size() - 1; i >= 0; i--) {
            if (attachments.get(i).status == status) {
                attachments.remove(i);
            }
        }
    }

    public synchronized void markUploaded(Attachment attachment, String url) {
        attachment.url = url;
        attachment.status = Attachment.Status.Uploaded;
    }

    public synchronized void markFailed(Attachment attachment) {
        attachment.status = Attachment.Status.Failed;
    }
}
