/*
 * The Builder collects the base url, path template, path and query parameters, headers, body,
 * parts and timeout, and build resolves them into one url string. After that only url and headers
 * change. header writes into the map the builder filled. pathParam and queryParam rewrite the
 * built url by plain text replacement, on the side before or after the first '?'. RequestTask
 * reads the fields and sends the call as multipart when parts is not empty.
 */
package co.lorbemex.android.network.request;

import android.net.Uri;

import co.lorbemex.android.network.http.HttpMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: the full url (path parameters filled in, query encoded), method, headers, a
 * JSON body or multipart parts, and a timeout in milliseconds.
 */
public final class ApiCall {

    /**
     * Not final, because pathParam and queryParam rewrite it after construction.
     */
    public String url;
    public final HttpMethod method;
    public final Map<String, String> headers;
    public final String body;
    public final List<MultipartPart> parts;
    public final int timeout;

    ApiCall(Builder builder) {
        this.url = builder.buildUrl();
        this.method = builder.method;
        // These are the builder's own map and list objects, not copies.
        this.headers = builder.headers;
        this.body = builder.body;
        this.parts = builder.parts;
        this.timeout = builder.timeout;
    }

    public void header(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Replaces every occurrence of key in the url's path with the encoded value.
     */
    public void pathParam(String key, String value) {
        int queryStart = url.indexOf('?');
        String path = queryStart < 0 ? url : url.substring(0, queryStart);
        String query = queryStart < 0 ? "" : url.substring(queryStart);
        // Only the path is rewritten. For example, "calls/:id?x=:id" with key ":id" and value "7"
        // becomes "calls/7?x=:id".
        url = path.replace(key, Uri.encode(value)) + query;
    }

    /**
     * Replaces every occurrence of key in the url's query with the encoded value.
     */
    public void queryParam(String key, String value) {
        int queryStart = url.indexOf('?');
        if (queryStart < 0) {
            return;
        }
        url = url.substring(0, queryStart) + url.substring(queryStart).replace(key, Uri.encode(value));
    }

    public static final class Builder {

        final String baseUrl;
        final String path;
        final HttpMethod method;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> pathParams = new LinkedHashMap<>();
        final List<String[]> queries = new ArrayList<>();
        final List<MultipartPart> parts = new ArrayList<>();
        String body;
        /**
         * In milliseconds; 30 000 unless changed.
         */
        public int timeout = 30 * 1000;

        public Builder(String baseUrl, String path, HttpMethod method) {
            this.baseUrl = baseUrl;
            this.path = path;
            this.method = method;
        }

        /**
         * A request to a full url, such as an upload target handed out by the server.
         */
        public Builder(String url, HttpMethod method) {
            // With a null path, buildUrl keeps the url as given and only appends query parameters.
            this(url, null, method);
        }

        public Builder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        /**
         * A null value leaves the parameter out.
         */
        public Builder query(String name, Object value) {
            if (value != null) {
                queries.add(new String[]{name, String.valueOf(value)});
            }
            return this;
        }

        public Builder pathParam(String name, Object value) {
            pathParams.put(name, String.valueOf(value));
            return this;
        }

        public Builder multipart(MultipartPart... parts) {
            this.parts.addAll(Arrays.asList(parts));
            return this;
        }

        public Builder part(MultipartPart part) {
            this.parts.add(part);
            return this;
        }

        String buildUrl() {
            StringBuilder url = new StringBuilder(baseUrl);
            if (path != null) {
                String filled = path;
                for (Map.Entry<String, String> param : pathParams.entrySet()) {
                    // Placeholders are written as {name}. Each parameter replaces every occurrence
                    // of its placeholder with the encoded value, and placeholders with no
                    // parameter stay as they are.
                    filled = filled.replace("{" + param.getKey() + "}", Uri.encode(param.getValue()));
                }
                // Adds one slash when neither side supplies it, so base "api" and path "calls"
                // give "api/calls". An empty base gets no slash.
                if (url.length() > 0 && url.charAt(url.length() - 1) != '/' && !filled.startsWith("/")) {
                    url.append('/');
                }
                url.append(filled);
            }
            for (int i = 0; i < queries.size(); i++) {
                // The first parameter starts with '?' unless the url already holds a query. Every
                // later parameter starts with '&'.
                url.append(i == 0 && url.indexOf("?") < 0 ? '?' : '&');
                url.append(Uri.encode(queries.get(i)[0])).append('=').append(Uri.encode(queries.get(i)[1]));
            }
            return url.toString();
        }

        public ApiCall build() {
            return new ApiCall(this);
        }
    }
}
