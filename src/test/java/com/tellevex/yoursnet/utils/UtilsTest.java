/*
 * Checks Utils' conversions between picker, display and server date strings, its day filters
 * measured against today's date, and its e-mail check, running under Robolectric.
 */
package com.tellevex.yoursnet.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The date and e-mail rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Utils utils = new Utils();

    /**
     * Gives the ISO yyyy-MM-dd date offset days from today, so the filter checks hold on whatever
     * day the test runs.
     */
    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    @Test
    public void datesGoFromPickerToDisplayToServer() {
        // The picker string is month-day-year without padding, so 3-7 becomes day 07 of March.
        assertEquals("07-Mar-2026", utils.getUserFormatDate("3-7-2026"));
        assertEquals("2026-03-07", utils.getServerFormatDate("07-Mar-2026"));
        assertEquals("", utils.getServerFormatDate(""));
        assertEquals("07-Mar-2026", utils.parseDisplaydate("2026-03-07 10:30:00"));
        assertEquals("", utils.parseDisplaydate(null));
        assertEquals(LocalDate.now().toString(), utils.getTodaysDate());
    }

    @Test
    public void filterKeysKeepTheirDays() {
        assertTrue(utils.parseFilterByDate(day(0), "TODAY"));
        assertFalse(utils.parseFilterByDate(day(1), "TODAY"));
        assertTrue(utils.parseFilterByDate(day(1), "TOMMOROW"));
        // 3_DAYS is true at offset 3 and false at offsets 0 and 4.
        assertFalse(utils.parseFilterByDate(day(0), "3_DAYS"));
        assertTrue(utils.parseFilterByDate(day(3), "3_DAYS"));
        assertFalse(utils.parseFilterByDate(day(4), "3_DAYS"));
        assertTrue(utils.parseFilterByDate(day(-1), "PAST"));
        assertFalse(utils.parseFilterByDate(day(0), "PAST"));
        // A date that cannot be parsed, or null, gives false rather than throwing.
        assertFalse(utils.parseFilterByDate("soon", "TODAY"));
        assertFalse(utils.parseFilterByDate(null, "PAST"));
    }

    @Test
    public void emailNeedsANameAndADomain() {
        assertTrue(Utils.isValidEmail("anita@riverside.example"));
        assertFalse(Utils.isValidEmail("anita@"));
        assertFalse(Utils.isValidEmail(""));
    }
}
