package com.jalnolin.android.core.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoUtils
{
	/**
	 * Reads the given raw resource and returns its content
	 * as a string.
	 *
	 * @throws IOException
	 */
	public static String readRawResource(Context context, int resourceId) throws IOException
	{
		InputStream is = context.getResources().openRawResource(resourceId);
		try
		{
			return inputStreamToString(is, "UTF-8");
		}
		finally
		{
			is.close();
		}
	}

	/**
	 * Reads the given asset and returns its content
	 * as a string.
	 *
	 * @throws IOException
	 */
	public static String readAssetResource(Context context, String assetName) throws IOException
	{
		InputStream is = context.getResources().getAssets().open(assetName);
		try
		{
			return inputStreamToString(is, "UTF-8");
		}
		finally
		{
			is.close();
		}
	}

	/**
	 * Reads the contents of the given input stream into a string,
	 * returning it as a String. The input stream is not closed by this method.
	 *
	 * @throws IOException
	 */
	public static String inputStreamToString(InputStream is, String charSet) throws IOException
	{
		// The buffer counts chars, not bytes. An empty stream gives an empty string.
		final int bufferSize = 1024 * 4;

		StringBuilder builder = new StringBuilder();
		// An unknown charset name throws UnsupportedEncodingException, which is an IOException.
		final InputStreamReader reader = new InputStreamReader(is, charSet);
		int bytesRead;
		final char[] buffer = new char[bufferSize];
		// read returns -1 only at end of stream. A shorter count just means a partial buffer.
		while ((bytesRead = reader.read(buffer)) != -1)
		{
			builder.append(buffer, 0, bytesRead);
		}
		return builder.toString();
	}

}
