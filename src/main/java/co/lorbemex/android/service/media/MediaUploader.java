/*
 * Uploads pending and previously failed attachments of one type for a chat communication and
 * reports progress through a listener that can be set from outside. startUpload gathers the
 * attachments from the repository, marks them uploading, then takes one of two paths. Videos get
 * one request each. Photos go through two stages: an upload request per attachment, then a single
 * batched request listing every path that came back. Repository statuses are written as responses
 * arrive. The listener field is read afresh at each callback, so it may be set or cleared between
 * calls.
 */
package co.lorbemex.android.service.media;

import co.lorbemex.android.api.ArrayResponseCallback;
import co.lorbemex.android.api.FieldsUploadCallback;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.UploadTokenCallback;
import co.lorbemex.android.api.request.MediaRequest;
import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.data.model.Media;
import co.lorbemex.android.data.upload.UploadRepository;
import co.lorbemex.android.libs.logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Handles uploading of medias to server. Media type can be photo/screenshot or video. */
public final class MediaUploader {

    /**
     * onUploaded receives every attachment picked up by one start call; onUploadFinished splits
     * outcomes into succeeded and failed arrays, either of which may be empty.
     */
    public interface UploadListener {
        void onUploaded(Attachment[] media);
        void onUploadFinished(Attachment[] uploadSuccess, Attachment[] uploadFailed);
    }

    final UjetApiService api;
    final UploadRepository store;
    /**
     * Each use copies it into a local first, so the null check and the call see the same value
     * even if the field changes in between.
     */
    public UploadListener listener;

    public MediaUploader(UjetApiService api, UploadRepository store) {
        this.api = api;
        this.store = store;
    }

    public final void startUpload(ChatMenu menu, Attachment.Type type) {
        Logger2.info("Start uploading %s", type.name().toLowerCase());

        // Pending entries come first, then failed ones, so earlier failures are retried on every
        // start.
        List<Attachment> medias = new ArrayList<>();
        medias.addAll(store.getAttachments(Attachment.Status.Pending, type));
        medias.addAll(store.getAttachments(Attachment.Status.Failed, type));

        // Set as uploading state
        store.updateStatus(medias, Attachment.Status.Uploading);
        if (type == Attachment.Type.Video) {
            uploadVideos(menu, medias);
        } else {
            // Any type other than Video lands here, and anything but Photo is sent with the photo
            // type "screenshot".
            String photoType = (type == Attachment.Type.Photo) ? "photo" : "screenshot";
            uploadPhotos(menu, photoType, medias);
        }

        UploadListener listener = this.listener;
        if (listener != null) {
            // Called right after the requests are dispatched, before any outcome is known; for an
            // empty list the array is empty.
            listener.onUploaded(medias.toArray(new Attachment[0]));
        }
    }

