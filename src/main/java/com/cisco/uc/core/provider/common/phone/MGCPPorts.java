package com.cisco.uc.core.provider.common.phone;

import java.io.Serializable;

/**
 * The Class MGCPPorts.
 */
public class MGCPPorts implements Serializable {

    static final long serialVersionUID = 1207078668706407913L;

    /**
     * Both ports are plain ints, 0 until set, with no check that they fall within the valid port
     * range.
     */
    private int keepAlive;
    private int listen;

    /**
     * Gets the keep alive port.
     *
     * @return the keep alive port
     */
    public int getKeepAlive() {
        return keepAlive;
    }

    /**
     * Sets the keep alive port.
     *
     * @param keepAlive the new keep alive port
     */
    public void setKeepAlive(int keepAlive) {
        this.keepAlive = keepAlive;
    }

    /**
     * Gets the listen port.
     *
     * @return the listen port
     */
    public int getListen() {
        return listen;
    }

    /**
     * Sets the listen port.
     *
     * @param listen the new listen port
     */
    public void setListen(int listen) {
        this.listen = listen;
    }
}
