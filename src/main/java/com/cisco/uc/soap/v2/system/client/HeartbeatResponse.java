/*
 * Holds the response body of the heartbeat operation: the single boolean that the listener returns
 * as isClientHealthy.
 */
package com.cisco.uc.soap.v2.system.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "isClientHealthy"
})
@XmlRootElement(name = "heartbeatResponse")
public class HeartbeatResponse {

    // This is a primitive boolean, so it defaults to false and cannot be absent. The getter name
    // isIsClientHealthy applies the boolean is-prefix to a property that is already called
    // isClientHealthy.
    protected boolean isClientHealthy;

    public boolean isIsClientHealthy() {
        return this.isClientHealthy;
    }

    public void setIsClientHealthy(boolean value) {
        this.isClientHealthy = value;
    }

}
