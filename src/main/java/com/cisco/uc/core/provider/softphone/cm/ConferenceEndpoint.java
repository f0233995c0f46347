package com.cisco.uc.core.provider.softphone.cm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One endpoint of a conference user: who it is, its display text and its status.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ConferenceEndpoint {

    @XmlAttribute(name = "entity")
    private String entity;

    @XmlElement(name = "display-text", namespace = ConferenceInfo.NAMESPACE)
    private String displayText;

    @XmlElement(name = "status", namespace = ConferenceInfo.NAMESPACE)
    private ConferenceEndpointStatus status;

    /**
     * The entity as a number: for a URI such as "sip:1234@host" the user part "1234", so that it
     * can be compared with a line's directory number. Other values are returned as they are.
     */
    public String getEntity() {
        if (entity == null)
            return null;
        String number = entity;
        int colon = number.indexOf(':');
        if (colon >= 0)
            number = number.substring(colon + 1);
        int at = number.indexOf('@');
        if (at >= 0)
            number = number.substring(0, at);
        return number;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * Null when the document has no status or one that is not listed in ConferenceEndpointStatus.
     */
    public ConferenceEndpointStatus getStatus() {
        return status;
    }
}
