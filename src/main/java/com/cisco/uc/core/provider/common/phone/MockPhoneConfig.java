/*
 * Holds the settings of the mock group pickup notifications. JAXB reads them as the root element
 * of an XML file through the getter and setter pairs, by default under the element name
 * mockPhoneConfig.
 */
package com.cisco.uc.core.provider.common.phone;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Settings of the mocked group pickup notifications, read by JAXB from the mock softphone
 * provider's XML file: the from and to parties and the delay before a notification, in
 * milliseconds.
 */
@XmlRootElement
public class MockPhoneConfig {

    private String from;
    private String to;
    /**
     * Delay in milliseconds. It is a primitive int, so an element missing from the XML leaves it
     * at 0 instead of null.
     */
    private int newGroupPickupNotificationTimeout;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getNewGroupPickupNotificationTimeout() {
        return newGroupPickupNotificationTimeout;
    }

    public void setNewGroupPickupNotificationTimeout(int newGroupPickupNotificationTimeout) {
        this.newGroupPickupNotificationTimeout = newGroupPickupNotificationTimeout;
    }
}
