package com.cisco.uc.soap.v2.presence.client;

import com.cisco.uc.soap.v2.presence.types.CustomPresenceState;
import com.cisco.uc.soap.v2.presence.types.PhonePresenceOptionType;
import com.cisco.uc.soap.v2.presence.types.PresenceCapability;
import com.cisco.uc.soap.v2.presence.types.PrivacyEntry;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="sequenceNumber" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         <element name="clientId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="capabilities" type="{http://presence.v2.soap.uc.cisco.com/types}PresenceCapability" maxOccurs="unbounded"/>
 *         <element name="customPresenceStates" type="{http://presence.v2.soap.uc.cisco.com/types}CustomPresenceState" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="privacyList" type="{http://presence.v2.soap.uc.cisco.com/types}PrivacyEntry" maxOccurs="unbounded" minOccurs="0"/>
 *         <element name="companyAllowed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="allOthersAllowed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="PhonePresenceOption" type="{http://presence.v2.soap.uc.cisco.com/types}PhonePresenceOptionType"/>
 *         <element name="calendarIntegration" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         <element name="outOfOfficeStatus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sequenceNumber", "clientId", "capabilities", "customPresenceStates", "privacyList",
        "companyAllowed", "allOthersAllowed", "phonePresenceOption", "calendarIntegration", "outOfOfficeStatus" })
@XmlRootElement(name = "onPresenceSnapshot")
public class OnPresenceSnapshot {

    // A primitive int: a missing element reads as 0 and cannot be told apart from a real 0.
    protected int sequenceNumber;
    @XmlElement(required = true)
    protected String clientId;
    // The schema requires at least one capability (minOccurs defaults to 1). Nothing here enforces
    // it, and an empty list writes no capabilities elements.
    @XmlElement(required = true)
    protected List<PresenceCapability> capabilities;
    // customPresenceStates and privacyList are optional (minOccurs 0). An empty or untouched list
    // writes no elements for them.
    protected List<CustomPresenceState> customPresenceStates;
    protected List<PrivacyEntry> privacyList;
    // companyAllowed and allOthersAllowed are primitive booleans. They default to false and are
    // always written, so a missing element reads as false.
    protected boolean companyAllowed;
    protected boolean allOthersAllowed;
    // The element is named PhonePresenceOption with a capital P, unlike the field, and name= maps
    // one to the other. propOrder still uses the field name. Dropping name= would change the
    // element to phonePresenceOption, and incoming snapshots would no longer fill this field.
    @XmlElement(name = "PhonePresenceOption", required = true)
    protected PhonePresenceOptionType phonePresenceOption;
    // A primitive boolean: false when the element is missing.
    protected boolean calendarIntegration;
    // Required by the schema but only a string, so any text is accepted; null remains possible
    // until set.
    @XmlElement(required = true)
    protected String outOfOfficeStatus;

    /**
     * Gets the value of the sequenceNumber property.
     * 
     */
    public int getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     * 
     */
    public void setSequenceNumber(int value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the capabilities property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * represents the list of {@link PresenceCapability}
     */
    public List<PresenceCapability> getCapabilities() {
        // Created on first access, so this never returns null. With no setter, callers add to the
        // returned list.
        if (capabilities == null) {
            capabilities = new ArrayList<PresenceCapability>();
        }
        return this.capabilities;
    }

    /**
     * Gets the value of the customPresenceStates property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * represents the list of {@link CustomPresenceState}
     */
    public List<CustomPresenceState> getCustomPresenceStates() {
        // Lazily created like capabilities. An empty result also covers a snapshot that sent no
        // custom states.
        if (customPresenceStates == null) {
            customPresenceStates = new ArrayList<CustomPresenceState>();
        }
        return this.customPresenceStates;
    }

    /**
     * Gets the value of the privacyList property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * represents the list of {@link PrivacyEntry}
     */
    public List<PrivacyEntry> getPrivacyList() {
        // Lazily created. Entries are kept in XML order, and duplicates are not removed.
        if (privacyList == null) {
            privacyList = new ArrayList<PrivacyEntry>();
        }
        return this.privacyList;
    }

    /**
     * Gets the value of the companyAllowed property.
     * 
     */
    public boolean isCompanyAllowed() {
        return companyAllowed;
    }

    /**
     * Sets the value of the companyAllowed property.
     * 
     */
    public void setCompanyAllowed(boolean value) {
        this.companyAllowed = value;
    }

    /**
     * Gets the value of the allOthersAllowed property.
     * 
     */
    public boolean isAllOthersAllowed() {
        return allOthersAllowed;
    }

    /**
     * Sets the value of the allOthersAllowed property.
     * 
     */
    public void setAllOthersAllowed(boolean value) {
        this.allOthersAllowed = value;
    }

    /**
     * Gets the value of the phonePresenceOption property.
     * 
     * @return possible object is {@link PhonePresenceOptionType }
     * 
     */
    public PhonePresenceOptionType getPhonePresenceOption() {
        return phonePresenceOption;
    }

    /**
     * Sets the value of the phonePresenceOption property.
     * 
     * @param value
     *            allowed object is {@link PhonePresenceOptionType }
     * 
     */
    public void setPhonePresenceOption(PhonePresenceOptionType value) {
        // Null is accepted although the element is required.
        this.phonePresenceOption = value;
    }

    /**
     * Gets the value of the calendarIntegration property.
     * 
     */
    public boolean isCalendarIntegration() {
        return calendarIntegration;
    }

    /**
     * Sets the value of the calendarIntegration property.
     * 
     */
    public void setCalendarIntegration(boolean value) {
        this.calendarIntegration = value;
    }

    /**
     * Gets the value of the outOfOfficeStatus property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOutOfOfficeStatus() {
        return outOfOfficeStatus;
    }

    /**
     * Sets the value of the outOfOfficeStatus property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOutOfOfficeStatus(String value) {
        this.outOfOfficeStatus = value;
    }

}
