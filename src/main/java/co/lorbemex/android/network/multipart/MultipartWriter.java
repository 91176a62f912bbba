/*
 * Streams one multipart/form-data request body into an HttpURLConnection. The constructor prepares
 * the connection for output and sets the Content-Type header with a boundary. Each addPart call
 * then writes one delimited part, either a text field or a file's raw bytes. Header text goes
 * through writer and file bytes through output, so both fields must be assigned before the first
 * addPart.
 */
package co.lorbemex.android.network.multipart;

import co.lorbemex.android.network.request.MultipartPart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;

public final class MultipartWriter {

    /**
     * Built once from the current time in milliseconds between "===" markers, then used both in
     * the Content-Type header and in every part delimiter, so the two always match.
     */
    public final String boundary;
    public final String charset;
    /**
     * None of these three streams is set by the constructor; writer carries part headers and text
     * values, while output carries raw file bytes.
     */
    public HttpURLConnection connection;
    public PrintWriter writer;
    public OutputStream output;

    public MultipartWriter(HttpURLConnection connection) {
        this(connection, "UTF-8");
    }

    private MultipartWriter(HttpURLConnection connection, String charset) {
        this.charset = charset;
        this.boundary = "===" + System.currentTimeMillis() + "===";
        this.connection = connection;
        this.connection.setUseCaches(false);
        // Without setDoOutput the connection would not accept a request body.
        this.connection.setDoOutput(true);
        this.connection.setDoInput(true);
        this.connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public final void addPart(MultipartPart part) throws IOException {
        if (part.file != null) {
            String fieldName = part.fileFieldName;
            String fileName = part.fileName;
            String contentType = part.contentType;
            File uploadFile = part.file;

            writer.append("--" + boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"" + fieldName
                    + "\"; filename=\"" + fileName + "\"")
                    .append("\r\n");
            writer.append("Content-Type: " + contentType).append("\r\n");
            writer.append("Content-Transfer-Encoding: binary").append("\r\n");
            writer.append("\r\n");
            // Flushes the buffered header text before raw bytes go to output; otherwise the
            // headers could reach the stream after the file content.
            writer.flush();

            FileInputStream inputStream = new FileInputStream(uploadFile);
            try {
                // Copies in 4096-byte chunks and writes only bytesRead bytes, so a short final
                // read is not padded; read returns -1 at end of file.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();
            } finally {
                // Closes the file even when a write to the connection throws.
                inputStream.close();
            }
        } else {
            String fieldName = part.fieldName;
            String fieldValue = part.value;

            writer.append("--" + boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"" + fieldName + "\"")
                    .append("\r\n");
            writer.append("\r\n");
            writer.append(fieldValue);
        }
        // Both branches end the part body with CRLF so the next "--boundary" line starts on its
        // own line.
        writer.append("\r\n");
        writer.flush();
    }
}
