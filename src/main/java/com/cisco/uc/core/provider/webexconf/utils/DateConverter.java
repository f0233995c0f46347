/*
 * Converts between WebEx date strings, epoch milliseconds, and local or GMT time, and builds the
 * bounds of the current day. String values use the pattern MM/dd/yyyy HH:mm:ss in the default time
 * zone. Every GMT and local conversion goes through convertTime, which shifts a value by the
 * default zone's raw offset plus its daylight saving amount when that applies. The shift changes
 * the millisecond number itself rather than attaching a zone, so callers must track which form a
 * value is in.
 */
package com.cisco.uc.core.provider.webexconf.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateConverter
{
    /** Log field */
    private static final Log logger = LogFactory.getLog( "WebConfProvider" );

    /**
     * Method used to obtain the minimum date and time to obtain a list of
     * meetings
     * 
     * @return long the start of the day represented in milliseconds
     */
    public static long getTimeForStartOfDay()
    {
        // Only hour, minute and second are cleared. The millisecond field keeps its value from the
        // current time, so the result lies within the first second of today in the default zone.
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.set( Calendar.HOUR_OF_DAY, 0 );
        startOfDay.set( Calendar.MINUTE, 0 );
        startOfDay.set( Calendar.SECOND, 0 );
        return startOfDay.getTimeInMillis();
    }

    /**
     * Method used to obtain the maximum date and time for obtaining a list of
     * meetings
     * 
     * @return long the end of the day represented in milliseconds
     */
    public static long getTimeForEndOfDay()
    {
        // The milliseconds are likewise kept, giving a value between 23:59:59.000 and 23:59:59.999
        // today.
        Calendar endOfDay = Calendar.getInstance();
        endOfDay.set( Calendar.HOUR_OF_DAY, 23 );
        endOfDay.set( Calendar.MINUTE, 59 );
        endOfDay.set( Calendar.SECOND, 59 );
        return endOfDay.getTimeInMillis();
    }

    /**
     * Method to return the local time from GMT time
     * 
     * @param date
     *            the GMT time and date represented in a String
     * @return long the local time represented in milliseconds
     */
    public static long getLocalTimeFromGMT( String date )
    {
        // A string that fails to parse gives 0, and that 0 is then shifted like any other value.
        return convertTime( convertWebExDateToLong( date ), true );
    }

    /**
     * Method to return the local time from GMT time
     * 
     * @param date
     *            the GMT time and date represented in milliseconds
     * @return long the local time represented in milliseconds
     */
    public static long getLocalTimeFromGMT( long date )
    {
        return convertTime( date, true );
    }

    /**
     * Method used to return the GMT time in milliseconds
     * 
     * @param date
     *            the time at which the GMT time needs to be calculated
     * @return long the GMT time represented in milliseconds
     */
    public static long getGMTDateAndTime( String date )
    {
        return convertTime( convertWebExDateToLong( date ), false );
    }

    /**
     * Method used to return the GMT time in milliseconds
     * 
     * @param date
     *            the time at which the GMT time needs to be calculated
     * @return long the GMT time represented in milliseconds
     */
    public static long getGMTDateAndTime( long date )
    {
        return convertTime( date, false );
    }

    /**
     * Method used to return the current GMT date and time
     * 
     * @return long the GMT time represented in milliseconds
     */
    public static long getGMTDateAndTime()
    {
        return convertTime( new Date().getTime(), false );
    }

    /**
     * Method to convert a date represented in a String value to a long
     * 
     * @param date
     *            the date to convert
     * @return long the date represented in milliseconds, 0 if it cannot be parsed
     */
    public static long convertWebExDateToLong( String date )
    {
        // A new formatter is built per call because SimpleDateFormat keeps mutable state and is
        // not thread-safe. The parser is lenient by default, so out-of-range fields roll over, and
        // text after a matching date is ignored.
        DateFormat formatter = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );
        Date d;
        try
        {
            d = formatter.parse( date );
        }
        catch ( ParseException e )
        {
            // Callers cannot tell this 0 from the epoch itself.
            return 0;
        }

        long time = d.getTime();
        return time;
    }

    /**
     * Method to convert a date represented in a long value to a String
     * 
     * @param date
     *            the date value to convert
     * @return String the date represented as a string value
     */
    public static String convertLongToWebExString( long date )
    {

        // Formats in the default time zone, the reverse of convertWebExDateToLong.
        DateFormat formatter = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );
        String dateString = formatter.format( new Date( date ) );
        if ( logger.isDebugEnabled() )
        {
            logger.debug( "Converting long date value " + date
                    + " to string date " + dateString );
        }
        return dateString;
    }

    /**
     * Method used to convert between local time and GMT time
     * 
     * @param time
     *            the time to convert
     * @param isGMT
     *            boolean set to true if the time is GMT and local time is wanted, else false
     * @return long the date represented in milliseconds
     */
    private static long convertTime( long time, boolean isGMT )
    {
        TimeZone tz = TimeZone.getDefault();
        // Daylight time is tested at the given instant, not at the current time. Example: a raw
        // offset of 3600000 with DST savings of 3600000 gives 7200000 in summer. A GMT value of 0
        // with isGMT true becomes 7200000 if that instant is in daylight time, and 3600000
        // otherwise.
        long dst = tz.inDaylightTime( new Date( time ) ) ? tz.getDSTSavings() : 0;
        long gmtOffSet = tz.getRawOffset();
        long offSetFromGMT = dst + gmtOffSet;
        long convertGMTDate = 0;
        if ( isGMT )
        {
            convertGMTDate = time + offSetFromGMT;
        }
        else
        {
            convertGMTDate = time - offSetFromGMT;
        }
        return convertGMTDate;

    }

    /**
     * Method used to convert a mins to milliseconds
     * 
     * @param mins
     *            the amount of mins to convert
     * 
     * @return long the milliseconds value
     */
    public static long convertMinsToMillseconds( long mins )
    {
        // For example, 5 minutes gives 5 * 60 * 1000 = 300000.
        return mins * 60 * 1000;
    }

}
