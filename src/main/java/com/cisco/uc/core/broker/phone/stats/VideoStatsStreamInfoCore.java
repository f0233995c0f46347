/*
 * Describes one video stream: the codec name and parameters, the network endpoint, two profile
 * levels, and the fields dscpTos, mtu and rtpPayloadType. An object is either built empty or
 * filled in one step from a StreamConnectionInfoCore by copying its thirteen values. When built
 * empty, every int is -1, both strings are null and both profile levels are H264_PROFILE_NONE. The
 * setters then change single fields with no checks. Both StatsDebug dumps print twelve labelled
 * entries in a fixed order, with address and port combined into one entry, and toString adds a
 * header to the full form.
 */
package com.cisco.uc.core.broker.phone.stats;

import com.cisco.uc.core.common.video.StreamConnectionInfoCore;
import com.cisco.uc.core.common.video.VideoConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains properties/stats related to video stream information
 */
public class VideoStatsStreamInfoCore implements StatsDebug
{
    private static final Log logger = LogFactory.getLog("PhoneService");

    /**
     * -1 marks an int that has not been set; the strings use null for the same purpose, and the
     * dumps print it as the word null.
     */
    private static final int INITIAL_INVALID_VALUE = -1;
    private static final String INITIAL_INVALID_STRING = null;

    private String codec = INITIAL_INVALID_STRING;
    private String ipAddr = INITIAL_INVALID_STRING;
    private int ipPort = INITIAL_INVALID_VALUE;
    private int codecWidth = INITIAL_INVALID_VALUE;
    private int codecHeight = INITIAL_INVALID_VALUE;
    private int codecBitrate = INITIAL_INVALID_VALUE;
    private int codecFramerate = INITIAL_INVALID_VALUE;
    private int codecLevel = INITIAL_INVALID_VALUE;

    /**
     * Both profile levels start at H264_PROFILE_NONE rather than null, so a new object prints that
     * constant for them. The setters still accept null, which would then print as null.
     */
    private VideoConstants.ProfileLevelCore profileLevel = VideoConstants.ProfileLevelCore.H264_PROFILE_NONE;
    /**
     * The two profile levels are stored independently; nothing here derives one from the other or
     * compares them.
     */
    private VideoConstants.ProfileLevelCore negotiatedProfileLevel = VideoConstants.ProfileLevelCore.H264_PROFILE_NONE;

    private int dscpTos = INITIAL_INVALID_VALUE;
    private int mtu = INITIAL_INVALID_VALUE;
    private int rtpPayloadType = INITIAL_INVALID_VALUE;

    /**
     * constructor
     */
    public VideoStatsStreamInfoCore()
    {
        // empty constructor
    }

    /**
     * constructor copying the fields of a stream connection info
     * 
     * @param copy
     */
    public VideoStatsStreamInfoCore(StreamConnectionInfoCore copy)
    {
        // A null source is accepted and leaves every field at its initial value, giving the same
        // state as the no-argument constructor.
        if (null != copy)
        {
            // Each field is taken from the matching getter, one for one. The int values are
            // copied, so later changes to the source's ints do not reach this object. A field
            // added to this class has to be copied here and written in both dump methods before it
            // shows up in the output.
            this.codec = copy.getCodec();
            this.ipAddr = copy.getIpAddr();
            this.ipPort = copy.getIpPort();
            this.codecWidth = copy.getCodecWidth();
            this.codecHeight = copy.getCodecHeight();
            this.codecBitrate = copy.getCodecBitrate();
            this.codecFramerate = copy.getCodecFramerate();
            this.codecLevel = copy.getCodecLevel();
            this.profileLevel = copy.getProfileLevel();
            this.negotiatedProfileLevel = copy.getNegotiatedProfileLevel();
            this.dscpTos = copy.getDscpTos();
            this.mtu = copy.getMtu();
            this.rtpPayloadType = copy.getRtpPayloadType();
        }
    }

    /**
     * @return the negotiatedProfileLevel
     */
    public VideoConstants.ProfileLevelCore getNegotiatedProfileLevel()
    {
        return negotiatedProfileLevel;
    }

    /**
     * @param negotiatedProfileLevel The negotiatedProfileLevel to set.
     */
    public void setNegotiatedProfileLevel(VideoConstants.ProfileLevelCore negotiatedProfileLevel)
    {
        this.negotiatedProfileLevel = negotiatedProfileLevel;
    }

    /**
     * @return the profileLevel
     */
    public VideoConstants.ProfileLevelCore getProfileLevel()
    {
        return profileLevel;
    }

    /**
     * @param profileLevel The profileLevel to set.
     */
    public void setProfileLevel(VideoConstants.ProfileLevelCore profileLevel)
    {
        this.profileLevel = profileLevel;
    }

    /**
     * @return the codec
     */
    public String getCodec()
    {
        return codec;
    }

    /**
     * @param codec The codec to set.
     */
    public void setCodec(String codec)
    {
        this.codec = codec;
    }

    /**
     * @return the ipAddr
     */
    public String getIpAddr()
    {
        return ipAddr;
    }

    /**
     * @param ipAddr The ipAddr to set.
     */
    public void setIpAddr(String ipAddr)
    {
        this.ipAddr = ipAddr;
    }

