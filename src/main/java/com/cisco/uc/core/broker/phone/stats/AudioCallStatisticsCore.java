/*
 * Holds one call's audio statistics for the send and receive sides, plus optional echo, noise and
 * speech metric objects, and renders them as text. There are three formats. abbreviatedDump gives
 * a one-line comma-separated summary, fullFormattedDump gives a tab-aligned table with sent and
 * received columns, and toString gives a bracketed field-by-field listing. All three turn codec
 * numbers into names through getCodecName. Fields are plain mutable state with no synchronization.
 * A producer fills them through the setters, then the dumps read them.
 */
package com.cisco.uc.core.broker.phone.stats;

import cip.mmgr.MediaType;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Audio call statistics for the send and receive side of a call. Numeric
 * values of -1 (and null addresses) mean the value was not set; setters clamp
 * anything below -1 to -1.
 */
public class AudioCallStatisticsCore implements StatsDebug {
	/**
	 * Logs under the shared "PhoneService" category rather than this class's name, so setter
	 * warnings and codec lookup warnings appear alongside other phone logging.
	 */
	private static final Log logger = LogFactory.getLog("PhoneService");

	/**
	 * This is the "not set" marker for every numeric field. The long fields receive it by
	 * widening, so they also start at -1.
	 */
	private static final int INITIAL_INVALID_VALUE = -1;
	/**
	 * Addresses start as null. The abbreviated dump prints a null address as "<no data>", while
	 * fullFormattedDump and toString print the text "null".
	 */
	private static final String INITIAL_INVALID_STRING = null;
	/**
	 * This is the tail of every clamp warning, so messages read like "Send Bitrate (-7) cannot be
	 * < -1, setting to -1".
	 */
	private static final String INVALID_VALUE_LOG_MSG = ") cannot be < -1, setting to -1";

	private int sendCodec;
	private int recvCodec;
	private int sendBitRate;
	private int recvBitRate;
	private String sourceIPAddr;
	private int sourcePort;
	private String destinationIPAddr;
	private int destinationPort;
	private int fractionLost;
	private long cumulativePacketsLost;
	private int extendedMax;
	private int jitter;
	private int rtt;
	private int totalBytesSent;
	private int totalPacketsSent;
	private int totalBytesReceived;
	private int totalPacketsReceived;
	private long averageJitter;
	private long maxJitter;
	private long discardedPackets;
	private int sendDSCPValue;
	private int recvDSCPValue;

	/**
	 * These metric objects are optional and stay null until set. fullFormattedDump skips a null
	 * one, and toString prints an "<empty>" line in its place.
	 */
	private AudioEchoMetricCore echoMetrics;
	private AudioLevelMetricCore noiseLevels;
	private AudioLevelMetricCore speechLevels;

	/**
	 * Puts every statistic into its unset state, so a fresh instance dumps -1 for each number,
	 * null addresses and no metric objects.
	 */
	public AudioCallStatisticsCore() {
		sendCodec = INITIAL_INVALID_VALUE;
		recvCodec = INITIAL_INVALID_VALUE;
		sendBitRate = INITIAL_INVALID_VALUE;
		recvBitRate = INITIAL_INVALID_VALUE;
		sourceIPAddr = INITIAL_INVALID_STRING;
		sourcePort = INITIAL_INVALID_VALUE;
		destinationIPAddr = INITIAL_INVALID_STRING;
		destinationPort = INITIAL_INVALID_VALUE;
		fractionLost = INITIAL_INVALID_VALUE;
		cumulativePacketsLost = INITIAL_INVALID_VALUE;
		extendedMax = INITIAL_INVALID_VALUE;
		jitter = INITIAL_INVALID_VALUE;
		rtt = INITIAL_INVALID_VALUE;
		totalBytesSent = INITIAL_INVALID_VALUE;
		totalPacketsSent = INITIAL_INVALID_VALUE;
		totalBytesReceived = INITIAL_INVALID_VALUE;
		totalPacketsReceived = INITIAL_INVALID_VALUE;
		averageJitter = INITIAL_INVALID_VALUE;
		maxJitter = INITIAL_INVALID_VALUE;
		discardedPackets = INITIAL_INVALID_VALUE;
		sendDSCPValue = INITIAL_INVALID_VALUE;
		recvDSCPValue = INITIAL_INVALID_VALUE;
		echoMetrics = null;
		noiseLevels = null;
		speechLevels = null;

	}

