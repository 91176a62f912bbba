package com.jalnolin.android.core.util;

import java.util.Calendar;

/**
 * Utility methods for working with java.util.Calendar classes.
 */
public class CalendarUtil
{
	/** Returns true if the calendar represents a time which is considered expired.
	 *
	 * @param expirationDate the Calendar to check against a given time limit
	 * @param timeLimitSeconds the number of seconds since the expirationDate which should be considered not expired
	 * @return true if more than timeLimitSeconds seconds have elapsed between now and expirationDate
	 */
	public static boolean isCalendarExpired(Calendar expirationDate, int timeLimitSeconds)
	{
		if (expirationDate == null)
		{
			// null Date is considered invalid
			return true;
		}

		// For example, with a limit of 3600 at 12:00:00 the limit is 11:00:00. An expiration at
		// 10:59:59 is expired, but one at exactly 11:00:00 is not, because after() is strict.
		Calendar expirationLimit = Calendar.getInstance(); // Get now
		expirationLimit.add(Calendar.SECOND, -timeLimitSeconds); // Subtract timeLimitSeconds seconds from now

		return expirationLimit.after(expirationDate);
	}
}