    private void uploadPhotos(final ChatMenu menu, final String photoType, final List<Attachment> medias) {
        // Counts endpoint requests still outstanding; every success or failure callback runs
        // finisher once. With an empty list, no request is made and finisher never runs, so no
        // onUploadFinished follows.
        final AtomicInteger remaining = new AtomicInteger(medias.size());
        // Maps each path returned by the server to its attachment, so the batch response, which
        // carries paths, can be matched back. Attachments whose endpoint request failed never
        // enter it.
        final HashMap<String, Attachment> map = new HashMap<>();
        // Send the collected paths to the server once every endpoint request has finished
        final Runnable finisher = new Runnable() {
            @Override
            public void run() {
                // Example: with three attachments the counter goes 3, 2, 1, 0, and only the third
                // completion goes on to send the batch.
                if (remaining.decrementAndGet() > 0) {
                    // There are still outstanding operations
                    return;
                }

                String commType = menu.getCommType();
                int commId = menu.getCommId();
                TaskCallback<Media[]> callback = new TaskCallback<Media[]>() {
                    @Override
                    public void onTaskSuccess(Media[] successes) {
                        List<Attachment> success = new ArrayList<>();
                        for (Media resp : successes) {
                            // Responses whose path is not in the map are skipped.
                            Attachment medium = map.get(resp.s3Path);
                            if (medium != null) {
                                store.markUploaded(medium, resp.url);
                                success.add(medium);
                                // Removing each matched attachment leaves medias holding exactly
                                // those to report as failed, including any whose endpoint request
                                // failed earlier.
                                medias.remove(medium);
                            }
                        }

                        // Mark the remaining attachments as failed
                        for (Attachment attachment : medias) {
                            store.markFailed(attachment);
                        }

                        UploadListener listener = MediaUploader.this.listener;
                        if (listener != null) {
                            Attachment[] successArray = success.toArray(new Attachment[]{});
                            Attachment[] failArray = medias.toArray(new Attachment[]{});
                            listener.onUploadFinished(successArray, failArray);
                        }
                    }

                    @Override
                    public void onTaskFailure() {
                        // Mark all as failed
                        for (Attachment attachment : medias) {
                            store.markFailed(attachment);
                        }

                        UploadListener listener = MediaUploader.this.listener;
                        if (listener != null) {
                            listener.onUploadFinished(new Attachment[]{},
                                    medias.toArray(new Attachment[]{}));
                        }
                    }
                };

                // Collect all working endpoints
                MediaRequest upload = new MediaRequest();
                upload.photo = new ArrayList<>();
                // Only paths from successful endpoint requests are listed; if every one failed,
                // the list is empty but the request is still sent.
                for (String path : map.keySet()) {
                    MediaRequest.MediaFile photo = new MediaRequest.MediaFile();
                    photo.path = path;
                    photo.photoType = photoType;
                    upload.photo.add(photo);
                }
                upload.multiple = Boolean.TRUE;
                upload.photoType = photoType;
                ApiCall call = new ApiCall.Builder(api.baseUrl, "{commType}/{commId}/{mediaType}", HttpMethod.Post)
                        .pathParam("commType", commType)
                        .pathParam("commId", Integer.valueOf(commId))
                        .pathParam("mediaType", "photos")
                        .body(api.payloadMapper.toPayload(upload))
                        .build();
                // Which of callback's two methods runs is decided by ArrayResponseCallback.
                api.requestClient.enqueue(call, Media[].class, new ArrayResponseCallback(api, callback));
            }
        };

        for (final Attachment b : medias) {
            // Get upload URL from server
            api.uploadMedia(menu.getCommType(), menu.getCommId(), "photos", new FieldsUploadCallback(api, b, new TaskCallback<String>() {
                @Override
                public void onTaskSuccess(String path) {
                    map.put(path, b);
                    finisher.run();
                }

                @Override
                public void onTaskFailure() {
                    // A failed endpoint request still counts down so the batch is not held back;
                    // the attachment stays in medias and is later marked failed.
                    finisher.run();
                }
            }));
        }
    }

    private void uploadVideos(final ChatMenu menu, List<Attachment> medias) {

        // Videos are independent of each other: each gets its own request and its own
        // onUploadFinished carrying one attachment, so n videos give n finish calls.
        for (final Attachment attachment : medias) {
            // Request a video upload endpoint for each attachment
            String commType = menu.getCommType();
            int commId = menu.getCommId();
            api.uploadMedia(commType, commId, "videos", new UploadTokenCallback(api, attachment, commType, commId,
                    new TaskCallback<Media>() {
                @Override
                public void onTaskSuccess(Media output) {
                    // The server's url for this media becomes the stored URL of the attachment.
                    store.markUploaded(attachment, output.url);

                    UploadListener listener = MediaUploader.this.listener;
                    if (listener != null) {
                        listener.onUploadFinished(new Attachment[]{attachment},
                                new Attachment[]{});
                    }
                }

                @Override
                public void onTaskFailure() {
                    store.markFailed(attachment);

                    UploadListener listener = MediaUploader.this.listener;
                    if (listener != null) {
                        listener.onUploadFinished(new Attachment[]{},
                                new Attachment[]{attachment});
                    }
                }
            }));
        }
    }
}