	public int getSendCodec() {
		return this.sendCodec;
	}

	/**
	 * Quick method to get a string name from the codec value. (See the MediaType class
	 * for more info.)
	 * @param codecValue Codec value
	 * @return Codec friendly name, or an empty string if the value is unknown
	 */
	public String getCodecName(final int codecValue) {
		// The empty default is what the caller gets when the lookup fails. In the abbreviated dump
		// that empty name is shown as "<no data>".
		String codeName = "";

		MediaType mType = MediaType.get(codecValue);
		if (mType != null) {
			codeName = mType.getFriendlyName();
		} else {
			// All three text formats look up both codecs, so each dump call can log up to two of
			// these warnings.
			logger.warn("media type was NULL for codec value " + codecValue);
		}
		return codeName;
	}

	/**
	 * The same clamp pattern is used by every numeric setter below. For example, setSendCodec(-5)
	 * logs a warning and stores -1, while -1, 0 or 96 are stored unchanged. There is no upper
	 * bound check.
	 */
	public void setSendCodec(final int incomingSendCodec) {
		int sendCodec = incomingSendCodec;
		if (sendCodec < INITIAL_INVALID_VALUE) {
			logger.warn("Send Codec value (" + sendCodec + INVALID_VALUE_LOG_MSG);
			sendCodec = INITIAL_INVALID_VALUE;
		}
		this.sendCodec = sendCodec;
	}

	public int getRecvCodec() {
		return this.recvCodec;
	}

	public void setRecvCodec(final int incomingRecvCodec) {
		int recvCodec = incomingRecvCodec;
		if (recvCodec < INITIAL_INVALID_VALUE) {
			logger.warn("Receive codec value (" + recvCodec + INVALID_VALUE_LOG_MSG);
			recvCodec = INITIAL_INVALID_VALUE;
		}
		this.recvCodec = recvCodec;
	}

	public int getSendBitRate() {
		return this.sendBitRate;
	}

	public void setSendBitRate(final int incomingSendBitRate) {
		int sendBitRate = incomingSendBitRate;
		if (sendBitRate < INITIAL_INVALID_VALUE) {
			logger.warn("Send Bitrate (" + sendBitRate + INVALID_VALUE_LOG_MSG);
			sendBitRate = INITIAL_INVALID_VALUE;
		}
		this.sendBitRate = sendBitRate;
	}

	public int getRecvBitRate() {
		return this.recvBitRate;
	}

	public void setRecvBitRate(final int incomingRecvBitRate) {
		int recvBitRate = incomingRecvBitRate;
		if (recvBitRate < INITIAL_INVALID_VALUE) {
			logger.warn("Receive Bitrate (" + recvBitRate + INVALID_VALUE_LOG_MSG);
			recvBitRate = INITIAL_INVALID_VALUE;
		}
		this.recvBitRate = recvBitRate;
	}

	public int getTotalPacketsSent() {
		return this.totalPacketsSent;
	}

	public void setTotalPacketsSent(final int incomingTotalPacketsSent) {
		int totalPacketsSent = incomingTotalPacketsSent;
		if (totalPacketsSent < INITIAL_INVALID_VALUE) {
			logger.warn("Total Packets Sent (" + totalPacketsSent + INVALID_VALUE_LOG_MSG);
			totalPacketsSent = INITIAL_INVALID_VALUE;
		}
		this.totalPacketsSent = totalPacketsSent;
	}

