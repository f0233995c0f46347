/*
 * Mutable, serializable bean that gathers the network, codec and profile-level settings of one
 * video stream connection. Every setter stores its argument unchanged with no range check, and
 * toString flattens all fields into a single pipe-separated line.
 */
package com.cisco.uc.core.common.video;

import java.io.Serializable;

/**
 * Every field is written on serialization, including the two ProfileLevelCore enums, which Java
 * serializes by constant name, so reordering that enum does not change how they are stored here.
 */
public class StreamConnectionInfoCore implements Serializable {
	/**
	 * All int fields default to 0 and the String and enum fields to null until their setters run;
	 * nothing marks a value as unset.
	 */
	private int callReference;
	private int ipPort;
	private int codecWidth;
	private int codecHeight;
	private int codecBitrate;
	private int codecFramerate;
	private int codecLevel;
	/**
	 * Kept separate from negotiatedProfileLevel: the two are set and read independently and
	 * neither is derived from the other.
	 */
	private VideoConstants.ProfileLevelCore   profileLevel;
	private VideoConstants.ProfileLevelCore   negotiatedProfileLevel;
	private int mtu;
	private int rtpPayloadType;
	private int dscpTos;
	/**
	 * Held as text; no address parsing or validation happens in this class.
	 */
	private String ipAddr;
	private String codec;
	private String direction;
	
    public VideoConstants.ProfileLevelCore getNegotiatedProfileLevel() {
        return negotiatedProfileLevel;
    }
    public void setNegotiatedProfileLevel(VideoConstants.ProfileLevelCore negotiatedProfileLevel) {
        this.negotiatedProfileLevel = negotiatedProfileLevel;
    }
	
	public VideoConstants.ProfileLevelCore getProfileLevel() {
		return profileLevel;
	}
	public void setProfileLevel(VideoConstants.ProfileLevelCore profileLevel) {
        this.profileLevel = profileLevel;
    }
	
	public int getCallReference() {
		return callReference;
	}
	public void setCallReference(int callReference) {
		this.callReference = callReference;
	}
	
	public int getIpPort() {
		return ipPort;
	}
	public void setIpPort(int ipPort) {
		this.ipPort = ipPort;
	}
	
	public int getCodecWidth() {
		return codecWidth;
	}
	public void setCodecWidth(int codecWidth) {
		this.codecWidth = codecWidth;
	}
	
	public int getCodecHeight() {
		return codecHeight;
	}
	public void setCodecHeight(int codecHeight) {
		this.codecHeight = codecHeight;
	}
	
	public int getCodecBitrate() {
		return codecBitrate;
	}
	public void setCodecBitrate(int codecBitrate) {
		this.codecBitrate = codecBitrate;
	}
	
	public int getCodecFramerate() {
		return codecFramerate;
	}
	public void setCodecFramerate(int codecFramerate) {
		this.codecFramerate = codecFramerate;
	}
	
	public int getCodecLevel() {
		return codecLevel;
	}
	public void setCodecLevel(int codecLevel) {
		this.codecLevel = codecLevel;
	}
	
	public int getMtu() {
		return mtu;
	}
	public void setMtu(int mtu) {
		this.mtu = mtu;
	}
	
	public int getRtpPayloadType() {
		return rtpPayloadType;
	}
	public void setRtpPayloadType(int rtpPayloadType) {
		this.rtpPayloadType = rtpPayloadType;
	}
	
	public int getDscpTos() {
		return dscpTos;
	}
	public void setDscpTos(int dscpTos) {
		this.dscpTos = dscpTos;
	}
	
	public String getIpAddr() {
		return ipAddr;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	
	public String getCodec() {
		return codec;
	}
	public void setCodec(String codec) {
		this.codec = codec;
	}
	
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	
	/**
	 * Returns String representation of StreamConnectionInfoCore
	 */
	@Override
    public String toString() {
		// Fields appear in a fixed order that differs from declaration order, and null fields
		// print as "null", so a fresh object yields "StreamConnectionInfoCore:
		// Direction:null|callReference:0|ipAddr:null|ipPort:0|..." and so on.
		StringBuffer sb = new StringBuffer("StreamConnectionInfoCore: ");
		sb.append("Direction:" + direction);
		sb.append("|callReference:" + callReference);
		sb.append("|ipAddr:" + ipAddr);
		sb.append("|ipPort:" + ipPort);
		sb.append("|codec:" + codec);
		sb.append("|codecWidth:" + codecWidth);
		sb.append("|codecHeight:" + codecHeight);
		sb.append("|codecBitrate:" + codecBitrate);
		sb.append("|codecFramerate:" + codecFramerate);
		sb.append("|codecLevel:" + codecLevel);
		// Enum fields print their constant name, e.g. "|profileLevel:H264_PROFILE_3_1".
		sb.append("|profileLevel:" + profileLevel);
		sb.append("|negotiatedProfileLevel:" + negotiatedProfileLevel);
		sb.append("|mtu:" + mtu);
		sb.append("|rtpPayloadType:" + rtpPayloadType);
		sb.append("|dscpTos:" + dscpTos);
		return sb.toString(); 
	}
}
