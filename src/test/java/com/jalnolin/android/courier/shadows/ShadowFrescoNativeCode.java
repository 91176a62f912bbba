package com.jalnolin.android.courier.shadows;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Native libraries can't load on the JVM: Fresco's image pipeline (PMCApplication configures it) runs with its native
 * code off, as Fresco allows, keeping encoded images in Java buffer memory chunks instead of native ones and
 * resizing them with its Java transcoder.
 */
@Implements(ImagePipelineExperiments.class)
public class ShadowFrescoNativeCode {

    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