	public int getTotalPacketsReceived() {
		return this.totalPacketsReceived;
	}

	public void setTotalPacketsReceived(final int incomingTotalPacketsReceived) {
		int totalPacketsReceived = incomingTotalPacketsReceived;
		if (totalPacketsReceived < INITIAL_INVALID_VALUE) {
			logger.warn("Total Pakcets Received (" + totalPacketsReceived + INVALID_VALUE_LOG_MSG);
			totalPacketsReceived = INITIAL_INVALID_VALUE;
		}
		this.totalPacketsReceived = totalPacketsReceived;
	}

	public int getTotalBytesSent() {
		return this.totalBytesSent;
	}

	public void setTotalBytesSent(final int incomingTotalBytesSent) {
		int totalBytesSent = incomingTotalBytesSent;
		if (totalBytesSent < INITIAL_INVALID_VALUE) {
			logger.warn("Total Bytes Sent (" + totalBytesSent + INVALID_VALUE_LOG_MSG);
			totalBytesSent = INITIAL_INVALID_VALUE;
		}
		this.totalBytesSent = totalBytesSent;
	}

	public int getTotalBytesReceived() {
		return this.totalBytesReceived;
	}

	public void setTotalBytesReceived(final int incomingTotalBytesReceived) {
		int totalBytesReceived = incomingTotalBytesReceived;
		if (totalBytesReceived < INITIAL_INVALID_VALUE) {
			logger.warn("Total Bytes Received (" + totalBytesReceived + INVALID_VALUE_LOG_MSG);
			totalBytesReceived = INITIAL_INVALID_VALUE;
		}
		this.totalBytesReceived = totalBytesReceived;
	}

	public long getCumulativePacketsLost() {
		return this.cumulativePacketsLost;
	}

	/**
	 * In the long-valued setters the int marker -1 is widened for the comparison and the
	 * assignment, so the clamp behaves the same as for ints.
	 */
	public void setCumulativePacketsLost(final long incomingCumulativePacketsLost) {
		long cumulativePacketsLost = incomingCumulativePacketsLost;
		if (cumulativePacketsLost < INITIAL_INVALID_VALUE) {
			logger.warn("Cumulative Packets Lost (" + cumulativePacketsLost + INVALID_VALUE_LOG_MSG);
			cumulativePacketsLost = INITIAL_INVALID_VALUE;
		}
		this.cumulativePacketsLost = cumulativePacketsLost;
	}

	public long getAverageJitter() {
		return this.averageJitter;
	}

	public void setAverageJitter(final long incomingAverageJitter) {
		long averageJitter = incomingAverageJitter;
		if (averageJitter < INITIAL_INVALID_VALUE) {
			logger.warn("Average Jitter (" + averageJitter + INVALID_VALUE_LOG_MSG);
			averageJitter = INITIAL_INVALID_VALUE;
		}
		this.averageJitter = averageJitter;
	}

	public long getMaxJitter() {
		return this.maxJitter;
	}

	public void setMaxJitter(final long incomingMaxJitter) {
		long maxJitter = incomingMaxJitter;
		if (maxJitter < INITIAL_INVALID_VALUE) {
			logger.warn("Max Jitter (" + maxJitter + ") cannot be < -1, setting to -1");
			maxJitter = INITIAL_INVALID_VALUE;
		}
		this.maxJitter = maxJitter;
	}

	public String getSourceIPAddr() {
		return this.sourceIPAddr;
	}

	/**
	 * The address setters store the string as given, with no format check. Passing null returns
	 * the field to its initial unset state.
	 */
	public void setSourceIPAddr(final String incomingSoureIPAddr) {
		this.sourceIPAddr = incomingSoureIPAddr;
	}

	public int getSourcePort() {
		return this.sourcePort;
	}

