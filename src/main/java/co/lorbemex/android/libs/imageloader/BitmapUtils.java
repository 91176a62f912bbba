/*
 * Static helpers that pick a compression format from a URL's extension, build hex MD5 cache keys,
 * turn a key and format into a cache file path, and write a bitmap to a file. The path from
 * getCacheFile joins a key from cacheKey or md5 with the extension that matches the format.
 */
package co.lorbemex.android.libs.imageloader;

import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import co.lorbemex.android.common.utils.ResponseReader;
import co.lorbemex.android.libs.logging.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class BitmapUtils {
    /**
     * Only extensions ending in "jpg" give JPEG. Any other extension gives PNG, including the
     * empty one returned when the URL has none.
     */
    public static Bitmap.CompressFormat getCompressFormat(String url) {
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        return fileExtension.endsWith("jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
    }

    public static File getCacheFile(File dir, String key, Bitmap.CompressFormat compressFormat) {
        // Any format other than PNG maps to ".jpg". For example, key "ab12" with JPEG gives
        // dir/ab12.jpg.
        String fileExtension = compressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        return new File(dir, key + fileExtension);
    }

    public static String cacheKey(String url, int width, int height) {
        return md5(url + "_" + width + "x" + height);
    }

    public static boolean saveBitmap(Bitmap bitmap, File targetFile, Bitmap.CompressFormat compressFormat) {
        FileOutputStream o = null;
        try {
            o = new FileOutputStream(targetFile);
            // The quality is fixed at 100. PNG ignores the quality value because it is lossless.
            bitmap.compress(compressFormat, 100, o);
            Logger2.debug("Succeed to write a bitmap to file: %s", targetFile.getAbsolutePath());
            return true;
        } catch (IOException e) {
            Logger2.error(e, "saveTempFile failed");
        } finally {
            // Runs on success and on failure, so the stream is closed on both paths.
            ResponseReader.closeQuietly(o);
        }
        return false;
    }

    public static String md5(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte messageDigest : digest.digest()) {
                String h = Integer.toHexString(0xFF & messageDigest);
                // toHexString drops leading zeros, so byte 0x0A becomes "a" and is padded to "0a".
                // This keeps two characters per byte, 32 in all.
                if (h.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // Falls back to the decimal String.hashCode, which is shorter than the hex digest and
            // collides more often.
            return String.valueOf(key.hashCode());
        }
    }
}
