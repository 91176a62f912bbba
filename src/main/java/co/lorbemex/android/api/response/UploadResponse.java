package co.lorbemex.android.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Where to upload a file: the url and the form fields to send with it ("key" names the file).
 */
public class UploadResponse {

    @SerializedName("url")
    public String url;

    @SerializedName("fields")
    public Map<String, String> fields;
}
