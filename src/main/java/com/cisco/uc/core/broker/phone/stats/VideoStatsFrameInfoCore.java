/*
 * Holds seven video frame counters for a call, split by direction and by outcome, with plain
 * getters and setters and text output through StatsDebug. Every counter starts at -1 and keeps
 * that value until its setter runs, so a dump of a new object prints -1 for each field.
 * abbreviatedDump and fullFormattedDump list the fields in the same fixed order: one joins them
 * with semicolons on a single line, the other writes one labelled line per field. toString puts a
 * header in front of the full form.
 */
package com.cisco.uc.core.broker.phone.stats;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains properties/stats related 
 * to video frame information
 */
public class VideoStatsFrameInfoCore implements StatsDebug
{
    private static final Log logger = LogFactory.getLog("PhoneService");
    
    /**
     * -1 is the only marker of a value never set. The setters accept any int without a range
     * check, so an explicit -1 cannot be told apart from an unset field, and a negative count is
     * printed as it is.
     */
    private static final int INITIAL_INVALID_VALUE = -1;
    
    /**
     * Sent and received key and delta frame counts are four independent fields; nothing here sums
     * them or checks one against another.
     */
    private int sentKeyFrames = INITIAL_INVALID_VALUE;
    private int sentDeltaFrames = INITIAL_INVALID_VALUE;
    private int receivedKeyFrames = INITIAL_INVALID_VALUE;
    private int receivedDeltaFrames = INITIAL_INVALID_VALUE;
    private int zeroEncodeFrames = INITIAL_INVALID_VALUE;
    private int zeroDecodeFrames = INITIAL_INVALID_VALUE;
    private int errorDecodeFrames = INITIAL_INVALID_VALUE;

    /**
     * @return the sentKeyFrames
     */
    public int getSentKeyFrames()
    {
        return sentKeyFrames;
    }

    /**
     * @param sentKeyFrames The sentKeyFrames to set.
     */
    public void setSentKeyFrames(int sentKeyFrames)
    {
        this.sentKeyFrames = sentKeyFrames;
    }

    /**
     * @return the sentDeltaFrames
     */
    public int getSentDeltaFrames()
    {
        return sentDeltaFrames;
    }

    /**
     * @param sentDeltaFrames The sentDeltaFrames to set.
     */
    public void setSentDeltaFrames(int sentDeltaFrames)
    {
        this.sentDeltaFrames = sentDeltaFrames;
    }

    /**
     * @return the receivedKeyFrames
     */
    public int getReceivedKeyFrames()
    {
        return receivedKeyFrames;
    }

    /**
     * @param receivedKeyFrames The receivedKeyFrames to set.
     */
    public void setReceivedKeyFrames(int receivedKeyFrames)
    {
        this.receivedKeyFrames = receivedKeyFrames;
    }

    /**
     * @return the receivedDeltaFrames
     */
    public int getReceivedDeltaFrames()
    {
        return receivedDeltaFrames;
    }

    /**
     * @param receivedDeltaFrames The receivedDeltaFrames to set
     */
    public void setReceivedDeltaFrames(int receivedDeltaFrames)
    {
        this.receivedDeltaFrames = receivedDeltaFrames;
    }

    /**
     * @return the zeroEncodeFrames
     */
    public int getZeroEncodeFrames()
    {
        return zeroEncodeFrames;
    }

    /**
     * @param zeroEncodeFrames The zeroEncodeFrames to set.
     */
    public void setZeroEncodeFrames(int zeroEncodeFrames)
    {
        this.zeroEncodeFrames = zeroEncodeFrames;
    }

    /**
     * @return the zeroDecodeFrames
     */
    public int getZeroDecodeFrames()
    {
        return zeroDecodeFrames;
    }

    /**
     * @param zeroDecodeFrames The zeroDecodeFrames to set.
     */
    public void setZeroDecodeFrames(int zeroDecodeFrames)
    {
        this.zeroDecodeFrames = zeroDecodeFrames;
    }

    /**
     * @return the errorDecodeFrames
     */
    public int getErrorDecodeFrames()
    {
        return errorDecodeFrames;
    }

    /**
     * @param errorDecodeFrames The errorDecodeFrames to set.
     */
    public void setErrorDecodeFrames(int errorDecodeFrames)
    {
        this.errorDecodeFrames = errorDecodeFrames;
    }
    
    /**
     * Names are written without spaces, and fields are separated by semicolons with none at the
     * end. A new object yields SentKeyFrames=-1;SentDeltaFrames=-1 and so on, through
     * ErrorDecodeFrames=-1.
     */
    @Override
    public String abbreviatedDump() {
       StringBuffer sb = new StringBuffer();
       
       sb.append("SentKeyFrames=" + sentKeyFrames);
       sb.append(";SentDeltaFrames=" + sentDeltaFrames);
       sb.append(";ReceivedKeyFrames=" + receivedKeyFrames);
       sb.append(";ReceivedDeltaFrames=" + receivedDeltaFrames);
       sb.append(";ZeroEncodeFrames=" + zeroEncodeFrames);
       sb.append(";ZeroDecodeFrames=" + zeroDecodeFrames);
       sb.append(";ErrorDecodeFrames=" + errorDecodeFrames);
       
       return sb.toString();
    }
    
    /**
     * Every line ends with a newline, the last included, so the result can be appended directly in
     * front of the next block, as VideoCallStatisticsCore does after its Frame Info heading.
     */
    @Override
    public String fullFormattedDump() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("Sent Key Frames = " + sentKeyFrames + "\n");
        sb.append("Sent Delta Frames = " + sentDeltaFrames + "\n");
        sb.append("Received Key Frames = " + receivedKeyFrames + "\n");
        sb.append("Received Delta Frames = " + receivedDeltaFrames + "\n");
        sb.append("Zero Encode Frames = " + zeroEncodeFrames + "\n");
        sb.append("Zero Decode Frames = " + zeroDecodeFrames + "\n");
        sb.append("Error Decode Frames = " + errorDecodeFrames + "\n");
        
        return sb.toString();
    }
    
    /**
     * Returns the header line Video Frame Info followed by the full multi-line dump, whose last
     * line already ends with a newline.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Video Frame Info: \n");
        sb.append(this.fullFormattedDump());
        return sb.toString();
    }
}