    /**
     * @return the ipPort
     */
    public int getIpPort()
    {
        return ipPort;
    }

    /**
     * @param ipPort The ipPort to set.
     */
    public void setIpPort(int ipPort)
    {
        this.ipPort = ipPort;
    }

    /**
     * @return the codecWidth
     */
    public int getCodecWidth()
    {
        return codecWidth;
    }

    /**
     * @param codecWidth The codecWidth to set.
     */
    public void setCodecWidth(int codecWidth)
    {
        this.codecWidth = codecWidth;
    }

    /**
     * @return the codecHeight
     */
    public int getCodecHeight()
    {
        return codecHeight;
    }

    /**
     * @param codecHeight The codecHeight to set.
     */
    public void setCodecHeight(int codecHeight)
    {
        this.codecHeight = codecHeight;
    }

    /**
     * @return the codecBitrate
     */
    public int getCodecBitrate()
    {
        return codecBitrate;
    }

    /**
     * @param codecBitrate The codecBitrate to set.
     */
    public void setCodecBitrate(int codecBitrate)
    {
        this.codecBitrate = codecBitrate;
    }

    /**
     * @return the codecFramerate
     */
    public int getCodecFramerate()
    {
        return codecFramerate;
    }

    /**
     * @param codecFramerate The codecFramerate to set.
     */
    public void setCodecFramerate(int codecFramerate)
    {
        this.codecFramerate = codecFramerate;
    }

    /**
     * @return the codecLevel
     */
    public int getCodecLevel()
    {
        return codecLevel;
    }

    /**
     * @param codecLevel The codecLevel to set.
     */
    public void setCodecLevel(int codecLevel)
    {
        this.codecLevel = codecLevel;
    }

    /**
     * @return the dscpTos
     */
    public int getDscpTos()
    {
        return dscpTos;
    }

    /**
     * @param dscpTos The dscpTos to set.
     */
    public void setDscpTos(int dscpTos)
    {
        this.dscpTos = dscpTos;
    }

    /**
     * @return the mtu
     */
    public int getMtu()
    {
        return mtu;
    }

    /**
     * @param mtu The mtu to set.
     */
    public void setMtu(int mtu)
    {
        this.mtu = mtu;
    }

    /**
     * @return the rtpPayloadType
     */
    public int getRtpPayloadType()
    {
        return rtpPayloadType;
    }

    /**
     * @param rtpPayloadType The rtpPayloadType to set.
     */
    public void setRtpPayloadType(int rtpPayloadType)
    {
        this.rtpPayloadType = rtpPayloadType;
    }

    /**
     * Fields are joined by semicolons with no trailing separator, and address and port share one
     * entry separated by a slash. A new object gives Codec=null;Ip/port=null/-1;CodecHeight=-1 and
     * so on.
     */
    @Override
    public String abbreviatedDump()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Codec=" + this.codec);
        sb.append(";Ip/port=" + this.ipAddr + "/" + this.ipPort);
        // Height is printed before width in both dumps, the reverse of the field and constructor
        // order; the two dump methods list fields in the same sequence.
        sb.append(";CodecHeight=" + this.codecHeight);
        sb.append(";CodecWidth=" + this.codecWidth);
        sb.append(";CodecBitrate=" + this.codecBitrate);
        sb.append(";CodecFramerate=" + this.codecFramerate);
        sb.append(";CodecLevel=" + this.codecLevel);
        // The profile levels are rendered through their own toString by string concatenation, and
        // a null level prints as null.
        sb.append(";ProfileLevel=" + this.profileLevel);
        sb.append(";NegotiatedProfileLevel=" + this.negotiatedProfileLevel);
        sb.append(";DscpTos=" + this.dscpTos);
        sb.append(";Mtu=" + this.mtu);
        sb.append(";RtpPayloadType=" + this.rtpPayloadType);
        return sb.toString();
    }

    @Override
    public String fullFormattedDump()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("Codec = " + this.codec + "\n");
        // Here address and port are joined with a colon instead of the slash used in the
        // single-line form, so a new object prints Ip and port = null:-1.
        sb.append("Ip and port = " + this.ipAddr + ":" + this.ipPort + "\n");
        sb.append("Codec height = " + this.codecHeight + "\n");
        sb.append("Codec width = " + this.codecWidth + "\n");
        sb.append("Codec bitrate = " + this.codecBitrate + "\n");
        sb.append("Codec framerate = " + this.codecFramerate + "\n");
        sb.append("Codec level = " + this.codecLevel + "\n");
        sb.append("Profile level = " + this.profileLevel + "\n");
        sb.append("Negotiated Profile level = " + this.negotiatedProfileLevel + "\n");
        sb.append("DscpTos = " + this.dscpTos + "\n");
        sb.append("Mtu = " + this.mtu + "\n");
        sb.append("RtpPayloadType = " + this.rtpPayloadType + "\n");

        return sb.toString();
    }

    /**
     * Puts the header line Video Stream Info in front of the full dump, whose last line already
     * ends with a newline.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Video Stream Info: \n");
        sb.append(this.fullFormattedDump());
        return sb.toString();
    }
}
