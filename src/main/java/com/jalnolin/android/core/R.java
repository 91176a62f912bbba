package com.jalnolin.android.core;

public final class R
{
	private R() { }

	public static final class drawable
	{
		public static final int ic_launcher = 2131231073;

		private drawable() { }
	}

	public static final class string
	{
		public static final int app_name = 2131820665;

		private string() { }
	}
}