	/**
	 * The clamp only rejects values below -1. Any larger int, including values above the usual
	 * port range, is stored as given.
	 */
	public void setSourcePort(final int incomingSourcePort) {
		int sourcePort = incomingSourcePort;
		if (sourcePort < INITIAL_INVALID_VALUE) {
			logger.warn("Source Port (" + sourcePort + INVALID_VALUE_LOG_MSG);
			sourcePort = INITIAL_INVALID_VALUE;
		}
		this.sourcePort = sourcePort;
	}

	public String getDestinationIPAddr() {
		return this.destinationIPAddr;
	}

	public void setDestinationIPAddr(final String incomingDestinationIPAddr) {
		this.destinationIPAddr = incomingDestinationIPAddr;
	}

	public int getDestinationPort() {
		return this.destinationPort;
	}

	public void setDestinationPort(final int incomingDestinationPort) {
		int destinationPort = incomingDestinationPort;
		if (destinationPort < INITIAL_INVALID_VALUE) {
			logger.warn("Destination Port (" + destinationPort + INVALID_VALUE_LOG_MSG);
			destinationPort = INITIAL_INVALID_VALUE;
		}
		this.destinationPort = destinationPort;
	}

	public int getFractionLost() {
		return this.fractionLost;
	}

	public void setFractionLost(final int incomingFractionLost) {
		int fractionLost = incomingFractionLost;
		if (fractionLost < INITIAL_INVALID_VALUE) {
			logger.warn("Fraction Lost (" + fractionLost + INVALID_VALUE_LOG_MSG);
			fractionLost = INITIAL_INVALID_VALUE;
		}
		this.fractionLost = fractionLost;
	}

	public int getExtendedMax() {
		return this.extendedMax;
	}

	public void setExtendedMax(final int incomingExtendedMax) {
		int extendedMax = incomingExtendedMax;
		if (extendedMax < INITIAL_INVALID_VALUE) {
			logger.warn("Extended Max (" + extendedMax + INVALID_VALUE_LOG_MSG);
			extendedMax = INITIAL_INVALID_VALUE;
		}
		this.extendedMax = extendedMax;
	}

	public int getJitter() {
		return this.jitter;
	}

	public void setJitter(final int incomingJitter) {
		int jitter = incomingJitter;
		if (jitter < INITIAL_INVALID_VALUE) {
			logger.warn("Extended Max (" + jitter + INVALID_VALUE_LOG_MSG);
			jitter = INITIAL_INVALID_VALUE;
		}
		this.jitter = jitter;
	}

	public int getRtt() {
		return this.rtt;
	}

	public void setRtt(final int incomingRtt) {
		int rtt = incomingRtt;
		if (rtt < INITIAL_INVALID_VALUE) {
			logger.warn("RTT (" + rtt + INVALID_VALUE_LOG_MSG);
			rtt = INITIAL_INVALID_VALUE;
		}
		this.rtt = rtt;
	}

	public long getDiscardedPackets() {
		return this.discardedPackets;
	}

	public void setDiscardedPackets(final long incomingDiscardedPackets) {
		long discardedPackets = incomingDiscardedPackets;
		if (discardedPackets < INITIAL_INVALID_VALUE) {
			logger.warn("Discarded Packets (" + discardedPackets + INVALID_VALUE_LOG_MSG);
			discardedPackets = INITIAL_INVALID_VALUE;
		}
		this.discardedPackets = discardedPackets;
	}

	public int getSendDCSPValue() {
		return this.sendDSCPValue;
	}

	public void setSendDSCPValue(final int incomingDSCPValue) {
		int dscpValue = incomingDSCPValue;
		if (dscpValue < INITIAL_INVALID_VALUE) {
			logger.warn("Send DSCP value (" + dscpValue + INVALID_VALUE_LOG_MSG);
			dscpValue = INITIAL_INVALID_VALUE;
		}
		this.sendDSCPValue = dscpValue;
	}

