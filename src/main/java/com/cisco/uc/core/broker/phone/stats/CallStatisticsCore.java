/*
 * Holds one call's audio and video statistics objects and renders them as text for logs. Either
 * part may be null, whether left so by the no-argument constructor or set that way through the
 * other constructor or the setters, and each dump method checks for null before calling that
 * part's own dump. abbreviatedDump builds a single line prefixed with the call id and the two
 * numbers. fullFormattedDump builds tab-aligned header rows through fullFormat, then appends each
 * present part's multi-line dump. toString lists both parts, with an <empty> marker for a missing
 * one.
 */
package com.cisco.uc.core.broker.phone.stats;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents dynamic calls stats
 * both audio and video
 */
public class CallStatisticsCore
{
    private static final Log logger = LogFactory.getLog("PhoneService");

    /**
     * Both parts start null and stay so until a setter or the two-argument constructor supplies
     * them; every formatter in this class tolerates that.
     */
    private AudioCallStatisticsCore audioStats = null;
    private VideoCallStatisticsCore videoStats = null;

    /**
     * empty constructor
     */
    public CallStatisticsCore()
    {

    }

    /**
     * constructor with initialization
     * 
     * @param aStats
     * @param vStats
     */
    public CallStatisticsCore(AudioCallStatisticsCore aStats, VideoCallStatisticsCore vStats)
    {
        this.audioStats = aStats;
        this.videoStats = vStats;
    }

    /**
     * @return audio stats
     */
    public AudioCallStatisticsCore getAudioStats()
    {
        return audioStats;
    }

    /**
     * @param audioStats
     */
    public void setAudioStats(AudioCallStatisticsCore audioStats)
    {
        this.audioStats = audioStats;
    }

    /**
     * @return video stats
     */
    public VideoCallStatisticsCore getVideoStats()
    {
        return videoStats;
    }

    /**
     * @param videoStats
     */
    public void setVideoStats(VideoCallStatisticsCore videoStats)
    {
        this.videoStats = videoStats;
    }

    /**
     * @param callId
     * @param fromNumber
     * @param toNumber
     * @return Abbreviated Call Stats
     */
    public String abbreviatedDump(String callId, String fromNumber, String toNumber)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Abbrev Call Stats [");
        // isBlank treats null, empty and whitespace-only ids alike, so each prints as <empty>; the
        // two numbers are not checked, and a null one prints as the text null.
        if (StringUtils.isBlank(callId))
        {
            sb.append("callId=<empty>, ");
        }
        else
        {
            sb.append("callId=" + callId + ", ");
        }
        // With callId 42, fromNumber 100, toNumber 200 and no stats set, the result is "Abbrev
        // Call Stats [callId=42, 100-->200]: ".
        sb.append(fromNumber + "-->" + toNumber);
        sb.append("]: ");
        if (null != this.audioStats)
        {
            sb.append(this.audioStats.abbreviatedDump());
            // The semicolon is written only after the audio output, where it separates audio from
            // video; with audio present and video null, the line ends with it.
            sb.append(";");
        }

        if (null != this.videoStats)
        {
            sb.append(this.videoStats.abbreviatedDump());
        }
        return sb.toString();
    }

    /**
     * @param title
     * @param sendStat
     * @param recvStat
     * @return a single tab-aligned line
     */
    private String fullFormat(String title, String sendStat, String recvStat)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(title);
        // A send value shorter than nine characters gets one extra tab so that short and long
        // values start in the same column; a null value takes the short branch and prints as null.
        // For title CallId and value abc123 the row is CallId, three tabs, abc123, newline.
        if (null == sendStat || sendStat.length() < 9)
        {
            sb.append("\t\t\t");
        }
        else
        {
            sb.append("\t\t");
        }
        sb.append(sendStat);
        // A second column is written only when recvStat is non-null; the two-argument overload
        // always passes null, so every header row here has a single value.
        if (null != recvStat)
        {
            sb.append("\t\t");
            sb.append(recvStat);
        }
        sb.append("\n");
        return sb.toString();
    }

    /**
     * @param title
     * @param data
     * @return a single tab-aligned line
     */
    private String fullFormat(String title, String data)
    {
        return this.fullFormat(title, data, null);
    }

    /**
     * @param callId
     * @param fromNumber
     * @param toNumber
     * @return Full Formatted Call Stats
     */
    public String fullFormattedDump(String callId, String fromNumber, String toNumber)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\nFULL CALL STATS\n");
        // Unlike abbreviatedDump, this does not replace a blank or null callId with <empty>; the
        // id is printed exactly as given.
        sb.append(this.fullFormat("CallId", callId));
        sb.append(this.fullFormat("From Number", fromNumber));
        sb.append(this.fullFormat("To Number", toNumber));

        // A missing part adds nothing at all here, not even a placeholder line.
        if (null != this.audioStats)
        {
            sb.append(this.audioStats.fullFormattedDump());
        }

        if (null != this.videoStats)
        {
            sb.append(this.videoStats.fullFormattedDump());
        }

        return sb.toString();
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        if (null == this.audioStats)
        {
            sb.append("Audio: <empty>\n");
        }
        else
        {
            // The part's own toString supplies this text and its line endings; only the empty case
            // adds a newline in this method.
            sb.append("Audio: " + this.audioStats);
        }
        if (null == this.videoStats)
        {
            sb.append("Video: <empty>\n");
        }
        else
        {
            sb.append("Video: " + this.videoStats);
        }
        return sb.toString();
    }
}
