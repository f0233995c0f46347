package com.cisco.uc.core.broker.phone.stats;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Receive and transmit audio levels of a call. Values of -100 mean the level
 * was not set.
 */
public class AudioLevelMetricCore implements StatsDebug {

    private static final Log LOGGER = LogFactory.getLog("PhoneService");

    /**
     * -100 means "not set", not -1 as in the other stats classes. The setters and the second
     * constructor store any value without checks.
     */
    private static final int INITIAL_INVALID_VALUE = -100;
	private int receiveLevel;
	private int transmitLevel;

	/**
	 * Default constructor
	 */
	public AudioLevelMetricCore() {
        LOGGER.trace("default constructor");
        receiveLevel = INITIAL_INVALID_VALUE;
        transmitLevel = INITIAL_INVALID_VALUE;
    }

	/**
	 * Secondary constructor to initialize the audio metric values.
	 * @param recvLevel Receive Level
	 * @param transLevel Transmit Level
	 */
	public AudioLevelMetricCore(final int recvLevel, final int transLevel) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("alt contructor: receiveLevel=" + recvLevel + ", transmitLevel=" + transLevel);
        }
        receiveLevel = recvLevel;
        transmitLevel = transLevel;
    }
	
	/**
	 * @return Receive Level
	 */
	public int getReceiveLevel() {
		return receiveLevel;
	}
	
	/**
	 * @param receiveLevel Receive Level
	 */
	public void setReceiveLevel(final int receiveLevel) {
		this.receiveLevel = receiveLevel;
	}
	
	/**
	 * @return Transmit Level
	 */
	public int getTransmitLevel() {
		return transmitLevel;
	}
	
	/**
	 * @param transmitLevel Transmit Level
	 */
	public void setTransmitLevel(final int transmitLevel) {
		this.transmitLevel = transmitLevel;
	}

    /**
     * A fresh instance gives "Audio Levels:recv=-100,tran=-100".
     */
    @Override
    public String abbreviatedDump() {
        StringBuffer sb = new StringBuffer();
        sb.append("Audio Levels:");
        sb.append("recv=" + receiveLevel);
        sb.append(",tran=" + transmitLevel);
        return sb.toString();
    }

	@Override
	public String fullFormattedDump() {
	    StringBuffer sb = new StringBuffer();
		sb.append("Receive Level = " + this.receiveLevel + "\n");
		sb.append("Transmit Level = " + this.transmitLevel + "\n");
	    return sb.toString();
	}
	  
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Audio Levels:\n");
        sb.append(fullFormattedDump());
        return sb.toString(); 
    }
}
