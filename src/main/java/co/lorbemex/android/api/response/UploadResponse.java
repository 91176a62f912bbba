package co.lorbemex.android.api.response;

import co.lorbemex.android.libs.c.c;

import java.util.Map;

/**
 * Where to upload a file: the url and the form fields to send with it ("key" names the file).
 */
public class UploadResponse {

    @c(a = "url")
    public String url;

    @c(a = "fields")
    public Map<String, String> fields;
}
