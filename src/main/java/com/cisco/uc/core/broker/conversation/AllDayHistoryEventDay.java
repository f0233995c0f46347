/*
 * Represents the local calendar day that contains a timestamp, with its first and last millisecond
 * worked out once in the default time zone. Static helpers give today's and yesterday's bounds and
 * the purge start times. Equality and hashing use only the day start, so the timestamp can move
 * within the day without changing which day an instance is.
 */
package com.cisco.uc.core.broker.conversation;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One local calendar day of the All Day History, holding a timestamp within that day. Days are
 * equal when they are the same calendar day, whatever their timestamps.
 */
public class AllDayHistoryEventDay {

    /**
     * Expired events are purged this long after the start of the day, so the purge does not fire
     * together with the midnight disposition task.
     */
    private static final long PURGE_DELAY_MILLISECONDS = 5 * 60 * 1000;

    private long timeStamp;

    private final long dayStart;

    private final long dayEnd;

    public AllDayHistoryEventDay(long timeStamp) {
        this.timeStamp = timeStamp;
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(timeStamp);
        // Midnight of the timestamp's own day; for example, 14:30 on some day gives 00:00 of that
        // day.
        this.dayStart = getDayStartTime(cal);
        cal.setTimeInMillis(dayStart);
        // Adding one calendar day, instead of a fixed 86,400,000 ms, keeps dayEnd correct on days
        // that a clock change makes 23 or 25 hours long.
        cal.add(Calendar.DATE, 1);
        // The last millisecond of the day; event queries include both ends of the range.
        this.dayEnd = cal.getTimeInMillis() - 1;
    }

    public static AllDayHistoryEventDay getToday() {
        return new AllDayHistoryEventDay(System.currentTimeMillis());
    }

    public static boolean isTimestampFromToday(long timeStamp) {
        // True when both timestamps fall on the same calendar day, since equals compares only day
        // starts.
        return getToday().equals(new AllDayHistoryEventDay(timeStamp));
    }

    /**
     * @return midnight at the start of the calendar's day, in milliseconds
     */
    public static long getDayStartTime(Calendar cal) {
        // Only year, month and day are read from cal; the new calendar uses the default zone with
        // every time field at zero.
        GregorianCalendar start = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        return start.getTimeInMillis();
    }

    public static long getPurgeStartTime(Calendar cal) {
        return getDayStartTime(cal) + PURGE_DELAY_MILLISECONDS;
    }

    public static long getTodayStartTime() {
        return getToday().getDayStart();
    }

    public static long getTodayEndTime() {
        return getToday().getDayEnd();
    }

    public static long getYesterdayStartTime() {
        return getYesterday().getDayStart();
    }

    public static long getYesterdayEndTime() {
        return getYesterday().getDayEnd();
    }

    private static AllDayHistoryEventDay getYesterday() {
        // One millisecond before today's midnight is the last moment of yesterday, so the day
        // built from it starts at yesterday's midnight.
        return new AllDayHistoryEventDay(getTodayStartTime() - 1);
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getDayStart() {
        return dayStart;
    }

    public long getDayEnd() {
        return dayEnd;
    }

    /**
     * Takes the other day's timestamp if it is later than this one's.
     */
    public void replaceTimestampIfLater(AllDayHistoryEventDay other) {
        // Only the timestamp changes; the day bounds stay fixed, so the instance stays equal to
        // the same days.
        if (other.timeStamp > this.timeStamp) {
            this.timeStamp = other.timeStamp;
        }
    }

    @Override
    public int hashCode() {
        // Folds the long day start into an int in the same way as Long.hashCode; the timestamp is
        // left out so the hash agrees with equals.
        return (int) (dayStart ^ (dayStart >>> 32));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return dayStart == ((AllDayHistoryEventDay) obj).dayStart;
    }

    @Override
    public String toString() {
        return "AllDayHistoryEventDay [timeStamp=" + timeStamp + ", dayStart=" + dayStart + ", dayEnd=" + dayEnd + "]";
    }
}
