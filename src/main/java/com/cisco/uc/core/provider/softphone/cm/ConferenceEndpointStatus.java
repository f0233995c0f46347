package com.cisco.uc.core.provider.softphone.cm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Endpoint status values of a conference-info document (RFC 4575).
 */
@XmlEnum
public enum ConferenceEndpointStatus {
    @XmlEnumValue("pending") PENDING,
    @XmlEnumValue("dialing-out") DIALING_OUT,
    @XmlEnumValue("dialing-in") DIALING_IN,
    @XmlEnumValue("alerting") ALERTING,
    @XmlEnumValue("on-hold") ON_HOLD,
    @XmlEnumValue("connected") CONNECTED,
    @XmlEnumValue("muted-via-focus") MUTED_VIA_FOCUS,
    @XmlEnumValue("disconnecting") DISCONNECTING,
    @XmlEnumValue("disconnected") DISCONNECTED
}
