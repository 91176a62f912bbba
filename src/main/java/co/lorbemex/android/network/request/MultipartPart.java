package co.lorbemex.android.network.request;

import co.lorbemex.android.data.model.Attachment;

import java.io.File;

/**
 * One multipart form part: a text field (fieldName, value) or a file (fileFieldName, fileName,
 * contentType, file).
 */
public final class MultipartPart {

    public String fieldName;
    public String value;

    public String fileFieldName;
    public String fileName;
    public String contentType;
    public File file;

    public MultipartPart(String fieldName, String value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    public MultipartPart(String fileFieldName, String fileName, String contentType, File file) {
        this.fileFieldName = fileFieldName;
        this.fileName = fileName;
        this.contentType = contentType;
        this.file = file;
    }

    /**
     * The attachment's file as the "file" part; videos go as video/mp4, photos and screenshots as
     * image/jpeg.
     */
    public static MultipartPart fromAttachment(Attachment attachment) {
        File file = new File(attachment.path);
        String contentType = attachment.type == Attachment.Type.Video ? "video/mp4" : "image/jpeg";
        return new MultipartPart("file", file.getName(), contentType, file);
    }
}
