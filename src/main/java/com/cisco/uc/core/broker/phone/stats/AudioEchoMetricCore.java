package com.cisco.uc.core.broker.phone.stats;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Echo metrics of an audio call. Values of -1 mean the metric was not set.
 */
public class AudioEchoMetricCore implements StatsDebug {

	private static final Log LOGGER = LogFactory.getLog("PhoneService");

	/**
	 * -1 means "not set". Unlike the call statistics, the setters and the second constructor here
	 * store any value, so values below -1 are kept as given.
	 */
	private static final int INITIAL_INVALID_VALUE = -1;
	private int erl;
	private int erle;
	private int rerl;
	private int anlp;

    /**
     * Default constructor
     */
    public AudioEchoMetricCore() {
        LOGGER.trace("default constructor");
        erl = INITIAL_INVALID_VALUE;
        erle = INITIAL_INVALID_VALUE;
        rerl = INITIAL_INVALID_VALUE;
        anlp = INITIAL_INVALID_VALUE;
    }

    /**
     * Secondary constructor to initialize the echo metric values.
     * @param echoReturnLoss Echo Return Loss
     * @param echoReturnLossEnhancement Echo Return Loss Enhancement
     * @param remainingEcho Residual Echo Return Loss
     * @param anlp ANLP value
     */
    public AudioEchoMetricCore(final int echoReturnLoss, final int echoReturnLossEnhancement,
							   final int remainingEcho, final int anlp) {

		// The guard avoids building the message string when debug logging is off.
		if (LOGGER.isDebugEnabled()) {
        	LOGGER.debug("alt contructor: erl=" + echoReturnLoss + ", erle=" +  echoReturnLossEnhancement + ", anlp=" + anlp);
    	}
        erl = echoReturnLoss;
        erle = echoReturnLossEnhancement;
        rerl = remainingEcho;
        this.anlp = anlp;
    }

    /**
	 * @return Echo Return Loss
	 */
	public int getErl() {
		return erl;
	}

	/**
	 * @param incomingErl Echo Return Loss
	 */
	public void setErl(final int incomingErl) {
		this.erl = incomingErl;
	}

	/**
	 * @return Echo Return Loss Enhancement
	 */
	public int getErle() {
		return erle;
	}

	/**
	 * @param incomingErle Echo Return Loss Enhancement
	 */
	public void setErle(final int incomingErle) {
		this.erle = incomingErle;
	}

	/**
	 * @return Residual Echo Return Loss
	 */
	public int getRerl() {
		return rerl;
	}

	/**
	 * @param rerl Residual Echo Return Loss
	 */
	public void setRerl(final int rerl) {
		this.rerl = rerl;
	}

	/**
	 * @return ANLP value
	 */
	public int getAnlp() {
		return anlp;
	}

	/**
	 * @param incomingAnlp ANLP value
	 */
	public void setAnlp(final int incomingAnlp) {
		this.anlp = incomingAnlp;
	}

	/**
	 * This uses the same column rule as the call statistics formatter. Every title this class
	 * passes is under 16 characters, so each row here gets three tabs.
	 */
	private String fullFormat(final String title, final int stat) {
		StringBuffer sb = new StringBuffer();
		sb.append(title);
		if (null != title && title.length() < 16) {
			sb.append("\t\t\t");
		} else {
			sb.append("\t\t");
		}
		sb.append(stat);
		sb.append("\n");
		return sb.toString();
	}

    /**
     * There is no separator after the label, so a fresh instance gives "Audio Echo
     * Metrics:erl=-1,erle=-1,rerl=-1,anlp=-1".
     */
    @Override
    public String abbreviatedDump() {
        StringBuffer sb = new StringBuffer();
        sb.append("Audio Echo Metrics:");
        sb.append("erl=" + erl);
        sb.append(",erle=" + erle);
        sb.append(",rerl=" + rerl);
        sb.append(",anlp=" + anlp);
        return sb.toString();
    }

	@Override
	public String fullFormattedDump() {
		StringBuffer sb = new StringBuffer();
		sb.append(fullFormat("Echo erl", erl));
		sb.append(fullFormat("Echo erle", erle));
		sb.append(fullFormat("Echo rerl", rerl));
		sb.append(fullFormat("Echo anlp", anlp));
		return sb.toString();
	}

    /**
     * Because this is the header followed by the full dump, the text always ends with a newline,
     * and the call statistics toString depends on that.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Audio Echo Metrics:\n");
        sb.append(fullFormattedDump());
        return sb.toString();
    }
}
