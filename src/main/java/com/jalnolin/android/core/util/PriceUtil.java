package com.jalnolin.android.core.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class PriceUtil
{
	public static String getCurrency(BigDecimal money, Locale locale)
	{
		return getCurrency(money, false, locale);
	}

	public static String getCurrency(BigDecimal money, boolean forceFractionDigits, Locale locale)
	{
		if (money == null)
		{
			return "";
		}

		NumberFormat f = NumberFormat.getCurrencyInstance(locale);
		int fractionDigits = 0;
		// && binds tighter than ||. Cents are shown when forced, or when a nonzero value has a
		// fractional part. In Locale.US, 5.00 gives "$5", 5.50 gives "$5.50", and zero gives "$0"
		// unless forced.
		if (forceFractionDigits || money.compareTo(BigDecimal.ZERO) != 0
			&& money.stripTrailingZeros().scale() > 0)
		{
			fractionDigits = 2;
		}
		f.setMinimumFractionDigits(fractionDigits);
		f.setMaximumFractionDigits(2);
		// The value is formatted through double and rounded to at most two digits, so 1.239 shows
		// as $1.24.
		return f.format(money.doubleValue());
	}

	/** Returns the sum of the subtrahends minus the minuend
	 *
	 * @param minuend the value subtracted from the total, ignored if null
	 * @param subtrahends the values to sum, null entries are skipped
	 *
	 * @return The sum of the subtrahends minus the minuend
	 */
	public static BigDecimal getTotal(BigDecimal minuend, BigDecimal... subtrahends)
	{
		// Null entries and an empty or null array add nothing. For example, getTotal(2, 5, null,
		// 3) gives 6, and getTotal(null) gives 0.
		BigDecimal total = BigDecimal.ZERO;

		if (subtrahends != null)
		{
			for (int i = 0; i < subtrahends.length; i++)
			{
				if (subtrahends[i] != null)
				{
					total = total.add(subtrahends[i]);
				}
			}
		}

		return minuend != null ? total.subtract(minuend) : total;
	}


	/**
	 * Formats BigDecimals to exactly two fraction digits,
	 * without grouping separators.
	 *
	 * Example: 2.99 -> "2.99"; 3 -> "3.00"; 3.05 -> "3.05"
	 * @param price	The price.
	 * @return	The formated string.
	 */
	public static String formattedStringFromBigDecimal(BigDecimal price)
	{
		price.setScale(2, BigDecimal.ROUND_HALF_EVEN);

		// round to two decimal places first
		DecimalFormat formattedBigDecimal = new DecimalFormat();
		formattedBigDecimal.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
		formattedBigDecimal.setMaximumFractionDigits(2);
		formattedBigDecimal.setMinimumFractionDigits(2);

		// no thousands separators
		formattedBigDecimal.setGroupingUsed(false);

		// A null price throws here. formattedCurrency checks for null before calling this.
		return formattedBigDecimal.format(price);
	}

	public static String formattedCurrency(BigDecimal val)
	{
		if (val == null)
		{
			return null;
		}

		return "$" + formattedStringFromBigDecimal(val);
	}
}