	public int getRecvDSCPValue() {
		return this.recvDSCPValue;
	}

	public void setRecvDSCPValue(final int incomingDSCPValue) {
		int dscpValue = incomingDSCPValue;
		if (dscpValue < INITIAL_INVALID_VALUE) {
			logger.warn("Receive DSCP value (" + dscpValue + INVALID_VALUE_LOG_MSG);
			dscpValue = INITIAL_INVALID_VALUE;
		}
		this.recvDSCPValue = dscpValue;
	}

	public AudioEchoMetricCore getEchoMetrics() {
		return this.echoMetrics;
	}

	public void setEchoMetrics(final AudioEchoMetricCore incomingAudioEchoMetricBean) {
		this.echoMetrics = incomingAudioEchoMetricBean;
	}

	public AudioLevelMetricCore getNoiseLevels() {
		return this.noiseLevels;
	}

	public void setNoiseLevels(final AudioLevelMetricCore incomingAudioLevelBean) {
		this.noiseLevels = incomingAudioLevelBean;
	}

	public AudioLevelMetricCore getSpeechLevels() {
		return this.speechLevels;
	}

	public void setSpeechLevels(final AudioLevelMetricCore incomingAudioLevelBean) {
		this.speechLevels = incomingAudioLevelBean;
	}

	/**
	 * Builds one "title=value" fragment. A null or empty send value prints "<no data>". A null
	 * recvStat means a single-value stat, so no slash is added. An empty recvStat still adds the
	 * slash and prints "<no data>". Example: (",Bitrate", "64", "0") gives ",Bitrate=64/0", and
	 * (",SrcIPAddr", null, null) gives ",SrcIPAddr=<no data>".
	 */
	private String abbrevFormat(final String title, final String sendStat, final String recvStat) {
		StringBuffer sb = new StringBuffer();
		sb.append(title);
		sb.append("=");
		if (StringUtils.isEmpty(sendStat)) {
			sb.append("<no data>");
		} else {
			sb.append(sendStat);
		}

		if (recvStat != null) {
			sb.append("/");
			if (StringUtils.isEmpty(recvStat)) {
				sb.append("<no data>");
			} else {
				sb.append(recvStat);
			}
		}
		return sb.toString();
	}

	/**
	 * Ints always turn into non-empty text, so an unset -1 prints as "-1", never as "<no data>".
	 */
	private String abbrevFormat(final String title, final int sendStat, final int recvStat) {
		return abbrevFormat(title, new Integer(sendStat).toString(), new Integer(recvStat).toString());
	}

	/**
	 * Int fields such as sourcePort also land here by widening to long, and print as one value
	 * with no slash.
	 */
	private String abbrevFormat(final String title, final long stat) {
		return abbrevFormat(title, new Long(stat).toString(), null);
	}

	/**
	 * Passes a null recvStat, so the fragment has one column. A null or empty address becomes "<no
	 * data>".
	 */
	private String abbrevFormat(final String title, final String stat) {
		return abbrevFormat(title, stat, null);
	}

