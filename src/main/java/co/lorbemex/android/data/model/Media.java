package co.lorbemex.android.data.model;

import co.lorbemex.android.libs.c.c;

/**
 * A photo or video attached to a call or chat, as the server returns it.
 */
public class Media {

    @c(a = "id")
    public int id;

    @c(a = "media_type")
    public String mediaType;

    @c(a = "url")
    public String url;

    /**
     * The stored file's key, as the upload form named it.
     */
    @c(a = "s3_path")
    public String s3Path;
}
