package co.lorbemex.android.api.request;

import co.lorbemex.android.libs.c.c;

import java.util.List;

/**
 * Body of POST {commType}/{commId}/{mediaType}: the uploaded files' storage keys. Photos and
 * screenshots go as a list with their photo type, a video as one file.
 */
public class MediaRequest {

    @c(a = "video")
    public MediaFile video;

    @c(a = "photo")
    public List<MediaFile> photo;

    @c(a = "multiple")
    public Boolean multiple;

    @c(a = "photo_type")
    public String photoType;

    public static class MediaFile {

        @c(a = "path")
        public String path;

        @c(a = "photo_type")
        public String photoType;
    }
}
