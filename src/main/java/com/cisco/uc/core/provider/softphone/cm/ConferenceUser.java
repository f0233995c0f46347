package com.cisco.uc.core.provider.softphone.cm;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * One user of a conference roster.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ConferenceUser {

    @XmlElement(name = "endpoint", namespace = ConferenceInfo.NAMESPACE)
    private List<ConferenceEndpoint> endpoints;

    /**
     * The user's first endpoint, or null when the user has none.
     */
    public ConferenceEndpoint getEndpoint() {
        if (endpoints == null || endpoints.isEmpty())
            return null;
        return endpoints.get(0);
    }
}
