/*
 * Parses, checks and masks month/day/year input typed as digits. The validation methods strip
 * non-digits, read month, day and year once two, four and eight digits exist, and return the
 * digits with an error signal. returnAFormattedDateAndTheSelectedPosition pads partial input with
 * a placeholder into "MM/DD/YYYY" and computes a cursor position; isMatchingEmptyDate recognises
 * the fully empty mask. The remaining methods compare dates with now or format them.
 */
package com.jalnolin.android.courier.utils;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.util.Pair;

import com.jalnolin.android.courier.ApplicationScope;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

@ApplicationScope
@Deprecated
public class DateUtil {

    /**
     * Placeholder padding for missing digits, taken from the same position, e.g. two typed digits
     * get "DDYYYY" appended.
     */
    private static final String DATE_FORMAT = "MMDDYYYY";

    @Inject
    public DateUtil() {
    }

    /**
     * Format mm/dd/yyyy
     *
     * @param dateString - date string
     */
    @Deprecated
    @SuppressLint("DefaultLocale")
    public Observable<String> validateDateString(final String dateString) {
        // Nothing runs until subscription; each subscription parses again and emits one string
        // then completes, or emits one InvalidDateException.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String formattedString = stripDate(dateString);

                int month = 0, day = 0, year;
                Calendar calendar = Calendar.getInstance();

                // Fields are read only once enough digits exist: two for month, four for day,
                // eight for year. Shorter input is emitted as bare digits, e.g. "1" stays "1" and
                // "12/2" becomes "122".
                if (formattedString.length() > 1) {
                    month = Integer.parseInt(formattedString.substring(0, 2));
                    if (month < 1 || month > 12) {
                        subscriber.onError(new InvalidDateException(String.format("Month out of range: %d",
                                month)));
                        return;
                    }
                    calendar.set(Calendar.MONTH, month);
                }
                if (formattedString.length() > 3) {
                    day = Integer.parseInt(formattedString.substring(2, 4));
                    // getMinimum and getMaximum give bounds over all months, 1 and 31, so the day
                    // is checked against that span rather than the chosen month's length.
                    if (day < calendar.getMinimum(Calendar.DAY_OF_MONTH) ||
                            day > calendar.getMaximum(Calendar.DAY_OF_MONTH)) {

                        subscriber.onError(new InvalidDateException(String.format("Day out of range: %d",
                                day)));
                        return;
                    }
                }
                if (formattedString.length() >= 8) {
                    year = Integer.parseInt(formattedString.substring(4, 8));
                    // Rebuilding from the parsed ints keeps only the first eight digits, e.g.
                    // "11/22/33334" strips to "112233334" and is emitted as "11223333".
                    formattedString = String.format("%02d%02d%04d",
                            month,
                            day,
                            year);
                }
                subscriber.onNext(formattedString);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Keeps digits only, e.g. "12/25/2020" or "12.25.2020" becomes "12252020".
     */
    private String stripDate(String dateString) {
        return dateString.replaceAll("[^\\d]", "");
    }

    public boolean isDateInTheFuture(Date date) {
        // Only day, month and year are copied onto a Calendar that keeps the current time of day;
        // Date.getYear counts from 1900, hence the +1900.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, date.getDate());
        calendar.set(Calendar.MONTH, date.getMonth());
        calendar.set(Calendar.YEAR, date.getYear() + 1900);

        return calendar.after(Calendar.getInstance());
    }

    public boolean isDateInThePast(Date date) {
        // Same copy as isDateInTheFuture, so a date equal to today carries the current clock time
        // and compares against a fresh now taken just after.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, date.getDate());
        calendar.set(Calendar.MONTH, date.getMonth());
        calendar.set(Calendar.YEAR, date.getYear() + 1900);

        return calendar.before(Calendar.getInstance());
    }

    /**
     * Format mm/dd/yyyy
     *
     * @param newDate - date string
     * @return Date string stripped of slashes and whether it is invalid.
     */
    @Deprecated
    public Pair<String, Boolean> returnDateStrippedOfSlashesAndIfItsValid(String newDate) {
        // Failures are collected in a flag instead of stopping, so the digits are always returned.
        // Month is set zero-based here (month - 1), and a complete date after now is also flagged.
        boolean throwError = false;
        String string = newDate.replaceAll("[^\\d]", "");

        int month = 0, day = 0, year;
        Calendar calendar = Calendar.getInstance();
        if (string.length() > 1) {
            month = Integer.parseInt(string.substring(0, 2));
            if (month < 1 || month > 12) {
                throwError = true;
            }
            calendar.set(Calendar.MONTH, month - 1);
        }
        if (string.length() > 3) {
            day = Integer.parseInt(string.substring(2, 4));
            if (day < calendar.getMinimum(Calendar.DAY_OF_MONTH) ||
                    day > calendar.getMaximum(Calendar.DAY_OF_MONTH)) {

                throwError = true;
            }
        }
        if (string.length() >= 8) {
            year = Integer.parseInt(string.substring(4, 8));
            calendar.set(Calendar.YEAR, year);
            // The calendar keeps the current time of day, so today is not after a fresh now and
            // passes; any later day sets the flag.
            if (calendar.after(Calendar.getInstance())) {
                throwError = true;
            }
            string = String.format("%02d%02d%04d",
                    month,
                    day,
                    year);
        }

        return Pair.create(string, throwError);
    }

    /**
     * Format mm/dd/yyyy
     *
     * @param newDate - date string
     * @return Date string stripped of slashes and whether it is invalid or expired.
     */
    @Deprecated
    public Pair<String, Boolean> returnDateStrippedOfSlashesAndIfItsValidAndIfItsExpired(String newDate) {
        // Same parsing as the method above, but with the opposite time rule: a complete date must
        // lie after now. Today or any earlier day sets the flag.
        boolean throwError = false;
        String string = newDate.replaceAll("[^\\d]", "");

        int month = 0, day = 0, year;
        Calendar calendar = Calendar.getInstance();
        if (string.length() > 1) {
            month = Integer.parseInt(string.substring(0, 2));
            if (month < 1 || month > 12) {
                throwError = true;
            }
            calendar.set(Calendar.MONTH, month - 1);
        }
        if (string.length() > 3) {
            day = Integer.parseInt(string.substring(2, 4));
            calendar.set(Calendar.DAY_OF_MONTH, day);
            if (day < calendar.getMinimum(Calendar.DAY_OF_MONTH) ||
                    day > calendar.getMaximum(Calendar.DAY_OF_MONTH)) {

                throwError = true;
            }
        }
        if (string.length() >= 8) {
            year = Integer.parseInt(string.substring(4, 8));
            calendar.set(Calendar.YEAR, year);
            // Because the time of day is the current one, a date equal to today is not after now
            // and is flagged.
            if (!calendar.after(Calendar.getInstance())) {
                throwError = true;
            }
            string = String.format("%02d%02d%04d",
                    month,
                    day,
                    year);
        }

        return Pair.create(string, throwError);
    }

    /**
     * Format mm/dd/yyyy
     *
     * @param currentDate - current date string
     * @param newDate     - new date string
     * @return Date string in MM/DD/YYYY format and the cursor position.
     */
    public Pair<String, Integer> returnAFormattedDateAndTheSelectedPosition(String currentDate, String newDate) {
        // Dots and digits survive, so a shown mask like "12/25/YYYY" reduces to "1225" for the
        // deletion comparison below.
        String stringPriorToEdit = currentDate.replaceAll("[^\\d.]", "");

        int endOfDatePos = newDate.length();
        // The loop adds one position per completed digit pair, at most two, to step over slashes:
        // length 4 gives 4 + 2 = 6, just after "12/25/"; length 1 gives 1; length 8 gives 10.
        int selectedPos = endOfDatePos;
        // end of date pos needs to start at 2
        for (int i = 2; i <= endOfDatePos; i += 2) {
            if (i < 6) {
                // every two digits we get to add on one so we
                // don't write over a slash
                selectedPos++;
            } else {
                break;
            }
        }

        // if user is trying to delete the last digit
        // then we place the cursor in the appropriate position.
        if (newDate.equals(stringPriorToEdit) && stringPriorToEdit.length() != 8) {
            // reduce by one since we are deleting a number
            selectedPos--;
        }

        // Example: "1225" becomes "1225YYYY" and then "12/25/YYYY". Empty input becomes
        // "MM/DD/YYYY", the string isMatchingEmptyDate detects. Input longer than eight characters
        // shows only its first eight.
        if (newDate.length() < 8) {
            newDate += DATE_FORMAT.substring(newDate.length());
        }

        newDate = String.format("%s/%s/%s",
                newDate.substring(0, 2),
                newDate.substring(2, 4),
                newDate.substring(4, 8));

        // Position cannot be negative
        if (selectedPos < 0) {
            // Reached only when both strings are empty: the position starts at 0 and the deletion
            // rule drops it to -1.
            selectedPos = 0;
        }

        return Pair.create(newDate, selectedPos);
    }

    public String getFormattedDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMATTED_DATE, Locale.getDefault());
        return formatter.format(date);
    }

    public boolean isMatchingEmptyDate(String text) {
        // FORMATTED_DATE upper-cased is "MM/DD/YYYY", the same text the formatter produces for
        // empty input.
        return text.contentEquals(FORMATTED_DATE.toUpperCase());
    }

    public static final String FORMATTED_DATE = "MM/dd/yyyy";

    public CharSequence getReadableDate(@NonNull Date date) {
        // Android DateFormat with a full month name, day without padding, and four-digit year.
        return DateFormat.format("MMMM d, yyyy", date);
    }

    /**
     * Used only as the error passed to onError in validateDateString.
     */
    private class InvalidDateException extends Exception {
        InvalidDateException(String message) {
            super(message);
        }
    }

}
