/*
 * Parses an entity time IQ child element into an EntityTime by walking the pull parser forward,
 * reading the tzo and utc children, until the closing time tag. parseTZO turns a signed "HH:MM" or
 * "Z" offset into minutes. parseUTC turns UTC text into epoch milliseconds. Any throwable during
 * the walk makes parseIQ return null rather than a partly filled EntityTime.
 */
package com.cisco.uc.core.provider.cup.time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class EntityTimeProvider implements IQProvider 
{
	static final Logger logger = Logger.getLogger("CUPProvider");
	private static final String TZO_ELEMENT_NAME ="tzo";
	private static final String UTC_ELEMENT_NAME = "utc";
	
	@Override
	public IQ parseIQ(XmlPullParser parser) throws Exception 
	{
		EntityTime entityTime = new EntityTime();

		try 
		{
			boolean done = false;
			while (!done)
			{
				// The loop ends only at an end tag named "time"; other tags are skipped.
				int eventType = parser.next();

				if (eventType == XmlPullParser.START_TAG) 
				{
					if (TZO_ELEMENT_NAME.equals(parser.getName()))
					{
						String tzoValue = parser.nextText();
						entityTime.setTimezoneOffset(parseTZO(tzoValue));
					}
					
					if (UTC_ELEMENT_NAME.equals(parser.getName()))
					{
						String utcValue = parser.nextText();
						entityTime.setTime(parseUTC(utcValue));
					}
				}
				else if (eventType == XmlPullParser.END_TAG) 
				{
					if (parser.getName().equals(EntityTime.ENTITY_TIME_ELEMENT_NAME))
					{
						done = true;
					}
				}
			}

		} 
		catch (Throwable t) 
		{
			// Callers must handle null, which replaces any value already parsed.
			entityTime = null;
			logger.warn("error parsing time element", t);
		}

		return entityTime;
	}

	protected long parseUTC(String utcValue)
	{
		long timeStamp = 0;
    	DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    	df.setTimeZone(TimeZone.getTimeZone("GMT"));
    	
		try 
		{
			// Fractional seconds are stripped before parsing, so "12:30:45.123Z" is read as
			// "12:30:45Z". On a parse failure the timestamp stays 0.
			timeStamp = df.parse(utcValue.replaceFirst("\\.\\d+", "")).getTime();
		} 
		catch (ParseException ex) 
		{
			logger.warn("error parsing date", ex);
		}
		return timeStamp;
	}
	
	protected int parseTZO(String tzoValue) 
	{
		int tzOffset = 0;
		
		if (tzoValue == null)
		{
			return tzOffset;
		}
		
        //Check if timezone is negative or positive
		boolean minus = tzoValue.contains("-");
		
        //remove sign
		tzoValue = tzoValue.replace("+", "");
		// The sign is already recorded in minus, so the string is now unsigned.
		tzoValue = tzoValue.replace("-", "");
		
        // for time zone 0, just return 0 instead of parsing XXX format
		if ("Z".equalsIgnoreCase(tzoValue))
		{
			return tzOffset;
		}

		String[] tzoSplit =  tzoValue.split(":");
		
        //tzo string is in HH:MM format
        // tzoSplit string value are numbers that depict hours:minutes
		try
		{
			if (tzoSplit != null && tzoSplit.length == 2)
			{
				int hours = Integer.parseInt(tzoSplit[0]);
				int mins = Integer.parseInt(tzoSplit[1]);
	        	// Example: "-05:30" gives 5*60+30 = 330, returned as -330. Text without exactly
	        	// one colon, or with a non-numeric part, yields 0.
	        	tzOffset = (hours*60) + mins;
			}
		} 
		catch (NumberFormatException ex)
		{
			logger.warn("number format exception : ", ex);
		}
		
		return minus? -tzOffset : tzOffset;	
	}
}
