/*
 * Mutable, serializable holder for one snapshot of a video stream's statistics: loss, jitter,
 * round-trip time, byte and packet totals, rates and frame counts, plus a direction string.
 * Setters overwrite values without accumulating or checking them, and toString renders them as one
 * pipe-separated line.
 */
package com.cisco.uc.core.common.video;

import java.io.Serializable;

public class StreamConnectionStatsCore implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = 902771981223323696L;
	private String direction;
	/**
	 * The explicit 0 initializers match Java's int defaults, so a new object reports zero for
	 * every counter while direction stays null.
	 */
	private int fractionLost = 0;
	private int cumulativeLost = 0;
	private int extMax = 0;
	private int jitter = 0;
	private int rtt = 0;
	/**
	 * Plain int, so the largest storable count is 2147483647; the setters accept any int, negative
	 * values included.
	 */
	private int bytes = 0;
	private int packets = 0;
	private int frameRate = 0;
	private int bitRate = 0;
	private int keyFrames = 0;
	private int deltaFrames = 0;
	private int zeroCodeFrames = 0;
	private int errorCodeFrames = 0;
	
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	
	public int getRtt() {
		return rtt;
	}
	public void setRtt(int rtt) {
		this.rtt = rtt;
	}
	
	public int getFractionLost() {
		return this.fractionLost;
	}
	public void setFractionLost(int fractionLost) {
		this.fractionLost = fractionLost;
	}
	
	public int getCumulativeLost() {
		return this.cumulativeLost;
	}
	/**
	 * The parameter is named cumLost, matching the label toString uses for this field.
	 */
	public void setCumulativeLost(int cumLost) {
		this.cumulativeLost = cumLost;
	}
	
	public int getExtMax() {
		return this.extMax;
	}
	public void setExtMax(int extMax) {
		this.extMax = extMax;
	}
	
	public int getJitter() {
		return this.jitter;
	}
	public void setJitter(int jitter) {
		this.jitter = jitter;
	}
	
	public int getBytes() {
		return this.bytes;
	}
	public void setBytes(int bytes) {
		this.bytes = bytes;
	}
	
	public int getPackets() {
		return this.packets;
	}
	public void setPackets(int packets) {
		this.packets = packets;
	}
	
	public int getFrameRate() {
		return this.frameRate;
	}
	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
	}
	
	public int getBitRate() {
		return this.bitRate;
	}
	public void setBitRate(int bitRate) {
		this.bitRate = bitRate;
	}
	
	public int getKeyFrames() {
		return this.keyFrames;
	}
	public void setKeyFrames(int keyFrames) {
		this.keyFrames = keyFrames;
	}
	
	public int getDeltaFrames() {
		return this.deltaFrames;
	}
	public void setDeltaFrames(int deltaFrames) {
		this.deltaFrames = deltaFrames;
	}
	
	public int getZeroCodeFrames() {
		return this.zeroCodeFrames;
	}
	public void setZeroCodeFrames(int zeroCodeFrames) {
		this.zeroCodeFrames = zeroCodeFrames;
	}
	
	public int getErrorCodeFrames() {
		return this.errorCodeFrames;
	}
	public void setErrorCodeFrames(int errorCodeFrames) {
		this.errorCodeFrames = errorCodeFrames;
	}
	
	/**
	 * Returns String representation of StreamConnectionStatsCore
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer("StreamConnectionInfoCore: ");
		sb.append("Direction:" + direction);
		// rtt is set and read through its accessors but is not included in this string, and
		// cumulativeLost appears under the label cumLost.
		sb.append("|fractionLost:" + fractionLost);
		sb.append("|cumLost:" + cumulativeLost);
		sb.append("|extMax:" + extMax);
		sb.append("|jitter:" + jitter);
		sb.append("|bytes:" + bytes);
		sb.append("|packets:" + packets);
		sb.append("|frameRate:" + frameRate);
		sb.append("|bitRate:" + bitRate);
		sb.append("|keyFrames:" + keyFrames);
		sb.append("|deltaFrames:" + deltaFrames);
		sb.append("|zeroCodeFrames:" + zeroCodeFrames);
		sb.append("|errorCodeFrames:" + errorCodeFrames);
		return sb.toString(); 
	}
}
