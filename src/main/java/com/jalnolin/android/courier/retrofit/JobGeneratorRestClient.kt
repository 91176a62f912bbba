/*
 * Supplies the BaseRestClient hooks with a fixed base URL and a Gson converter built from the
 * injected Gson. Retrofit instances created through this client therefore read and write bodies
 * with that Gson configuration.
 */
package com.jalnolin.android.courier.retrofit

import com.google.gson.Gson

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class JobGeneratorRestClient(private val gson: Gson, okHttpClient: OkHttpClient) :
        BaseRestClient(okHttpClient) {

    override fun getBaseUrl(): String {
        return BASE_URL
    }

    override fun addConverterFactories(builder: Retrofit.Builder) {
        builder.addConverterFactory(GsonConverterFactory.create(gson))
    }

    companion object {
        private const val BASE_URL = "http://job-generator.stage.example/"
    }
}
