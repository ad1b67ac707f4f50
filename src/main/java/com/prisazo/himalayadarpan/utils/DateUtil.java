/*
 * Converts date strings between the server's patterns and display forms. Each method builds new
 * SimpleDateFormat objects on every call, using the default locale and time zone, then parses the
 * input and reformats it. On a ParseException it prints the stack trace and returns null instead
 * of throwing. The formats are lenient by default, so out-of-range fields roll over rather than
 * fail.
 */
package com.prisazo.himalayadarpan.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {


    /**
     * Example: "2024-03-05" gives "Mar 05, 2024" in an English locale, since the month text
     * follows the default locale.
     */
    public static String formatEditionDate(String date) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("MMM dd, yyyy");
        String formattedDate = null;
        try {
            Date date1 = originalFormat.parse(date);
            formattedDate = targetFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Input is day-first, unlike formatEditionDate.
     */
    public static String formatRecentPaperDate(String date) {
        // Example: "05-03-2024" gives "Mar 05, 2024".
        DateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
        DateFormat targetFormat = new SimpleDateFormat("MMM dd, yyyy");
        String formattedDate = null;
        try {
            Date date1 = originalFormat.parse(date);
            formattedDate = targetFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Example: "2024-03-05" gives "20240305", the input form of the next two methods.
     */
    public static String formatIssueIdDate(String date) {
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat targetFormat = new SimpleDateFormat("yyyyMMdd");
        String formattedDate = null;
        try {
            Date date1 = originalFormat.parse(date);
            formattedDate = targetFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Returns only the two-digit day, so "20240305" gives "05".
     */
    public static String issueIdDateToFormattedDate(String date) {
        DateFormat originalFormat = new SimpleDateFormat("yyyyMMdd");
        DateFormat targetFormat = new SimpleDateFormat("dd");
        String formattedDate = null;
        try {
            Date date1 = originalFormat.parse(date);
            formattedDate = targetFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }


    /**
     * Returns the abbreviated month name, so "20240305" gives "Mar" in an English locale.
     */
    public static String issueIdDateToFormattedMonth(String date) {
        DateFormat originalFormat = new SimpleDateFormat("yyyyMMdd");
        DateFormat targetFormat = new SimpleDateFormat("MMM");
        String formattedDate = null;
        try {
            Date date1 = originalFormat.parse(date);
            formattedDate = targetFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Expects slashes, as in "2024/03/05"; a dash-separated string fails to parse and yields null.
     */
    public static Date stringToDate(String dateString) {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
