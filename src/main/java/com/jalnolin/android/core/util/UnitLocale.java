/*
 * Maps a Locale's country to one of two shared instances: US, GB, LR and MM give Imperial, and any
 * other country gives Metric.
 */
package com.jalnolin.android.core.util;

import java.util.Locale;

public class UnitLocale
{
	public static UnitLocale Imperial = new UnitLocale();
	public static UnitLocale Metric = new UnitLocale();

	public static UnitLocale getFrom(Locale l)
	{
		// Countries using imperial units
		String country = l.getCountry();
		if ("US".equals(country) || "GB".equals(country) || "LR".equals(country) || "MM".equals(country))
		{
			return Imperial;
		}

		return Metric;
	}
}
