package com.cisco.uc.soap.v2.presence.service;

import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding is by field. propOrder fixes the element order as clientId, privacyList, companyAllowed,
 * allOthersAllowed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
	"clientId",
	"privacyList",
	"companyAllowed",
	"allOthersAllowed"
})
@XmlRootElement(name = "setPrivacyList")
public class SetPrivacyList {

    @XmlElement(required = true)
    protected String clientId;
    // Each entry maps to a repeated privacyList element, with no wrapper element. There is no
    // setter, so entries are added through the list from getPrivacyList.
    @XmlElement(required = true)
    protected List<PrivacyEntry> privacyList;
    // Both flags are primitives, so an absent element leaves them false.
    protected boolean companyAllowed;
    protected boolean allOthersAllowed;
    /**
	 * Gets the value of the clientId property.
	 * @return
	 *     possible object is
	 *     {@link String }
	 */
    public String getClientId() {
        return clientId;
    }

    /**
	 * Sets the value of the clientId property.
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
	 * Gets the value of the privacyList property.
	 */
    public List<PrivacyEntry> getPrivacyList() {
        // The list is created on first access, so callers never receive null. The field itself is
        // returned, so edits change this request directly.
        if (privacyList == null) {
            privacyList = new ArrayList<PrivacyEntry>();
        }
        return this.privacyList;
    }

    /**
	 * Gets the value of the companyAllowed property.
	 */
    public boolean isCompanyAllowed() {
        return companyAllowed;
    }

    /**
	 * Sets the value of the companyAllowed property.
	 */
    public void setCompanyAllowed(boolean value) {
        this.companyAllowed = value;
    }

    /**
	 * Gets the value of the allOthersAllowed property.
	 */
    public boolean isAllOthersAllowed() {
        return allOthersAllowed;
    }

    /**
	 * Sets the value of the allOthersAllowed property.
	 */
    public void setAllOthersAllowed(boolean value) {
        this.allOthersAllowed = value;
    }

}
