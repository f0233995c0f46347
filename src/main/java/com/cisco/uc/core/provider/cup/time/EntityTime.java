package com.cisco.uc.core.provider.cup.time;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.jivesoftware.smack.packet.IQ;

/**
 * Entity time IQ in the urn:xmpp:time namespace. It carries tzo and utc together or neither.
 */
public class EntityTime extends IQ
{
    public static final String ENTITY_TIME_NAMESPACE = "urn:xmpp:time";
    public static final String ENTITY_TIME_ELEMENT_NAME = "time";
	
    // time zone offset
    private Integer timeZoneOffsetMins = null;
    
    // timestamp
    private Long timestampMS = null;


	/**
     * Build out xml. Values for timeZoneOffsetMins and timestampMS required to
     * be added to elements, otherwise returns an empty element.
     */
    public String getChildElementXML()
    {
        StringBuffer buf = new StringBuffer();

        buf.append("<").append(ENTITY_TIME_ELEMENT_NAME);
        buf.append(" xmlns='").append(ENTITY_TIME_NAMESPACE).append("'");

        // Both values must be set for any content to be written. With either one unset, the output
        // is the empty <time xmlns='urn:xmpp:time'/>, which TimeUtils sends as its request.
        if (timestampMS != null && timeZoneOffsetMins != null)
        {
            buf.append("><tzo>").append(getTimezoneOffsetAsString());
        	buf.append("</tzo><utc>").append(getTimeStampAsUTCString());
        	buf.append("</utc></").append(ENTITY_TIME_ELEMENT_NAME).append(">");
        }
        else
        {
        	buf.append("/>");
        }

        return buf.toString();
    }

    /**
     * Sets the time zone offset in minutes
     * 
     * @param offsetMins
     */
    public void setTimezoneOffset(int offsetMins)
    {
    	this.timeZoneOffsetMins = offsetMins;
    }

	/**
     * Sets time in milliseconds
     * 
     * @param timestamp
     */
    public void setTime(long timestamp)
    {
        this.timestampMS = timestamp;
    }

    /**
     * Gets the time in milliseconds
     */
    public long getTime()
    {
        // Call only after setTime; unboxing an unset value throws NullPointerException. The same
        // applies to getTimeZoneOffsetMins.
        return timestampMS;
    }
    
    /**
     * Gets the time zone offset in minutes
     */
    public int getTimeZoneOffsetMins()
    {
        return timeZoneOffsetMins;
    }

    /**
     * Format time stamp into UTC format
     */
    protected String getTimeStampAsUTCString()
    {
    	if (timestampMS == null)
    	{
    		return "";
    	}
    	
    	// Output has whole-second precision in GMT, so milliseconds are dropped. Example: 1500 ms
    	// gives 1970-01-01T00:00:01Z.
    	DateFormat utcDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    	utcDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    	return utcDateFormatter.format(new Date(timestampMS));
    }
    
    /**
     * Format timeZoneOffsetMins into string
     * If timezone offset is zero, return Z
     */
    protected String getTimezoneOffsetAsString()
    {
    	if (timeZoneOffsetMins == null)
    	{
    		return "";
    	}
    	
    	if (timeZoneOffsetMins == 0)
    	{
    		return "Z";
    	}
    	
    	// The magnitude is split into hours and minutes, and the sign is added back afterwards.
    	// Examples: -330 gives "-05:30", 90 gives "+01:30".
    	int unsignedTZOffset = timeZoneOffsetMins < 0 ? -timeZoneOffsetMins : timeZoneOffsetMins; 
    			
    	int hours = unsignedTZOffset / 60;
    	int mins = unsignedTZOffset % 60;
    	String hoursAndMins = String.format("%02d:%02d", hours, mins);
    	return timeZoneOffsetMins < 0 ? "-" + hoursAndMins :  "+" + hoursAndMins;
    }
}
