package co.lorbemex.android.data.model;

/**
 * A local file picked or recorded for upload.
 */
public class Attachment {

    public int localId;
    public String path;
    public Type type;
    public Status status;
    /**
     * Where the server keeps the file once it is uploaded; null before.
     */
    public String url;
    /**
     * A local preview image of the file (a video's first frame); null when there is none.
     */
    public String thumbnailFilename;

    public enum Type {
        Photo,
        Screenshot,
        Video
    }

    public enum Status {
        Selected,
        Pending,
        Uploading,
        Uploaded,
        Failed
    }
}
