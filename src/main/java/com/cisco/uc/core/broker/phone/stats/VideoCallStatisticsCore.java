/*
 * Groups a call's video statistics into four optional parts: transmit and receive stream details,
 * frame counters and RTCP figures. Each part is set on its own and may stay null, and the setters
 * store the caller's reference without checking or copying it. Both dump methods walk the parts in
 * the same fixed order (transmit, receive, frame, RTCP) and call each part's own StatsDebug dump.
 * toString reuses the full dump.
 */
package com.cisco.uc.core.broker.phone.stats;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains all the stats for the video call
 */
public class VideoCallStatisticsCore
{
    private static final Log logger = LogFactory.getLog("PhoneService");

    /**
     * Transmit and receive details share one type, so only the field an object is stored in tells
     * which direction it describes.
     */
    private VideoStatsStreamInfoCore transmitInfo;

    private VideoStatsStreamInfoCore receiveInfo;

    private VideoStatsFrameInfoCore frameinfo;

    private RTCPStatisticInfoCore rtcpStats;

    /**
     * @return the transmitInfo
     */
    public VideoStatsStreamInfoCore getTransmitInfo()
    {
        return transmitInfo;
    }

    /**
     * @param transmitInfo The transmitInfo to set.
     */
    public void setTransmitInfo(VideoStatsStreamInfoCore transmitInfo)
    {
        this.transmitInfo = transmitInfo;
    }

    /**
     * @return the receiveInfo
     */
    public VideoStatsStreamInfoCore getReceiveInfo()
    {
        return receiveInfo;
    }

    /**
     * @param receiveInfo The receiveInfo to set.
     */
    public void setReceiveInfo(VideoStatsStreamInfoCore receiveInfo)
    {
        this.receiveInfo = receiveInfo;
    }

    /**
     * @return the frameinfo
     */
    public VideoStatsFrameInfoCore getFrameinfo()
    {
        return frameinfo;
    }

    /**
     * @param frameinfo The frameinfo to set.
     */
    public void setFrameinfo(VideoStatsFrameInfoCore frameinfo)
    {
        this.frameinfo = frameinfo;
    }

    /**
     * @return the rtcpStats
     */
    public RTCPStatisticInfoCore getRtcpStats()
    {
        return rtcpStats;
    }

    /**
     * @param rtcpStats The rtcpStats to set.
     */
    public void setRtcpStats(RTCPStatisticInfoCore rtcpStats)
    {
        this.rtcpStats = rtcpStats;
    }
    
    /**
     * Each part after transmit carries its own leading comma, and nothing closes the line. When
     * transmitInfo is null but receiveInfo is set, the text therefore reads Video
     * Stats:,Receive=... with the comma right after the colon.
     */
    public String abbreviatedDump() {
        StringBuffer sb = new StringBuffer();
        sb.append("Video Stats:");
        if (null != this.transmitInfo) {
            sb.append("Transmit=" + this.transmitInfo.abbreviatedDump());
        }
        if (null != this.receiveInfo) {
            sb.append(",Receive=" + this.receiveInfo.abbreviatedDump());
        }
        if (null != this.frameinfo) {
            sb.append(",FrameInfo=" + this.frameinfo.abbreviatedDump());
        }
        if (null != this.rtcpStats) {
            sb.append(",RTCP=" + this.rtcpStats.abbreviatedDump());
        }
        return sb.toString();
    }
    
    /**
     * Unlike abbreviatedDump, every part produces output here: a null part is shown by an <empty>
     * line, so the block always has four sections in the same order.
     */
    public String fullFormattedDump()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\nFULL VIDEO CALL STATS\n");
        
        if (null != this.transmitInfo)
        {
            sb.append("Transmit Info:\n" + this.transmitInfo.fullFormattedDump());
        }
        else
        {
            sb.append("Transmit Info:<empty>\n");
        }
        
        if (null != this.receiveInfo)
        {
            sb.append("Receive Info:\n" + this.receiveInfo.fullFormattedDump());
        }
        else
        {
            sb.append("Receive Info:<empty>\n");
        }
        
        if (null != this.frameinfo)
        {
            sb.append("Frame Info:\n" + this.frameinfo.fullFormattedDump());
        }
        else
        {
            sb.append("Frame Info:<empty>\n");
        }
        
        if (null != this.rtcpStats)
        {
            sb.append("RTCP:\n" + this.rtcpStats.fullFormattedDump());
        }
        else
        {
            sb.append("RTCP Info:<empty>\n");
        }
        
        return sb.toString();
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        // The leading newline puts the multi-line dump on its own line when this object is
        // concatenated after a label, as CallStatisticsCore.toString does after "Video: ".
        sb.append(this.fullFormattedDump());
        return sb.toString(); 
    }
}
