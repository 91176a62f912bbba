package com.jalnolin.android.courier.shadows;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Robolectric's ImageDecoder can't read an image from a file descriptor (Android 15's form of that native call,
 * which gained a length, isn't shadowed, and the older one is unsupported): this reads the file as a stream, which
 * Robolectric decodes, so an ImageView shows an image file (setImageURI) as on a device.
 */
@Implements(ImageDecoder.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source source) throws IOException {
        // the descriptor stays open: the decoder's caller closes it
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
    }
}
