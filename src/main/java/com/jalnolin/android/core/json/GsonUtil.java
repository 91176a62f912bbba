package com.jalnolin.android.core.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

/**
 * Helper for creating Gson objects with common type adapters pre-registered.
 */
public class GsonUtil
{
	/**
	 * Each call builds a new Gson, and Date fields are read and written through PMDateTypeAdapter.
	 */
	public static Gson createGson()
	{
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Date.class, new PMDateTypeAdapter());
		return gsonBuilder.create();
	}
}
