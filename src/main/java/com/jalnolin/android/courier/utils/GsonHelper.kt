package com.jalnolin.android.courier.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import com.jalnolin.android.core.json.PMDateTypeAdapter
import com.jalnolin.android.courier.model.jobsupport.JobSupportItemDeserializationUtil
import java.util.Date

/**
 * The app's one Gson setup: dates through PMDateTypeAdapter and job support items through their
 * deserializers.
 */
object GsonHelper {

    @JvmStatic
    fun configureGsonBuilder(): GsonBuilder {
        val builder = GsonBuilder().registerTypeAdapter(Date::class.java, PMDateTypeAdapter())
        return JobSupportItemDeserializationUtil.registerTypeAdapters(builder)
    }

    /**
     * Skips every field marked with [Exclude], both ways.
     */
    @JvmStatic
    fun addExcludeExclusionStrategy(builder: GsonBuilder): GsonBuilder {
        return builder.setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipField(f: FieldAttributes): Boolean = f.getAnnotation(Exclude::class.java) != null

            override fun shouldSkipClass(clazz: Class<*>): Boolean = false
        })
    }
}
