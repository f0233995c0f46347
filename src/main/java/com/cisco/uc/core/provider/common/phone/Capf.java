package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * The Class Capf.
 */
public class Capf implements Serializable {

    static final long serialVersionUID = 1207078279478798374L;
    /**
     * Both fields are stored as given, with no range or null check; the port is 0 and the node
     * name null until set.
     */
    private int phonePort;
    private String processNodeName;

    /**
     * Gets the phone port number.
     *
     * @return int
     */
    public int getPhonePort() {
        return phonePort;
    }

    /**
     * Sets the phone port number.
     *
     * @param phonePort the new phone port number
     */
    public void setPhonePort(int phonePort) {
        this.phonePort = phonePort;
    }

    /**
     * Gets the term process node name.
     *
     * @return String
     */
    public String getProcessNodeName() {
        return processNodeName;
    }

    /**
     * Sets the term process node name.
     *
     * @param processNodeName the new term process node name
     */
    public void setProcessNodeName(String processNodeName) {
        this.processNodeName = processNodeName;
    }
}
