/*
 * Each DateUtil method accepts one input shape: yyyy-MM-dd, dd-MM-yyyy, a yyyyMMdd issue date, or
 * yyyy/MM/dd. A string in any other shape gives null rather than an exception.
 */
package com.prisazo.himalayadarpan;

import com.prisazo.himalayadarpan.utils.DateUtil;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DateUtilTest {

    @Test
    public void eachFormatReadsItsOwnInputShape() {
        // Month names follow the default locale, so it is set to US for "Dec" to match; the
        // setting stays for the rest of the JVM.
        Locale.setDefault(Locale.US);
        assertEquals("Dec 05, 2026", DateUtil.formatEditionDate("2026-12-05"));
        assertEquals("Dec 05, 2026", DateUtil.formatRecentPaperDate("05-12-2026"));
        assertEquals("20261205", DateUtil.formatIssueIdDate("2026-12-05"));
        assertEquals("05", DateUtil.issueIdDateToFormattedDate("20261205"));
        assertEquals("Dec", DateUtil.issueIdDateToFormattedMonth("20261205"));
        Calendar day = Calendar.getInstance();
        // stringToDate returns a Date, so the day and month are read through a Calendar; Calendar
        // months count from 0.
        day.setTime(DateUtil.stringToDate("2026/12/05"));
        assertEquals(5, day.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.DECEMBER, day.get(Calendar.MONTH));
    }

    @Test
    public void aDateInAnotherShapeGivesNull() {
        // A slash date passed to the dash format, and a dash date passed to the slash format, both
        // fail.
        assertNull(DateUtil.formatEditionDate("05/12/2026"));
        assertNull(DateUtil.formatRecentPaperDate("Dec 5"));
        assertNull(DateUtil.stringToDate("2026-12-05"));
    }
}
