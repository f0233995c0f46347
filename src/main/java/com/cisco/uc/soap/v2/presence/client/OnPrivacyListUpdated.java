/*
 * Holds the request wrapper for the onPrivacyListUpdated callback. JAXB unmarshals the incoming
 * element's five children into these fields, and the callback's parameters are read from them in
 * the same order. Fields are bound directly, so the getters and setters serve application code
 * only.
 */
package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "privacyList", "companyAllowed", "allOthersAllowed" })
@XmlRootElement(name = "onPrivacyListUpdated")
public class OnPrivacyListUpdated {

    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // Each entry is a separate PrivacyList element. The capitalised name must match the callback's
    // PrivacyList parameter name.
    @XmlElement(name = "PrivacyList")
    protected List<PrivacyEntry> privacyList;
    protected boolean companyAllowed;
    protected boolean allOthersAllowed;

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    // Creates the list on first access and returns the live list, so callers add entries to it
    // directly. There is no setter, and this getter never returns null.
    public List<PrivacyEntry> getPrivacyList() {
        if (privacyList == null) {
            privacyList = new ArrayList<PrivacyEntry>();
        }
        return this.privacyList;
    }

    public boolean isCompanyAllowed() {
        return companyAllowed;
    }

    public void setCompanyAllowed(boolean value) {
        this.companyAllowed = value;
    }

    public boolean isAllOthersAllowed() {
        return allOthersAllowed;
    }

    public void setAllOthersAllowed(boolean value) {
        this.allOthersAllowed = value;
    }

}