	@Override
	public String abbreviatedDump() {
		// The first title has no leading comma while every later one does, so the fragments join
		// into one comma-separated line. A fresh instance starts "Audio Stats SrcIPAddr=<no
		// data>,SrcPort=-1,DestIPAddr=<no data>".
		StringBuffer sb = new StringBuffer();
		sb.append("Audio Stats ");
		sb.append(abbrevFormat("SrcIPAddr", sourceIPAddr));
		sb.append(abbrevFormat(",SrcPort", sourcePort));
		sb.append(abbrevFormat(",DestIPAddr", destinationIPAddr));
		sb.append(abbrevFormat(",DestPort", destinationPort));
		sb.append(abbrevFormat(",FracLost", fractionLost));
		sb.append(abbrevFormat(",CumulLost", cumulativePacketsLost));
		sb.append(abbrevFormat(",ExtMax", extendedMax));
		sb.append(abbrevFormat(",Jit", jitter));
		sb.append(abbrevFormat(",RTT", rtt));
		sb.append(abbrevFormat(",AvgJit", averageJitter));
		sb.append(abbrevFormat(",MaxJit", maxJitter));
		sb.append(abbrevFormat(",DiscardedPkts", discardedPackets));
		sb.append(abbrevFormat(",SendDSCPValue", sendDSCPValue));
		sb.append(abbrevFormat(",RecvDSCPValue", recvDSCPValue));
		// Codec names are looked up here, so an unknown codec value shows as "<no data>" on that
		// side of the slash.
		sb.append(abbrevFormat(",Codec", getCodecName(sendCodec), getCodecName(recvCodec)));
		sb.append(abbrevFormat(",Bitrate", sendBitRate, recvBitRate));
		sb.append(abbrevFormat(",TotalPkts", totalPacketsSent, totalPacketsReceived));
		sb.append(abbrevFormat(",TotalBytes", totalBytesSent, totalBytesReceived));
		return sb.toString();
	}

	/**
	 * Titles under 16 characters get three tabs and longer ones two, so the value column lines up.
	 * "Source Port" (11 characters) gets three tabs, and "Destination IP Address" (22) gets two. A
	 * null title is appended as "null" followed by two tabs. A null recvStat gives a one-value
	 * row. Every row ends with a newline.
	 */
	private String fullFormat(final String title, final String sendStat, final String recvStat) {
		StringBuffer sb = new StringBuffer();
		sb.append(title);
		if (null != title && title.length() < 16) {
			sb.append("\t\t\t");
		} else {
			sb.append("\t\t");
		}
		sb.append(sendStat);
		if (recvStat != null) {
			sb.append("\t\t");
			sb.append(recvStat);
		}
		sb.append("\n");
		return sb.toString();
	}

	private String fullFormat(final String title, final int sendStat, final int recvStat) {
		return fullFormat(title, new Integer(sendStat).toString(), new Integer(recvStat).toString());
	}

	/**
	 * Int fields reach this overload by widening to long and print as a single-column row.
	 */
	private String fullFormat(final String title, final long stat) {
		return fullFormat(title, new Long(stat).toString(), null);
	}

	/**
	 * A null value is appended as the text "null" by StringBuffer, so unset addresses show that
	 * way in the table.
	 */
	private String fullFormat(final String title, final String data) {
		return fullFormat(title, data, null);
	}

