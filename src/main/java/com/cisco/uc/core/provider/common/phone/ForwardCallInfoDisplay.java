package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * The Class ForwardCallInfoDisplay.
 */
public class ForwardCallInfoDisplay implements Serializable {

    /**
     * Fixed UID keeps earlier serialized instances readable; changing it makes them fail with
     * InvalidClassException.
     */
    static final long serialVersionUID = 1207084083214297892L;
    /**
     * Four independent flags, all false until set; no setter affects another, so enabling the
     * redirected number does not imply the caller number.
     */
    private boolean callerName;
    private boolean callerNumber;
    private boolean redirectedNumber;

    private boolean dialedNumber;

    /**
     * Gets whether enabled the display of the callers name based on devicePref Forward Call Info Display.
     *
     * @return boolean
     */
    public boolean isCallerName() {
        return callerName;
    }

    /**
     * Sets whether to enable the display of the callers name based on devicePref Forward Call Info Display.
     *
     * @param callerName            The callerName to set.
     */
    public void setCallerName(boolean callerName) {
        this.callerName = callerName;
    }

    /**
     * Gets whether enabled the display the callers number based on devicePref Forward Call Info Display.
     *
     * @return boolean
     */
    public boolean isCallerNumber() {
        return callerNumber;
    }

    /**
     * Sets whether to enable the display of the callers number based on devicePref Forward Call Info Display.
     *
     * @param callerNumber            The callerNumber to set.
     */
    public void setCallerNumber(boolean callerNumber) {
        this.callerNumber = callerNumber;
    }

    /**
     * Gets whether enabled the display of the callers number that was originally dialed.
     *
     * @return boolean
     */
    public boolean isDialedNumber() {
        return dialedNumber;
    }

    /**
     * Sets whether enabled the display of the callers number that was originally dialed.
     *
     * @param dialedNumber            The dialedNumber to set.
     */
    public void setDialedNumber(boolean dialedNumber) {
        this.dialedNumber = dialedNumber;
    }

    /**
     * Gets whether enabled the display redirected callers number based on devicePref Forward Call Info
     * Display.
     *
     * @return boolean
     */
    public boolean isRedirectedNumber() {
        return redirectedNumber;
    }

    /**
     * Sets whether enabled the display of the redirected callers number based on devicePref Forward Call Info
     * Display.
     *
     * @param redirectedNumber            The redirectedNumber to set.
     */
    public void setRedirectedNumber(boolean redirectedNumber) {
        this.redirectedNumber = redirectedNumber;
    }
}
