package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * The Class CommonProfile.
 */
public class CommonProfile implements Serializable {

    static final long serialVersionUID = 1207078353457467120L;
    private boolean backgroundImageAccess;
    /**
     * An int rather than a boolean, so the getter's "checks" wording means reading this value; any
     * int is accepted and 0 is the default.
     */
    private int callLogBlfEnabled;
    /**
     * Held and returned as the same plain String; this class does nothing else with it, and it is
     * null until set.
     */
    private String phonePassword;

    /**
     * Checks if the the Phone user has rights to use background images or not.
     *
     * @return boolean
     */
    public boolean isBackgroundImageAccess() {
        return backgroundImageAccess;
    }

    /**
     * Sets whether the Phone users has rights to use background images.
     *
     * @param backgroundImageAccess The backgroundImageAccess to set.
     */
    public void setBackgroundImageAccess(boolean backgroundImageAccess) {
        this.backgroundImageAccess = backgroundImageAccess;
    }

    /**
     * Checks if the call log blf (busy lamp field) is enabled or not.
     *
     * @return int
     */
    public int getCallLogBlfEnabled() {
        return callLogBlfEnabled;
    }

    /**
     * Sets whether call log busy lamp field (blf) is enabled or not.
     *
     * @param callLogBlfEnabled            The callLogBlfEnabled to set.
     */
    public void setCallLogBlfEnabled(int callLogBlfEnabled) {
        this.callLogBlfEnabled = callLogBlfEnabled;
    }

    /**
     * Gets the phone password.
     *
     * @return String
     */
    public String getPhonePassword() {
        return phonePassword;
    }

    /**
     * Sets the phone password.
     *
     * @param phonePassword            The phonePassword to set.
     */
    public void setPhonePassword(String phonePassword) {
        this.phonePassword = phonePassword;
    }

}
