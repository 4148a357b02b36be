/*
 * Checks DateFormatter.relative's day words against local calendar days. Also checks the
 * millisecond spans from TimeUtils and from the elapsedSince, expiredGracePeriod and
 * recheckInterval helpers.
 */
package systems.ixnovio.robotsns.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar
import java.util.Date

class TimeHelpersTest {
    /**
     * Builds a Date at the given hour and minute, dayOffset days from the start of today, in the
     * default time zone.
     */
    private fun today(hour: Int, minute: Int, dayOffset: Int = 0): Date = Calendar.getInstance().apply {
        time = TimeUtils.startOfDay(Date())
        add(Calendar.DAY_OF_MONTH, dayOffset)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
    }.time

    @Test
    fun relativeDayWordsFollowLocalDayBoundaries() {
        // 23:59 yesterday still gets yesterday's word, so relative goes by calendar day rather
        // than by 24-hour spans. Three days ahead gets no word at all, only null.
        assertEquals("昨日", DateFormatter.relative(today(23, 59, -1)))
        assertEquals("今日", DateFormatter.relative(today(0, 0)))
        assertEquals("明後日", DateFormatter.relative(today(12, 0, 2)))
        assertEquals("一昨日", DateFormatter.relative(today(0, 0, -2)))
        assertNull(DateFormatter.relative(today(0, 0, 3)))
    }

    @Test
    fun spansUsedForPurchaseChecksAndDelays() {
        val twoDaysAgo = Date(System.currentTimeMillis() - TimeUtils.daysToMillis(2))
        val anHourAgo = Date(System.currentTimeMillis() - TimeUtils.minutesToMillis(60))
        assertTrue(elapsedSince(twoDaysAgo) > expiredGracePeriod(1))
        assertTrue(elapsedSince(anHourAgo) < recheckInterval(1))
        assertTrue(TimeUtils.elapsedSince(Date(System.currentTimeMillis() - 6000)) > TimeUtils.secondsToMillis(5))
        // 3 seconds is 3000 ms, and half of that is 1500.
        assertEquals(1500L, TimeUtils.secondsToMillis(3) / 2)
    }
}
