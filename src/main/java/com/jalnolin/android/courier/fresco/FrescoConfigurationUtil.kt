/*
 * Builds a Fresco image pipeline that fetches over the given OkHttpClient and keeps small images
 * in a size-capped disk cache, then initializes Fresco with that pipeline.
 */
package com.jalnolin.android.courier.fresco

import android.content.Context
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import okhttp3.OkHttpClient

class FrescoConfigurationUtil {

  fun configureFresco(context: Context, okHttpClient: OkHttpClient) {
    val imagePipelineConfig = OkHttpImagePipelineConfigFactory
      .newBuilder(context, okHttpClient)
      .setSmallImageDiskCacheConfig(getFrescoDiskCacheConfig(context))
      .build()
    Fresco.initialize(context, imagePipelineConfig)
  }

  private fun getFrescoDiskCacheConfig(context: Context): DiskCacheConfig {
    return DiskCacheConfig.newBuilder(context)
      .setMaxCacheSize(FRESCO_MAX_CACHE_SIZE_MB)
      .build()
  }

  companion object {
    /**
     * Passed to setMaxCacheSize, which takes bytes: 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private var FRESCO_MAX_CACHE_SIZE_MB = 10 * 1024 * 1024L
  }
}