	@Override
	public String fullFormattedDump() {
		StringBuffer sb = new StringBuffer();
		// The header row's title begins with a newline, so the table starts on a fresh line. At 22
		// characters it gets two tabs, and "SENT" and "RECEIVED" head the columns below.
		sb.append(fullFormat("\nFULL AUDIO CALL STATS", "SENT", "RECEIVED"));
		sb.append(fullFormat("Source IP Address", sourceIPAddr));
		sb.append(fullFormat("Source Port", sourcePort));
		sb.append(fullFormat("Destination IP Address", destinationIPAddr));
		sb.append(fullFormat("Destination Port", destinationPort));
		sb.append(fullFormat("Codec Name ", getCodecName(sendCodec), getCodecName(recvCodec)));
		sb.append(fullFormat("Bitrate   ", sendBitRate, recvBitRate));
		sb.append(fullFormat("Total Packets ", totalPacketsSent, totalPacketsReceived));
		sb.append(fullFormat("Total Bytes", totalBytesSent, totalBytesReceived));

		if (null != getNoiseLevels()) {
			// The transmit level goes in the SENT column and the receive level in RECEIVED. This
			// is the reverse of the getter order on the metric object.
			sb.append(fullFormat("Noise Level", getNoiseLevels().getTransmitLevel(), getNoiseLevels().getReceiveLevel()));
		}

		if (null != getSpeechLevels()) {
			sb.append(fullFormat("Speech Level", getSpeechLevels().getTransmitLevel(), getSpeechLevels().getReceiveLevel()));
		}

		sb.append(fullFormat("Fraction Lost", fractionLost));
		sb.append(fullFormat("Cumulative Lost", cumulativePacketsLost));
		sb.append(fullFormat("Extended Max", extendedMax));
		sb.append(fullFormat("Jitter   ", jitter));
		sb.append(fullFormat("Round Trip Time", rtt));
		sb.append(fullFormat("Average Jitter", averageJitter));
		sb.append(fullFormat("Max Jitter", maxJitter));
		sb.append(fullFormat("Discarded Pkts", discardedPackets));
		sb.append(fullFormat("Send DSCP Value", sendDSCPValue));
		sb.append(fullFormat("Receive DSCP Value", recvDSCPValue));

		// Echo rows come from the echo object's own formatter and are appended after all call
		// rows, only when echo metrics were set.
		if (null != getEchoMetrics()) {
			sb.append(getEchoMetrics().fullFormattedDump());
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		// Unlike the dump formats, this lists raw values in brackets, and shows each codec as its
		// number followed by its looked-up name. Example: "Send Codec = [-1] " plus whatever name
		// the lookup returns.
		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		sb.append("Source IP Address = [" + this.sourceIPAddr + "]\n");
		sb.append("Source Port = [" + this.sourcePort + "]\n");
		sb.append("Destination IP Address = [" + this.destinationIPAddr + "]\n");
		sb.append("Destination Port = [" + this.destinationPort + "]\n");
		sb.append("Send Codec = [" + this.sendCodec + "] " + getCodecName(this.sendCodec) + "\n");
		sb.append("Recv Codec = [" + this.recvCodec + "] " + getCodecName(this.recvCodec) + "\n");
		sb.append("Send BitRate = [" + this.sendBitRate + "]\n");
		sb.append("Recv BitRate = [" + this.recvBitRate + "]\n");
		sb.append("Fraction Lost = [" + this.fractionLost + "]\n");
		sb.append("Cumulative Lost = [" + this.cumulativePacketsLost + "]\n");
		sb.append("Extended Max = [" + this.extendedMax + "]\n");
		sb.append("Jitter = [" + this.jitter + "]\n");
		sb.append("Round Trip Time = [" + this.rtt + "]\n");
		sb.append("Average Jitter = [" + this.averageJitter + "]\n");
		sb.append("Max Jitter = [" + this.maxJitter + "]\n");
		sb.append("Discarded Packets = [" + this.discardedPackets + "]\n");
		sb.append("Send DSCP Value = [" + this.sendDSCPValue + "]\n");
		sb.append("Receive DSCP Value = [" + this.recvDSCPValue + "]\n");
		sb.append("Total Packets Sent = [" + this.totalPacketsSent + "]\n");
		sb.append("Total Packets Received = [" + this.totalPacketsReceived + "]\n");
		sb.append("Total Bytes Sent = [" + this.totalBytesSent + "]\n");
		sb.append("Total Bytes Received = [" + this.totalBytesReceived + "]\n");

		if (null != getNoiseLevels()) {
			// The metric object's own toString supplies the text and its trailing newline. With
			// AudioLevelMetricCore this produces a "Noise Audio Levels:" heading followed by its
			// receive and transmit lines.
			sb.append("Noise " + getNoiseLevels());
		} else {
			sb.append("Noise = <empty>\n");
		}

		if (null != getSpeechLevels()) {
			sb.append("Speech " + getSpeechLevels());
		} else {
			sb.append("Speech = <empty>\n");
		}

		if (null != getEchoMetrics()) {
			// No prefix is added here, because the echo object's toString already begins with its
			// own "Audio Echo Metrics:" heading.
			sb.append(getEchoMetrics());
		} else {
			sb.append("Echo = <empty>\n");
		}

		return sb.toString();
	}
}
