package co.lorbemex.android.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A photo or video attached to a call or chat, as the server returns it.
 */
public class Media {

    @SerializedName("id")
    public int id;

    @SerializedName("media_type")
    public String mediaType;

    @SerializedName("url")
    public String url;

    /**
     * The stored file's key, as the upload form named it.
     */
    @SerializedName("s3_path")
    public String s3Path;
}
