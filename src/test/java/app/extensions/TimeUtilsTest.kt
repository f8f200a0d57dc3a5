/*
 * Tests the date, duration, file-size, file-name and week-range helpers of app.extensions under
 * Robolectric. setUp runs before every test and pins the default zone to UTC and the locale to US,
 * so the formatted strings are fixed. It also moves Robolectric's clock to the real time, because
 * the due-date and week checks compare against the current moment. Each test asserts exact strings
 * or booleans, for inputs built either from that clock or from fixed epoch seconds.
 */
package app.extensions

import android.content.Context
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import app.execution.Execution
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimeUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // With UTC as the default zone, the fixed epoch seconds below fall on the expected
        // calendar day, and week ranges taken from systemDefault() agree with the helpers' own.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // The US locale fixes the month abbreviations and the decimal point used in "1.5 KB".
        Locale.setDefault(Locale.US)
        // The framework (DateUtils) reads Robolectric's clock: bring it to the real time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @Test
    fun workDurationCountsMonthsOf22DaysWeeksOf5DaysAndDaysOf8Hours() {
        // 30 hours make 3 working days of 8 hours (24 hours) with 6 hours left over, not 1 day and
        // 6 hours.
        assertEquals("3 days 6 hours", formatDuration(30 * 3600L, context))
        // 22 × 8 × 3600 = 633600 seconds; the week below is 5 × 8 × 3600 = 144000.
        val month = 22 * 8 * 3600L
        val week = 5 * 8 * 3600L
        // 61 seconds split into 1 minute and 1 second, and units that come to zero (days, hours)
        // are left out of the text.
        assertEquals("1 month 1 week 1 minute 1 second", formatDuration(month + week + 61L, context))
        // A zero duration gives "0" rather than an empty string.
        assertEquals("0", formatDuration(0L, context))
    }

    @Test
    fun clockDurations() {
        // 3725 s = 1 h 2 min 5 s; the hours are not padded, while minutes and seconds take two
        // digits.
        assertEquals("1:02:05", formatDuration(3725))
        assertEquals("2:05", formatDuration(125))
        // padSingleDigit pads the leading minutes as well, giving "02".
        assertEquals("02:05", formatDuration(125, padSingleDigit = true))
        // The Long overload gives a third field: 65123 read as milliseconds is 1 min 5 s 123 ms,
        // which matches "1:05:123".
        assertEquals("1:05:123", formatDuration(65123L))
        // formatMinutesSeconds drops the whole hour of 3725 s and keeps 2 min 5 s, both padded.
        assertEquals("02:05", formatMinutesSeconds(3725))
    }

    @Test
    fun fileSizesSwitchUnitAboveEachThreshold() {
        // Exactly 1024 bytes stays in bytes, so the unit changes only above the threshold.
        assertEquals("1024 B", formatFileSize(1024))
        // 1536 / 1024 = 1.5, shown with one decimal.
        assertEquals("1.5 KB", formatFileSize(1536))
        // One byte over 3 × 1024 × 1024 rounds to "3.0 MB", so the units step by powers of 1024.
        assertEquals("3.0 MB", formatFileSize(3L * 1024 * 1024 + 1))
        assertEquals("2.0 GB", formatFileSize(2L * 1024 * 1024 * 1024 + 1))
    }

    @Test
    fun fileNames() {
        // getFileExtensionUpper returns the last suffix without its dot, in upper case.
        assertEquals("JPEG", "photo.jpeg".getFileExtensionUpper())
        // fileExtension keeps the dot and only the last suffix of a double extension.
        assertEquals(".gz", "a.tar.gz".fileExtension())
        assertEquals("report.pdf", "https://host/files/report.pdf".shortFileName())
        // With no slash in the string, shortFileName falls back to "file".
        assertEquals("file", "no-slash".shortFileName())
        // The percent-encoded slash is decoded before the last segment is taken, so only "b" is
        // left.
        assertEquals("b", "a%2Fb".getLastPathSegment())
        assertEquals("http://example.com", "example.com".withHttpScheme())
    }

    @Test
    fun dueDateLabelIsTodayTomorrowOrDayAndMonth() {
        // toSeconds turns the clock's milliseconds into the epoch seconds that getDueDateLabel
        // takes.
        val now = toSeconds(System.currentTimeMillis())
        assertEquals("Today", getDueDateLabel(now, context))
        // 86400 seconds is one day later.
        assertEquals("Tomorrow", getDueDateLabel(now + 86400, context))
        // 2021-03-05 12:00 UTC
        assertEquals("5 Mar", getDueDateLabel(1614945600L, context))
    }

    @Test
    fun executionIsActiveWithinItsBoundsOrWhenItsOnlyBoundFallsThisWeek() {
        // getNowEpochSeconds shares the clock that setUp moved to the real time.
        val now = getNowEpochSeconds()
        // An offset of 0 selects the current week; the pair holds its first and last epoch second.
        val week = getWeekRangeEpoch(0, java.time.ZoneId.systemDefault())
        // A two-minute window around now is active.
        assertTrue(isExecutionActive(Execution(from = now - 60, to = now + 60)))
        // A window that starts an hour from now is not active yet.
        assertFalse(isExecutionActive(Execution(from = now + 3600, to = now + 7200)))
        // With only an end bound, the execution counts when that end falls in this week, here on
        // its last second.
        assertTrue(isExecutionActive(Execution(to = week.second)))
        // With only a start bound, one second after this week ends is outside it.
        assertFalse(isExecutionActive(Execution(from = week.second + 1)))
        // With neither bound set, the execution is not active.
        assertFalse(isExecutionActive(Execution()))
    }

    @Test
    fun executionIsInNextWeekWhenItOverlapsIt() {
        // An offset of 7 selects the following week.
        val next = getWeekRangeEpoch(7, java.time.ZoneId.systemDefault())
        // A window that straddles the next week's start counts as being in it.
        assertTrue(isExecutionInWeek(Execution(from = next.first - 10, to = next.first + 10)))
        // An open-ended start on the next week's last second still overlaps that week.
        assertTrue(isExecutionInWeek(Execution(from = next.second)))
        // A window that ends one second before the next week starts does not overlap it.
        assertFalse(isExecutionInWeek(Execution(to = next.first - 1)))
        assertFalse(isExecutionInWeek(Execution()))
        // isThisWeek accepts the first second of the current week and returns false for null.
        assertTrue(isThisWeek(getWeekRangeEpoch().first))
        assertFalse(isThisWeek(null))
    }
}
