package co.lorbemex.android.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of POST {commType}/{commId}/{mediaType}: the uploaded files' storage keys. Photos and
 * screenshots go as a list with their photo type, a video as one file.
 */
public class MediaRequest {

    @SerializedName("video")
    public MediaFile video;

    @SerializedName("photo")
    public List<MediaFile> photo;

    @SerializedName("multiple")
    public Boolean multiple;

    @SerializedName("photo_type")
    public String photoType;

    public static class MediaFile {

        @SerializedName("path")
        public String path;

        @SerializedName("photo_type")
        public String photoType;
    }
}
