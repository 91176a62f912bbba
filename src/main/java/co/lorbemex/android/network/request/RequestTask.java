/*
 * run sends the call on the current thread. It hands an IOException to onFailure, and otherwise
 * passes the response to onResponse whatever its status. Which transport is used depends only on
 * whether the call has parts. Both paths return the status, a body stream, the content type and
 * the headers. The OkHttp path reads the body into memory first, while the multipart path hands
 * over the connection's own stream.
 */
package co.lorbemex.android.network.request;

import co.lorbemex.android.network.http.HttpMethod;
import co.lorbemex.android.network.multipart.MultipartWriter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one ApiCall and hands the outcome to the callback on the calling (network) thread.
 * Multipart calls go through HttpURLConnection and MultipartWriter; the others through OkHttp,
 * which also speaks PATCH.
 */
public final class RequestTask implements Runnable {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One shared client. Each send derives a per-call copy through newBuilder, so timeouts differ
     * per call while the connection pool stays shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    final ApiCall call;
    final HttpCallback callback;

    public RequestTask(ApiCall call, HttpCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpResponse response;
        try {
            response = call.parts.isEmpty() ? send() : sendMultipart();
        } catch (IOException e) {
            callback.onFailure(call, e);
            return;
        }
        callback.onResponse(call, response);
    }

    private HttpResponse send() throws IOException {
        Request.Builder builder = new Request.Builder().url(call.url);
        for (Map.Entry<String, String> header : call.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = null;
        if (call.method != HttpMethod.Get) {
            // OkHttp requires a body for POST, PUT and PATCH, so any method other than GET gets
            // one, empty if the call has none, labelled as JSON.
            body = RequestBody.create(JSON, call.body == null ? "" : call.body);
        }
        builder.method(call.method.value, body);

        OkHttpClient timed = client.newBuilder()
                .connectTimeout(call.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(call.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(call.timeout, TimeUnit.MILLISECONDS)
                .build();
        // The response is closed when this block exits, so the body is copied into bytes first and
        // rewrapped in a stream that stays readable afterwards.
        try (Response response = timed.newCall(builder.build()).execute()) {
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            return new HttpResponse(response.code(), new ByteArrayInputStream(bytes),
                    new ResponseBody2(response.header("Content-Type"), response.headers().toMultimap()));
        }
    }

    private HttpResponse sendMultipart() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(call.url).openConnection();
        connection.setConnectTimeout(call.timeout);
        connection.setReadTimeout(call.timeout);
        connection.setRequestMethod(call.method.value);
        for (Map.Entry<String, String> header : call.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        MultipartWriter writer = new MultipartWriter(connection);
        // Headers are set before this line because they cannot be changed once the output stream
        // is open.
        writer.output = connection.getOutputStream();
        writer.writer = new PrintWriter(new OutputStreamWriter(writer.output, writer.charset), true);
        try {
            for (MultipartPart part : call.parts) {
                writer.addPart(part);
            }
            writer.writer.append("--").append(writer.boundary).append("--").append("\r\n");
        } catch (IOException e) {
            writer.writer.close();
            connection.disconnect();
            throw e;
        }
        // Closing flushes the body, including the closing boundary, before the response code is
        // read.
        writer.writer.close();

        int status = connection.getResponseCode();
        // HttpURLConnection throws from getInputStream at status 400 and above, so the error
        // stream is read instead. That stream can be null, in which case an empty one is used.
        InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new HttpResponse(status, stream == null ? new ByteArrayInputStream(new byte[0]) : stream,
                new ResponseBody2(connection.getContentType(), connection.getHeaderFields()));
    }
}
