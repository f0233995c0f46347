package com.cisco.uc.core.broker.phone.stats;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the RTCP Statistics 
 */
public class RTCPStatisticInfoCore implements StatsDebug
{
    private static final Log logger = LogFactory.getLog("PhoneService");

    /**
     * Every field starts at -1 so a dump shows which values were never filled in. The setters
     * store any value unchecked, and a stored -1 looks the same as unset.
     */
    private static final int INITIAL_INVALID_VALUE = -1;
    private int fractionLost = INITIAL_INVALID_VALUE;
    /**
     * cumulativeLost, extMax and jitter are long while the rest are int. Changing a field's type
     * changes its getter and setter signatures as well.
     */
    private long cumulativeLost = INITIAL_INVALID_VALUE;
    private long extMax = INITIAL_INVALID_VALUE;
    private long jitter = INITIAL_INVALID_VALUE;
    private int rtt = INITIAL_INVALID_VALUE;
    private int bytesSent = INITIAL_INVALID_VALUE;
    private int packetsSent = INITIAL_INVALID_VALUE;
    private int bytesReceived = INITIAL_INVALID_VALUE;
    private int packetsbReceived = INITIAL_INVALID_VALUE;

    /**
     * @return the fractionLost
     */
    public int getFractionLost()
    {
        return fractionLost;
    }

    /**
     * @param fractionLost the fractionLost to set
     */
    public void setFractionLost(int fractionLost)
    {
        this.fractionLost = fractionLost;
    }

    /**
     * @return the cumulativeLost
     */
    public long getCumulativeLost()
    {
        return cumulativeLost;
    }

    /**
     * @param cumulativeLost the cumulativeLost to set
     */
    public void setCumulativeLost(long cumulativeLost)
    {
        this.cumulativeLost = cumulativeLost;
    }

    /**
     * @return the extMax
     */
    public long getExtMax()
    {
        return extMax;
    }

    /**
     * @param extMax the extMax to set
     */
    public void setExtMax(long extMax)
    {
        this.extMax = extMax;
    }

    /**
     * @return the jitter
     */
    public long getJitter()
    {
        return jitter;
    }

    /**
     * @param jitter the jitter to set
     */
    public void setJitter(long jitter)
    {
        this.jitter = jitter;
    }

    /**
     * @return the rtt
     */
    public int getRtt()
    {
        return rtt;
    }

    /**
     * @param rtt the rtt to set
     */
    public void setRtt(int rtt)
    {
        this.rtt = rtt;
    }

    /**
     * @return the bytesSent
     */
    public int getBytesSent()
    {
        return bytesSent;
    }

    /**
     * @param bytesSent the bytesSent to set
     */
    public void setBytesSent(int bytesSent)
    {
        this.bytesSent = bytesSent;
    }

    /**
     * @return the packetsSent
     */
    public int getPacketsSent()
    {
        return packetsSent;
    }

    /**
     * @param packetsSent the packetsSent to set
     */
    public void setPacketsSent(int packetsSent)
    {
        this.packetsSent = packetsSent;
    }

    /**
     * @return the bytesReceived
     */
    public int getBytesReceived()
    {
        return bytesReceived;
    }

    /**
     * @param bytesReceived the bytesReceived to set
     */
    public void setBytesReceived(int bytesReceived)
    {
        this.bytesReceived = bytesReceived;
    }

    /**
     * @return the packetsbReceived
     */
    public int getPacketsbReceived()
    {
        return packetsbReceived;
    }

    /**
     * @param packetsbReceived the packetsbReceived to set
     */
    public void setPacketsbReceived(int packetsbReceived)
    {
        this.packetsbReceived = packetsbReceived;
    }
    
    /**
     * Gives one line of comma-separated key=value pairs in field order, with no spaces.
     * VideoCallStatisticsCore embeds it after ",RTCP=", so these commas share the outer line's
     * separator.
     */
    @Override
    public String abbreviatedDump() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("fractionLost=" + fractionLost);
        sb.append(",cumulativeLost=" + cumulativeLost);
        sb.append(",extMax=" + extMax);
        sb.append(",jitter=" + jitter);
        sb.append(",rtt=" + rtt);
        sb.append(",bytesSent=" + bytesSent);
        sb.append(",packetsSent=" + packetsSent);
        sb.append(",bytesReceived=" + bytesReceived);
        sb.append(",packetsbReceived=" + packetsbReceived);
        
        return sb.toString();
    }
    
    /**
     * Gives one "name = value" line per field, each ending in "\n", so callers can append the
     * result directly after their own header line.
     */
    @Override
    public String fullFormattedDump()
    {
        StringBuffer sb = new StringBuffer();
       
        sb.append("fractionLost = " + fractionLost + "\n");
        sb.append("cumulativeLost = " + cumulativeLost + "\n");
        sb.append("extMax = " + extMax + "\n");
        sb.append("jitter = " + jitter + "\n");
        sb.append("rtt = " + rtt + "\n");
        sb.append("bytesSent = " + bytesSent + "\n");
        sb.append("packetsSent = " + packetsSent + "\n");
        sb.append("bytesReceived = " + bytesReceived + "\n");
        sb.append("packetsbReceived = " + packetsbReceived + "\n");
        
        return sb.toString();
    }
    
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Adds a header line before the full dump. The header itself is not part of
        // fullFormattedDump, which callers embed under their own labels.
        sb.append("RTCP Statistics: \n");
        sb.append(this.fullFormattedDump());
        return sb.toString();
    }
}
